/*
 * Build a CameraManager through its Builder, then call startPreview. That opens the camera once
 * the TextureView's surface exists, or restarts a preview that is already open. open picks the
 * camera, works out both rotations, chooses a preview size and focus mode, starts the preview, and
 * reports frames and layout through the callback. takePhoto turns the JPEG upright before passing
 * it on. pausePreview only stops the preview, while release also frees the camera, so the next
 * startPreview opens it again.
 */
package app.common.core.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * Opens a camera into a TextureView and takes photos. The context is the screen showing the
 * preview, and hears about it as a CameraCallback.
 */
public class CameraManager {

    public CameraCallback callback;
    public int facing;
    public TextureView previewView;
    public boolean autoFocus;
    public Point previewSize;
    public int displayRotation;

    /**
     * Null until open succeeds, and null again after release. startPreview, pausePreview and
     * release all branch on it.
     */
    public Camera camera;
    public int displayOrientation;
    public int rotation;

    public CameraManager(Builder builder) {
        // The builder's context must implement CameraCallback, or this cast throws
        // ClassCastException.
        callback = (CameraCallback) builder.context;
        facing = builder.facing;
        previewView = builder.previewView;
        autoFocus = builder.autoFocus;
        previewSize = builder.previewSize;
        displayRotation = builder.displayRotation;
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        } else if (previewView.isAvailable()) {
            open(previewView.getSurfaceTexture());
        } else {
            // When there is no surface yet, opening waits until this listener hears that one is
            // available.
            previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    open(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                }
            });
        }
    }

    private void open(SurfaceTexture surface) {
        try {
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Takes the first camera with the requested facing. If none matches, id 0 is used.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
            Camera.getCameraInfo(cameraId, info);
            // displayRotation counts quarter turns, so 1 gives 90 degrees. A back camera with
            // sensor orientation 90 at rotation 0 gives rotation 90 and displayOrientation 90. A
            // front camera with orientation 270 at rotation 0 gives rotation 270 and
            // displayOrientation 90.
            int degrees = displayRotation * 90;
            if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (info.orientation + degrees) % 360;
                // The front preview is mirrored, so it turns the other way.
                displayOrientation = (360 - rotation) % 360;
            } else {
                rotation = (info.orientation - degrees + 360) % 360;
                displayOrientation = rotation;
            }
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                // Picks the supported size whose pixel count is closest to previewSize's. For
                // 1080×1920 (2,073,600 pixels), a 1920×1080 size wins with difference 0. On a tie
                // the earlier size stays, because the comparison is strict.
                if (best == null || Math.abs(size.width * size.height - previewSize.x * previewSize.y)
                        < Math.abs(best.width * best.height - previewSize.x * previewSize.y)) {
                    best = size;
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            // Continuous-picture focus is set only when it was requested and is listed as
            // supported. Otherwise the camera keeps its default focus mode.
            if (autoFocus && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setPreviewTexture(surface);
            camera.setPreviewCallback(callback::onPreviewFrame);
            camera.startPreview();
            // needAdjustOrientation is true for rotations of 90 and 270, where the upright frame
            // has width and height swapped.
            callback.adjustPreviewLayout(camera, displayOrientation, rotation, rotation % 180 != 0);
        } catch (Exception e) {
            callback.onCameraFailed(e);
        }
    }

    /**
     * Must follow a successful open, because it uses camera directly. The photo goes to the
     * callback passed in, not to the field.
     */
    public void takePhoto(CameraCallback callback) {
        camera.takePicture(null, null, (data, camera) -> {
            Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (picture == null) {
                callback.onPhotoCaptured(null);
                return;
            }
            Matrix matrix = new Matrix();
            // Rotating by rotation, then mirroring horizontally for the front camera, gives the
            // image as the preview showed it. A null or undecodable JPEG produces
            // onPhotoCaptured(null).
            matrix.postRotate(rotation);
            if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                matrix.postScale(-1, 1);
            }
            callback.onPhotoCaptured(Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(),
                    matrix, true));
        });
    }

    public void pausePreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void release() {
        if (camera != null) {
            // The frame callback is cleared first so that no onPreviewFrame follows the release.
            // onCameraStopped fires only if a camera was open.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            callback.onCameraStopped();
        }
    }

    public static class Builder {

        public Context context;
        /**
         * Defaults to the back camera unless setFacing changes it. previewSize has no default and
         * open reads it, so it must be set.
         */
        public int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        public TextureView previewView;
        public boolean autoFocus;
        public Point previewSize;
        public int displayRotation;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setPreviewView(TextureView previewView) {
            this.previewView = previewView;
            return this;
        }

        public Builder setAutoFocus(boolean autoFocus) {
            this.autoFocus = autoFocus;
            return this;
        }

        public Builder setPreviewSize(Point previewSize) {
            this.previewSize = previewSize;
            return this;
        }

        public Builder setDisplayRotation(int displayRotation) {
            this.displayRotation = displayRotation;
            return this;
        }

        public CameraManager build() {
            return new CameraManager(this);
        }
    }
}
