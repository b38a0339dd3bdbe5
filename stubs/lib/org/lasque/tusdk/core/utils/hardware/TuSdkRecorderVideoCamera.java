/* Stand-in for TuSDK's org.lasque.tusdk.core.utils.hardware.TuSdkRecorderVideoCamera (TuSDK is
 * not served by any registry): the recorder's callback interfaces and its state and error values.
 * TuSdkRecorderVideoCameraImpl implements it. */
package org.lasque.tusdk.core.utils.hardware;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.seles.tusdk.FilterWrap;
import org.lasque.tusdk.core.video.TuSDKVideoResult;

public interface TuSdkRecorderVideoCamera {

    enum RecordState {
        Recording,
        Paused,
        RecordCompleted,
        Saving,
        SaveCompleted
    }

    enum RecordError {
        /** The maximum recording time is reached. */
        MoreMaxDuration,
        /** The video file could not be written. */
        SaveFailed,
        /** Stopped before the minimum recording time. */
        InvalidRecordingTime
    }

    /** Recording events, called on the main thread. */
    interface TuSdkRecorderVideoCameraCallback {
        void onMovieRecordComplete(TuSDKVideoResult result);

        void onMovieRecordFailed(RecordError error);

        /** progress = recorded time / maximum time (0..1); recordedDuration in seconds. */
        void onMovieRecordProgressChanged(float progress, float recordedDuration);

        void onMovieRecordStateChanged(RecordState state);
    }

    /** Camera events, called on the main thread. */
    interface TuSdkCameraListener {
        void onVideoCameraStateChanged(TuSdkStillCameraAdapter.CameraState state);

        void onVideoCameraScreenShot(Bitmap bitmap);

        void onFilterChanged(FilterWrap filterWrap);
    }
}
