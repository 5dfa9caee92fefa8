// Stand-in for CameraX androidx.camera.core.ImageProxy: one camera frame (YUV_420_888 planes or a bitmap).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    Rect getCropRect();

    void setCropRect(Rect rect);

    int getFormat();

    int getHeight();

    int getWidth();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    Bitmap toBitmap();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
