/*
 * Static helpers that start Glide loads from a URL, Uri, drawable or resource id, choosing the
 * request scope through one private dispatcher and adding placeholder, error, decode-format and
 * shape options before the result lands in an ImageView. Every ImageView variant returns early on
 * a null view, so no request is started. loadImgForReady has no view and hands the result to an
 * IResourceReadyListener instead. Each call only queues an asynchronous request, and a later Glide
 * load into the same view replaces the earlier one.
 */
package com.garrora.publish.lib.img;

import android.content.Context;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载（Glide）
 */
public class ImageLoadingUtil {

    /**
     * Picks the request scope: a View ties the load to that view's host. Any other object is cast
     * to Context, so passing another type throws ClassCastException.
     */
    private static RequestManager with(Object contextOrView) {
        if (contextOrView instanceof View) {
            return Glide.with((View) contextOrView);
        }
        return Glide.with((Context) contextOrView);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        with(context).load(url).into(imageView);
    }

    public static void loadImg(Context context, Uri uri, ImageView imageView) {
        if (imageView == null) return;
        with(context).load(uri).into(imageView);
    }

    public static void loadImg(Context context, Drawable drawable, ImageView imageView) {
        if (imageView == null) return;
        with(context).load(drawable).into(imageView);
    }

    public static void loadImg(Context context, int resId, ImageView imageView) {
        if (imageView == null) return;
        with(context).load(resId).into(imageView);
    }

    /**
     * The same resource serves as both the placeholder and the error image.
     */
    public static void loadImg(Context context, String url, int placeholder, ImageView imageView) {
        loadImg(context, url, placeholder, placeholder, imageView);
    }

    public static void loadImg(Context context, String url, int placeholder, int error, ImageView imageView) {
        if (imageView == null) return;
        with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
    }

    /**
     * RGB_565 解码，省内存
     */
    public static void loadImg565(Context context, String url, int placeholder, int error, boolean centerCrop, ImageView imageView) {
        if (imageView == null) return;
        // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4, which halves the memory for
        // opaque images; it is a preference, so Glide may still decode with alpha where the source
        // needs it.
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).placeholder(placeholder).error(error);
        if (centerCrop) {
            // Center-crop fills the view and trims the overflow; without the flag, Glide fits the
            // image according to the view's scaleType.
            options = options.centerCrop();
        }
        with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Same RGB_565 request, but with drawables instead of resource ids and with no crop option.
     */
    public static void loadImg565(Context context, String url, Drawable placeholder, Drawable error, ImageView imageView) {
        if (imageView == null) return;
        with(context).load(url).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).placeholder(placeholder).error(error)).into(imageView);
    }

    public static void loadImgForCircle(Context context, String url, int placeholder, ImageView imageView) {
        if (imageView == null) return;
        // circleCrop clips the decoded bitmap to a circle; the placeholder doubles as the error
        // image and is shown uncropped, because Glide does not transform placeholders.
        with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder).circleCrop()).into(imageView);
    }

    /**
     * 只加载资源，不设置到控件，加载结果交给 listener
     */
    public static void loadImgForReady(Context context, String url, IResourceReadyListener listener) {
        // A CustomTarget has no view to measure, so Glide keeps the image's original size; the
        // error drawable given to readyFailed is null here, because no error image is set.
        with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (listener != null) listener.readySuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) listener.readyFailed(errorDrawable);
            }

            // Nothing keeps a reference to the drawable, so there is nothing to drop when Glide
            // clears the target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * RoundedCornersTransformation takes the corner radius and a margin, both in pixels of the
     * decoded bitmap; passing a View as contextOrView scopes the load to that view through with().
     */
    public static void loadRoundedCorners(Object contextOrView, String url, int placeholder, ImageView imageView, int radius, int margin) {
        if (imageView == null) return;
        with(contextOrView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).transform(new RoundedCornersTransformation(radius, margin)))
                .into(imageView);
    }

    /**
     * Same as the previous method, without any placeholder or error image.
     */
    public static void loadRoundedCorners(Object contextOrView, String url, ImageView imageView, int radius, int margin) {
        if (imageView == null) return;
        with(contextOrView).load(url).apply(new RequestOptions().transform(new RoundedCornersTransformation(radius, margin))).into(imageView);
    }

    /**
     * CenterCrop runs first so the corners are rounded on the cropped picture; in the other order
     * the rounded corners would be cut away. A margin of 0 keeps the image flush with the edges.
     */
    public static void loadRoundedCornersCropCenter(Context context, String url, int placeholder, ImageView imageView, int radius) {
        if (imageView == null) return;
        with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0)))
                .into(imageView);
    }
}
