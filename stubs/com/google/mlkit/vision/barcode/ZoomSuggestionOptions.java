// Stand-in for ML Kit com.google.mlkit.vision.barcode.ZoomSuggestionOptions.
package com.google.mlkit.vision.barcode;

public class ZoomSuggestionOptions {
    private final ZoomCallback zoomCallback;
    private final float maxSupportedZoomRatio;

    ZoomSuggestionOptions(ZoomCallback zoomCallback, float maxSupportedZoomRatio) {
        this.zoomCallback = zoomCallback;
        this.maxSupportedZoomRatio = maxSupportedZoomRatio;
    }

    public ZoomCallback getZoomCallback() {
        return zoomCallback;
    }

    public float getMaxSupportedZoomRatio() {
        return maxSupportedZoomRatio;
    }

    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }

    public static class Builder {
        private final ZoomCallback zoomCallback;
        private float maxSupportedZoomRatio = 1f;

        public Builder(ZoomCallback zoomCallback) {
            this.zoomCallback = zoomCallback;
        }

        public Builder setMaxSupportedZoomRatio(float maxSupportedZoomRatio) {
            this.maxSupportedZoomRatio = maxSupportedZoomRatio;
            return this;
        }

        public ZoomSuggestionOptions build() {
            return new ZoomSuggestionOptions(zoomCallback, maxSupportedZoomRatio);
        }
    }
}
