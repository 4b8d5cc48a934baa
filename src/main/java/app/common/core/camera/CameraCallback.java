package app.common.core.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

/**
 * What CameraManager reports back to the screen showing the camera.
 */
public interface CameraCallback {

    void onPreviewFrame(byte[] data, Camera camera);

    /**
     * The preview has started: displayOrientation is how far it is turned on screen, rotation how far
     * a frame must turn to stand upright, needAdjustOrientation whether that swaps width and height.
     */
    void adjustPreviewLayout(Camera camera, int displayOrientation, int rotation, boolean needAdjustOrientation);

    void onCameraStopped();

    void onCameraFailed(Exception e);

    /** The photo taken, upright and, for the front camera, mirrored as the preview showed it. */
    void onPhotoCaptured(Bitmap photo);
}
