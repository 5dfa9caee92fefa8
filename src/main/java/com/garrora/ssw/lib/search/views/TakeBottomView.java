/*
 * Holds the bottom control bar of the photo screen: shutter, album, a multi-image thumbnail with
 * count, a done button and the embedded LampLightView. Clicks on these controls go through one
 * onClick that drops quick repeats and forwards to the shared ITakeViewCallBack. setCallBack also
 * hands the callback to the lamp view, so it must be called before the flash toggle does anything.
 * The remaining methods switch visibility between the single-photo album button and the
 * multi-photo count box, and expose the views that the screen rotates.
 */
package com.garrora.ssw.lib.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.imageloader.ImageLoadUtil;
import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.take.listener.ITakeViewCallBack;
import com.garrora.tiku.utils.ClickHelper;

public class TakeBottomView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Package-visible, unlike the other fields, so classes in this package can reach the shutter
     * and album views directly.
     */
    ShutterView btnShutter;
    ImageView btnAlbum;
    private LampLightView lampLightView;
    private ITakeViewCallBack callBack;
    private TextView tvMultiCount;
    private ImageView ivMultiImg;
    private ViewGroup flCountParent;
    /**
     * Declared but never looked up in init, so it stays null here.
     */
    private LottieAnimationView ivTakeGuide;

    public TakeBottomView(@NonNull Context context) {
        this(context, null);
    }

    public TakeBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TakeBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout and findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.ssw_photo_take_bottom, this, true);
        btnShutter = findViewById(R.id.btn_shutter);
        btnAlbum = findViewById(R.id.btn_album);
        lampLightView = findViewById(R.id.lamplightView);
        btnAlbum.setOnClickListener(this);
        btnShutter.setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);
        tvMultiCount = findViewById(R.id.tv_multi_count);
        ivMultiImg = findViewById(R.id.iv_multi_img);
        flCountParent = findViewById(R.id.fl_count_parent);
        // The bar itself also routes clicks here. Its own id matches none of the branches, so such
        // a click is only tracked.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Quick repeats and clicks before a callback is set skip dispatch. The tracking call still
        // runs on both paths.
        if (!ClickHelper.isQuickClick() && callBack != null) {
            int id = v.getId();
            if (id == R.id.tv_complete) {
                callBack.clickComplete();
            } else if (id == R.id.btn_album) {
                callBack.clickAlbum();
            } else if (id == R.id.btn_shutter) {
                callBack.clickTakePhoto();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Sets the same callback on the lamp view, which otherwise ignores lamp clicks.
     */
    public void setCallBack(ITakeViewCallBack callBack) {
        this.callBack = callBack;
        lampLightView.setCallBack(callBack);
    }

    public void resetLightStatus() {
        lampLightView.resetLightStatus();
    }

    public void onBrightnessCallback(boolean dark) {
        lampLightView.onBrightnessCallback(dark);
    }

    /**
     * Returns the shutter, lamp icon, album button and count box, in that order, for the caller to
     * rotate.
     */
    public View[] getRotateView() {
        return new View[]{btnShutter, lampLightView.getLampLight(), btnAlbum, flCountParent};
    }


    /**
     * @param isSingle true-相册展示状态 false-展示数量显示示状态
     */
    public void showAlbum(boolean isSingle) {
        // INVISIBLE (not GONE) keeps the album button's layout space while the count box is shown,
        // so constraints tied to it don't shift.
        if (isSingle) {
            btnAlbum.setVisibility(VISIBLE);
            flCountParent.setVisibility(GONE);
        } else {
            btnAlbum.setVisibility(INVISIBLE);
            flCountParent.setVisibility(VISIBLE);
        }

    }

    /**
     * Loads url into the thumbnail with corner value 6 and shows size as the count; the count box
     * is only visible after showAlbum(false).
     */
    public void showMultiImageView(String url, int size) {
        ImageLoadUtil.loadRoundedImage(getContext(), ivMultiImg, url, 6);
        tvMultiCount.setText(String.valueOf(size));
    }

    public void showLightAndAlbumBtn(boolean visible) {
        // Null guards cover lamp icon and album button only; btnShutter and flCountParent are left
        // untouched.
        if (lampLightView.getLampLight() == null || this.btnAlbum == null) {
            return;
        }
        if (visible) {
            this.btnAlbum.setVisibility(VISIBLE);
            lampLightView.getLampLight().setVisibility(VISIBLE);
        } else {
            // GONE here, unlike showAlbum and toggleGetPhotoViewVisible which use INVISIBLE, so
            // the album button's space is dropped.
            this.btnAlbum.setVisibility(GONE);
            lampLightView.getLampLight().setVisibility(GONE);
        }
    }

    public void toggleGetPhotoViewVisible(boolean visible) {
        if (visible) {
            btnShutter.setVisibility(VISIBLE);
            btnAlbum.setVisibility(VISIBLE);
        } else {
            btnShutter.setVisibility(INVISIBLE);
            btnAlbum.setVisibility(INVISIBLE);
        }
        // The lamp icon is made visible whatever visible is, including when the shutter and album
        // buttons are hidden.
        if(lampLightView.getLampLight()!=null){
            lampLightView.getLampLight().setVisibility(VISIBLE);
        }
    }


}
