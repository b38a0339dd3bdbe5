/* Stand-in for TuSDK's org.lasque.tusdk.core.media.codec.video.TuSdkVideoQuality (TuSDK is not
 * served by any registry): the encoder quality preset the app picks. */
package org.lasque.tusdk.core.media.codec.video;

public enum TuSdkVideoQuality {
    RECORD_HIGH3
}
