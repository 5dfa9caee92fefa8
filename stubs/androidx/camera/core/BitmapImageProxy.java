// Part of the CameraX stand-in: an ImageProxy over a frame bitmap read from the camera.frame file.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;

import java.nio.ByteBuffer;

final class BitmapImageProxy implements ImageProxy {
    private final Bitmap bitmap;
    private final int rotation;
    private final long timestamp;
    private final Runnable onClose;
    private Rect cropRect;
    private PlaneProxy[] planes;
    private boolean closed;

    BitmapImageProxy(Bitmap bitmap, int rotation, Runnable onClose) {
        this.bitmap = bitmap;
        this.rotation = rotation;
        // The timestamp is the JVM clock when this proxy is built, not a capture time from the
        // camera sensor as in CameraX.
        this.timestamp = System.nanoTime();
        this.onClose = onClose;
        this.cropRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        if (onClose != null) onClose.run();
    }

    @Override
    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    @Override
    public void setCropRect(Rect rect) {
        Rect r = rect == null ? new Rect(0, 0, getWidth(), getHeight()) : new Rect(rect);
        if (!r.intersect(0, 0, getWidth(), getHeight())) r.setEmpty();
        cropRect = r;
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public synchronized PlaneProxy[] getPlanes() {
        if (planes == null) planes = toYuvPlanes();
        return planes;
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public long getTimestamp() {
                return timestamp;
            }

            @Override
            public int getRotationDegrees() {
                return rotation;
            }
        };
    }

    @Override
    public Bitmap toBitmap() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    private PlaneProxy[] toYuvPlanes() {
        int w = getWidth(), h = getHeight(), cw = (w + 1) / 2, ch = (h + 1) / 2;
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] y = new byte[w * h], u = new byte[cw * ch], v = new byte[cw * ch];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i], r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                y[j * w + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int k = (j / 2) * cw + i / 2;
                    u[k] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    v[k] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return new PlaneProxy[]{plane(y, w), plane(u, cw), plane(v, cw)};
    }

    private static int clamp(int x) {
        return x < 0 ? 0 : Math.min(255, x);
    }

    private static PlaneProxy plane(final byte[] data, final int rowStride) {
        return new PlaneProxy() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(data);
            }
        };
    }
}
