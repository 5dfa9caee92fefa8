/*
 * Writes the chosen mime types and image engine into Matisse's static fields. The settings
 * therefore apply process-wide, and imageEngine returns this for chaining.
 */
package com.garrora.book.matisse;

import com.garrora.publish.common.utils.Glide4Engine;

import java.util.Set;

/**
 * 选择/预览配置：媒体类型与图片加载引擎
 */
public class SelectionCreator {
    SelectionCreator(Set<MimeType> mimeTypes) {
        Matisse.sMimeTypes = mimeTypes;
    }

    public SelectionCreator imageEngine(Glide4Engine engine) {
        Matisse.sImageEngine = engine;
        return this;
    }
}
