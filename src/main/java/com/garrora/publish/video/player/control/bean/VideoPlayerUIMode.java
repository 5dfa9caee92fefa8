package com.garrora.publish.video.player.control.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 0 the normal player UI, 1 the bare UI (no tips, no controls).
 */
@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoPlayerUIMode {
}
