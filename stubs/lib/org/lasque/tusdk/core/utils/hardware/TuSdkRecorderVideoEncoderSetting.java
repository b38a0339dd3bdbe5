/* Stand-in for TuSDK's org.lasque.tusdk.core.utils.hardware.TuSdkRecorderVideoEncoderSetting
 * (TuSDK is not served by any registry): the encoder's output size and quality. */
package org.lasque.tusdk.core.utils.hardware;

import org.lasque.tusdk.core.media.codec.video.TuSdkVideoQuality;
import org.lasque.tusdk.core.struct.TuSdkSize;

public class TuSdkRecorderVideoEncoderSetting {
    public TuSdkSize videoSize;
    public TuSdkVideoQuality videoQuality;

    /** 720x1280 at the high preset; the app then sets its own size and quality. */
    public static TuSdkRecorderVideoEncoderSetting getDefaultRecordSetting() {
        TuSdkRecorderVideoEncoderSetting setting = new TuSdkRecorderVideoEncoderSetting();
        setting.videoSize = TuSdkSize.create(720, 1280);
        setting.videoQuality = TuSdkVideoQuality.RECORD_HIGH3;
        return setting;
    }
}
