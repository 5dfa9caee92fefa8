// Stand-in for ML Kit com.google.mlkit.vision.barcode.BarcodeScannerOptions.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;

public class BarcodeScannerOptions {
    private final int formats;
    private final ZoomSuggestionOptions zoomSuggestionOptions;

    BarcodeScannerOptions(int formats, ZoomSuggestionOptions zoomSuggestionOptions) {
        this.formats = formats;
        this.zoomSuggestionOptions = zoomSuggestionOptions;
    }

    public int getFormats() {
        return formats;
    }

    public ZoomSuggestionOptions getZoomSuggestionOptions() {
        return zoomSuggestionOptions;
    }

    public static class Builder {
        private int formats = Barcode.FORMAT_ALL_FORMATS;
        private ZoomSuggestionOptions zoomSuggestionOptions;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            return this;
        }

        /**
         * Only stored; the scanner in this stub never reads it, whereas ML Kit uses it to suggest
         * camera zoom changes.
         */
        public Builder setZoomSuggestionOptions(ZoomSuggestionOptions zoomSuggestionOptions) {
            this.zoomSuggestionOptions = zoomSuggestionOptions;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats, zoomSuggestionOptions);
        }
    }
}
