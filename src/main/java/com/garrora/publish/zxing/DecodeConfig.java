package com.garrora.publish.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * What to decode and where: zxing hints and the share of the frame's shorter side that the
 * centred scan square covers.
 */
public class DecodeConfig {

    private Map<DecodeHintType, Object> hints = DecodeFormatManager.TWO_DIMENSIONAL_HINTS;
    private float areaRectRatio = 0.8f;

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public DecodeConfig setAreaRectRatio(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }
}
