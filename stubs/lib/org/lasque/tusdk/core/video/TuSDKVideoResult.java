/* Stand-in for TuSDK's org.lasque.tusdk.core.video.TuSDKVideoResult (TuSDK is not served by any
 * registry): the finished recording handed to onMovieRecordComplete. */
package org.lasque.tusdk.core.video;

import java.io.File;

public class TuSDKVideoResult {
    public File videoPath;
}
