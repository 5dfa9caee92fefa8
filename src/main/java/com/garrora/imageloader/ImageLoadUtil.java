/*
 * Loads an image with Glide, centre-cropped and then rounded, with the corner radius given in dp.
 */
package com.garrora.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 图片加载
 */
public class ImageLoadUtil {

    /**
     * 圆角图片，radiusDp 为圆角（dp）
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radiusDp) {
        // Converts dp to pixels, rounded to nearest: 5 dp at density 1.5 gives 7.5 + 0.5, which is
        // 8 px. The max keeps the radius at least 1 px, so 0 dp still gives 1 px.
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }
}
