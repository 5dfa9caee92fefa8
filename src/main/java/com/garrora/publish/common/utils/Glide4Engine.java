/*
 * Loads media-picker images through Glide. Thumbnails are decoded as still bitmaps and
 * centre-cropped into a resize-by-resize square with a placeholder. GIF thumbnails take that same
 * path, so the grid never animates. Full images and GIFs are fitted inside resizeX by resizeY at
 * high priority, with GIFs decoded as animations. supportAnimatedGif reports true, matching
 * loadGifImage.
 */
package com.garrora.publish.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide-backed image loading for the media picker and its preview.
 */
public class Glide4Engine {

    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap makes an animated source show a single still frame in the grid.
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Delegating to loadThumbnail keeps GIF thumbnails still rather than animated.
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Without asBitmap or asGif, Glide chooses the decoder from the data itself.
        Glide.with(context).load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif only accepts data that decodes as a GIF, so a non-GIF Uri fails this load.
        Glide.with(context).asGif().load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    public boolean supportAnimatedGif() {
        return true;
    }
}
