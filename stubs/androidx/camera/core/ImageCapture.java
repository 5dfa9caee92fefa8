// Stand-in for CameraX androidx.camera.core.ImageCapture: a capture is the frame read from the camera.frame file.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;

    /**
     * Only stored: here it changes neither latency nor JPEG quality, while CameraX derives the
     * JPEG quality from this mode.
     */
    private final int captureMode;
    /**
     * Only stored: no flash fires here, while in CameraX FLASH_MODE_ON or FLASH_MODE_AUTO can fire
     * the flash.
     */
    private int flashMode;

    ImageCapture(Builder b) {
        super(b.aspectRatio, b.resolution, b.rotation);
        captureMode = b.captureMode;
        flashMode = b.flashMode;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public void takePicture(final Executor executor, final OnImageCapturedCallback callback) {
        StandInCamera.HANDLER.post(() -> {
            Bitmap frame;
            try {
                frame = capture();
            } catch (ImageCaptureException e) {
                executor.execute(() -> callback.onError(e));
                return;
            }
            // The image reports rotation 0 whatever target rotation is set, while CameraX's
            // captured image reflects the target rotation.
            ImageProxy proxy = new BitmapImageProxy(frame, StandInCamera.FRAME_ROTATION, null);
            executor.execute(() -> callback.onCaptureSuccess(proxy));
        });
    }

    public void takePicture(final OutputFileOptions options, final Executor executor, final OnImageSavedCallback callback) {
        StandInCamera.HANDLER.post(() -> {
            try {
                Bitmap frame = capture();
                OutputStream out = options.file != null ? new FileOutputStream(options.file) : options.outputStream;
                try {
                    // Re-encodes the decoded frame as JPEG without EXIF data, while CameraX saves
                    // its JPEG with EXIF, orientation included.
                    if (!frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                        throw new IOException("JPEG encoding failed");
                    }
                    out.flush();
                } finally {
                    if (options.file != null) out.close();
                }
                final OutputFileResults results = new OutputFileResults(options.file != null ? Uri.fromFile(options.file) : null);
                executor.execute(() -> callback.onImageSaved(results));
            } catch (ImageCaptureException e) {
                executor.execute(() -> callback.onError(e));
            } catch (IOException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write or close the file", e)));
            }
        });
    }

    private Bitmap capture() throws ImageCaptureException {
        if (camera == null) {
            throw new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null);
        }
        if (!active) {
            throw new ImageCaptureException(ERROR_CAMERA_CLOSED, "Camera is closed.", null);
        }
        Bitmap frame = StandInCamera.readFrame(targetResolution);
        if (frame == null) {
            throw new ImageCaptureException(ERROR_CAPTURE_FAILED, "The camera delivered no frame", null);
        }
        return frame;
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /**
     * Takes only a file or a stream, while CameraX's options also allow saving to MediaStore and
     * attaching metadata.
     */
    public static final class OutputFileOptions {
        final File file;
        final OutputStream outputStream;

        OutputFileOptions(File file, OutputStream outputStream) {
            this.file = file;
            this.outputStream = outputStream;
        }

        public static final class Builder {
            private final File file;
            private final OutputStream outputStream;

            public Builder(File file) {
                this.file = file;
                this.outputStream = null;
            }

            public Builder(OutputStream outputStream) {
                this.file = null;
                this.outputStream = outputStream;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, outputStream);
            }
        }
    }

    public static final class Builder {
        int aspectRatio = AspectRatio.RATIO_4_3;
        Size resolution;
        int rotation;
        int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        int flashMode = FLASH_MODE_OFF;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
