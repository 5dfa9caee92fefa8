/*
 * Shows a photo FIT_CENTER with a CropOverlayView above it, and keeps the overlay's bounds equal
 * to the photo's fitted area. Whenever the bitmap or the view size changes, displayRect recomputes
 * that area and pushes it to the overlay, which also resets the crop window. getCroppedImage maps
 * the overlay's window from view coordinates back to bitmap pixels through the same scale.
 */
package com.garrora.publish.business.intelligence.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrora.publish.business.market.databinding.InterlCropCenterImageViewBinding;

/**
 * Shows a photo fitted into the view with a crop window over it; getCroppedImage cuts the window's
 * part out of the photo.
 */
public class CropImageView extends FrameLayout {

    private final InterlCropCenterImageViewBinding binding;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = InterlCropCenterImageViewBinding.inflate(LayoutInflater.from(context), this);
        // displayRect assumes this scale type; another one would misplace both the overlay and the
        // cut.
        binding.ImageViewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setGuidelines(int guidelines) {
        binding.CropOverlayView.setGuidelines(guidelines);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        binding.ImageViewImage.setImageBitmap(bitmap);
        updateBitmapRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the size is zero and displayRect returns null, so the area first reaches
        // the overlay here, once the view is measured.
        updateBitmapRect();
    }

    /**
     * Where the fitted photo lies in this view.
     */
    private RectF displayRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // The smaller ratio fits the whole photo: a 2000x1000 bitmap in a 1000x1000 view scales by
        // 0.5 to 1000x500, with top at 250.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    private void updateBitmapRect() {
        RectF rect = displayRect();
        if (rect != null) {
            binding.CropOverlayView.setBitmapRect(rect);
        }
    }

    /**
     * The part of the photo inside the crop window, in the photo's own pixels; null without a
     * photo.
     */
    public Bitmap getCroppedImage() {
        RectF display = displayRect();
        if (display == null) {
            // With no photo, or before layout, the bitmap itself (possibly null) is returned
            // uncut.
            return bitmap;
        }
        RectF crop = binding.CropOverlayView.getCropRect();
        // Width alone gives the scale, because fitting keeps the aspect ratio.
        float scale = bitmap.getWidth() / display.width();
        int left = Math.max(0, Math.round((crop.left - display.left) * scale));
        int top = Math.max(0, Math.round((crop.top - display.top) * scale));
        // Sizes are trimmed to what remains of the bitmap, so rounding cannot run past its edge.
        int width = Math.min(bitmap.getWidth() - left, Math.round(crop.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(crop.height() * scale));
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
