// Stand-in for CameraX androidx.camera.view.PreviewView: a plain view that accepts the preview's surface requests.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Rational;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.ViewPort;

public class PreviewView extends FrameLayout {
    /**
     * Ignores every surface request and never provides a surface, unlike CameraX's PreviewView,
     * which supplies one for the preview frames.
     */
    private final Preview.SurfaceProvider surfaceProvider = request -> {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public ViewPort getViewPort() {
        if (getDisplay() == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        return new ViewPort.Builder(new Rational(getWidth(), getHeight()), getDisplay().getRotation()).build();
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new SurfaceOrientedMeteringPointFactory(getWidth(), getHeight());
    }

    /** The frame the preview shows: the stand-in camera's current frame, or null when there is none. */
    public Bitmap getBitmap() {
        return StandInCamera.readFrame(null);
    }
}
