/*
 * Renders a web view's visible area into a new ARGB_8888 bitmap of the requested size.
 */
package com.garrora.service.web.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

/**
 * Draws what a web view shows into a bitmap of the given size.
 */
public class ScreenShotUtils {
    public static Bitmap webViewConvert(WebView webView, int width, int height) {
        // A null view, a view not yet laid out, or a non-positive target size gives null.
        if (webView == null || webView.getWidth() <= 0 || webView.getHeight() <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The scale maps view pixels onto the bitmap: a 1080x1920 view into 540x960 scales by 0.5
        // on each axis. The translate then shifts by the scroll offset, so the visible part, not
        // the top of the page, is drawn at the origin.
        canvas.scale((float) width / webView.getWidth(), (float) height / webView.getHeight());
        canvas.translate(-webView.getScrollX(), -webView.getScrollY());
        webView.draw(canvas);
        return bitmap;
    }
}
