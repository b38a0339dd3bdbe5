/* Stand-in for TuSDK's org.lasque.tusdk.core.utils.hardware.TuSdkStillCameraAdapter (TuSDK is not
 * served by any registry): holds the camera states reported to TuSdkCameraListener. */
package org.lasque.tusdk.core.utils.hardware;

public final class TuSdkStillCameraAdapter {
    private TuSdkStillCameraAdapter() {
    }

    public enum CameraState {
        StateStarting,
        StateStarted
    }
}
