/* Stand-in for TuSDK's org.lasque.tusdk.core.utils.hardware.TuSdkRecorderCameraSetting (TuSDK is
 * not served by any registry): preview settings handed to the recorder. */
package org.lasque.tusdk.core.utils.hardware;

public class TuSdkRecorderCameraSetting {
    public float previewEffectScale = 1.0f;
    public int previewMaxSize;
}
