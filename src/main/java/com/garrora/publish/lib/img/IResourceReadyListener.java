/*
 * Receives a loaded drawable on success, or the error drawable on failure.
 */
package com.garrora.publish.lib.img;

import android.graphics.drawable.Drawable;

/**
 * 图片资源加载结果
 */
public interface IResourceReadyListener {
    void readySuccess(Drawable resource);

    void readyFailed(Drawable errorDrawable);
}
