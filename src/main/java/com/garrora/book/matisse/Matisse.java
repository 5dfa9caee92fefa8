/*
 * Turns a picker's result Intent into image Uris and shows images in a full-screen, swipeable
 * dialog. The mime types and image engine are static fields that SelectionCreator writes, so they
 * are shared by all Matisse instances and the last configuration wins. The preview loads each page
 * through the configured engine when one is set, and through Glide directly otherwise. Tapping any
 * image closes the dialog.
 */
package com.garrora.book.matisse;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.garrora.publish.common.utils.Glide4Engine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 媒体选择结果解析与图片大图预览
 */
public class Matisse {
    /**
     * Written only through SelectionCreator; both stay null until choose and imageEngine are
     * called.
     */
    static Set<MimeType> sMimeTypes;
    static Glide4Engine sImageEngine;
    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mimeTypes);
    }

    /**
     * 相册选择返回的图片 Uri（单选 data 或多选 ClipData）
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // A multi-select result's ClipData takes priority over getData, and an Intent with neither
        // gives an empty list.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * A non-numeric or null initIndex falls back to 0, so "abc" opens the first image.
     */
    public static void showPreView(Activity activity, List<String> resources, String initIndex) {
        int index = 0;
        try {
            index = Integer.parseInt(initIndex);
        } catch (NumberFormatException ignore) {
        }
        showPreView(activity, resources, index);
    }

    /**
     * 全屏左右滑动预览图片，从 initIndex 开始，点击关闭
     */
    public static void showPreView(Activity activity, List<String> resources, int initIndex) {
        if (activity == null || activity.isFinishing() || resources == null || resources.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return resources.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity comparison works because instantiateItem returns the ImageView itself
                // as the page key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                String url = resources.get(position);
                // Target.SIZE_ORIGINAL asks for the image at its own dimensions. A null url skips
                // the engine and is handed to Glide as it is.
                if (sImageEngine != null && url != null) {
                    sImageEngine.loadImage(activity, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, imageView, Uri.parse(url));
                } else {
                    Glide.with(activity).load(url).into(imageView);
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Clamps the start page into range. With 3 images, 5 opens page 2 and -1 opens page 0.
        pager.setCurrentItem(Math.max(0, Math.min(initIndex, resources.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
