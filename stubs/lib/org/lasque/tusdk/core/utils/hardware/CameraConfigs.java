/* Stand-in for TuSDK's org.lasque.tusdk.core.utils.hardware.CameraConfigs (TuSDK is not served by
 * any registry): the camera option values the app sets. */
package org.lasque.tusdk.core.utils.hardware;

public final class CameraConfigs {
    private CameraConfigs() {
    }

    public enum CameraAntibanding {
        Auto
    }

    public enum CameraAutoFocus {
        Auto
    }
}
