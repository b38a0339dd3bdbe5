/* Stand-in for TuSDK's org.lasque.tusdk.core.utils.hardware.TuSdkRecorderVideoCameraImpl (TuSDK is
 * not served by any registry): the video recorder. No camera and no image processing: the preview
 * is a plain black view in the holder; the recorder keeps its settings and effects, runs the
 * record/pause/stop state machine from the main-thread clock (progress ticks while recording, the
 * recording is cut in fragments at each pause), and on stop writes a minimal mp4 file (header boxes
 * carrying the duration, no frames). Every callback runs on the main thread. */
package org.lasque.tusdk.core.utils.hardware;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.video.TuSDKVideoResult;
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TuSdkRecorderVideoCameraImpl implements TuSdkRecorderVideoCamera {
    private static final long TICK_MS = 100;

    private final Context context;
    private final RelativeLayout holder;
    /**
     * Kept but never read here: previewEffectScale and previewMaxSize do not change the black
     * preview view, whereas TuSDK applies them to its camera preview.
     */
    private final TuSdkRecorderCameraSetting cameraSetting;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View previewView;

    /**
     * The camera and face-detection settings from here to enableFaceDetection are only stored, and
     * nothing in this stub reads them; TuSDK applies them to the live camera.
     */
    private boolean enableLiveSticker;
    private boolean disableContinueFocus;
    private CameraConfigs.CameraAntibanding antibandingMode;
    private CameraConfigs.CameraAutoFocus focusMode;
    private PointF focusPoint;
    private boolean enableFaceDetection;
    private boolean saveToAlbum;
    private int minRecordingTime;
    private int maxRecordingTime;
    private long minAvailableSpaceBytes;
    /**
     * Never read in this stub: the written file is not encoded with these settings, unlike TuSDK,
     * whose encoder uses them.
     */
    private TuSdkRecorderVideoEncoderSetting encoderSetting;
    private TuSdkRecorderVideoCameraCallback recorderCallback;
    private TuSdkCameraListener cameraListener;

    private boolean capturing;
    private boolean capturePaused;
    private boolean frontFacing = true;
    private boolean recording;
    private long fragmentStart;
    /** Lengths in ms of the finished fragments of the current recording. */
    private final List<Long> fragments = new ArrayList<>();
    private final List<TuSdkMediaEffectData> effects = new ArrayList<>();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            if (recordedMillis() >= maxMillis()) {
                endFragment();
                reportProgress();
                postState(RecordState.Paused);
                postError(RecordError.MoreMaxDuration);
                return;
            }
            reportProgress();
            mainHandler.postDelayed(this, TICK_MS);
        }
    };

    public TuSdkRecorderVideoCameraImpl(Context context, RelativeLayout holder, TuSdkRecorderCameraSetting setting) {
        this.context = context;
        this.holder = holder;
        this.cameraSetting = setting;
    }

    public void setEnableLiveSticker(boolean enable) {
        enableLiveSticker = enable;
    }

    public void setDisableContinueFocus(boolean disable) {
        disableContinueFocus = disable;
    }

    public void setAntibandingMode(CameraConfigs.CameraAntibanding mode) {
        antibandingMode = mode;
    }

    public void setRecorderVideoCameraCallback(TuSdkRecorderVideoCameraCallback callback) {
        recorderCallback = callback;
    }

    /** In seconds. */
    public void setMinRecordingTime(int seconds) {
        minRecordingTime = seconds;
    }

    /** In seconds; 0 (the default) means no limit. */
    public void setMaxRecordingTime(int seconds) {
        maxRecordingTime = seconds;
    }

    public void setMinAvailableSpaceBytes(long bytes) {
        minAvailableSpaceBytes = bytes;
    }

    public void setSaveToAlbum(boolean save) {
        saveToAlbum = save;
    }

    public void setEnableFaceDetection(boolean enable) {
        enableFaceDetection = enable;
    }

    public void setVideoEncoderSetting(TuSdkRecorderVideoEncoderSetting setting) {
        encoderSetting = setting;
    }

    public void setCameraListener(TuSdkCameraListener listener) {
        cameraListener = listener;
    }

    // ---- capture ----

    /** Shows the preview in the holder and reports StateStarting, then StateStarted. */
    public void startCameraCapture() {
        if (capturing) {
            return;
        }
        capturing = true;
        capturePaused = false;
        if (previewView == null) {
            previewView = new View(context);
            previewView.setBackgroundColor(Color.BLACK);
            holder.addView(previewView, 0, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        postCameraState(TuSdkStillCameraAdapter.CameraState.StateStarting);
        postCameraState(TuSdkStillCameraAdapter.CameraState.StateStarted);
        TuSdk.log("camera capture started");
    }

    /** Ends capture; a recording in progress is cancelled. */
    public void stopCameraCapture() {
        cancelRecording();
        capturing = false;
        capturePaused = false;
        if (previewView != null) {
            holder.removeView(previewView);
            previewView = null;
        }
    }

    public void pauseCameraCapture() {
        if (!capturing) {
            return;
        }
        pauseRecording();
        capturePaused = true;
    }

    public void resumeCameraCapture() {
        if (capturing) {
            capturePaused = false;
        }
    }

    /** Releases the recorder: capture stops, pending callbacks are dropped and no more are made. */
    public void destroy() {
        stopCameraCapture();
        mainHandler.removeCallbacksAndMessages(null);
        recorderCallback = null;
        cameraListener = null;
    }

    // ---- camera ----

    public void rotateCamera() {
        // Only this flag flips, and nothing else reads it; no camera is switched and no camera
        // state is reported, unlike TuSDK, which moves the preview to the other camera.
        frontFacing = !frontFacing;
        TuSdk.log("camera rotated, front facing " + frontFacing);
    }

    /** Whether the device has a front camera. */
    public boolean isFrontFacingCameraPresent() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public void setFocusMode(CameraConfigs.CameraAutoFocus mode, PointF point) {
        focusMode = mode;
        focusPoint = point;
    }

    // ---- recording ----

    /** Starts a new fragment (from idle or paused) while capture runs. */
    public void startRecording() {
        if (!capturing || capturePaused || recording) {
            return;
        }
        if (recordedMillis() >= maxMillis()) {
            postError(RecordError.MoreMaxDuration);
            return;
        }
        recording = true;
        fragmentStart = SystemClock.uptimeMillis();
        postState(RecordState.Recording);
        mainHandler.postDelayed(tick, TICK_MS);
    }

    /** Ends the current fragment. */
    public void pauseRecording() {
        if (!recording) {
            return;
        }
        endFragment();
        reportProgress();
        postState(RecordState.Paused);
    }

    /**
     * Ends the recording: under the minimum time it reports InvalidRecordingTime and keeps the
     * fragments; otherwise it writes the video file and reports it through onMovieRecordComplete.
     */
    public void stopRecording() {
        pauseRecording();
        final long duration = recordedMillis();
        if (duration < minRecordingTime * 1000L) {
            postError(RecordError.InvalidRecordingTime);
            return;
        }
        fragments.clear();
        postState(RecordState.RecordCompleted);
        postState(RecordState.Saving);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                File file = writeVideo(duration);
                if (file == null) {
                    postError(RecordError.SaveFailed);
                    return;
                }
                TuSdk.log("video saved " + file + ", " + duration + " ms");
                postState(RecordState.SaveCompleted);
                final TuSDKVideoResult result = new TuSDKVideoResult();
                result.videoPath = file;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recorderCallback != null) {
                            recorderCallback.onMovieRecordComplete(result);
                        }
                    }
                });
            }
        });
    }

    /** Drops the whole recording. */
    public void cancelRecording() {
        recording = false;
        mainHandler.removeCallbacks(tick);
        fragments.clear();
    }

    /** Recorded time in seconds, the running fragment included. */
    public float getMovieDuration() {
        return recordedMillis() / 1000f;
    }

    public int getRecordingFragmentSize() {
        return fragments.size();
    }

    /** Deletes the last finished fragment. */
    public void popVideoFragment() {
        if (!fragments.isEmpty()) {
            fragments.remove(fragments.size() - 1);
        }
    }

    // ---- effects ----

    /** The effects of this type (at most one: adding an effect replaces the one of its type). */
    public List<TuSdkMediaEffectData> mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType type) {
        List<TuSdkMediaEffectData> list = new ArrayList<>();
        for (TuSdkMediaEffectData effect : effects) {
            if (effect.getMediaEffectType() == type) {
                list.add(effect);
            }
        }
        return list;
    }

    public void addMediaEffectData(final TuSdkMediaEffectData effect) {
        removeMediaEffectsWithType(effect.getMediaEffectType());
        effects.add(effect);
        TuSdk.log("effect added " + effect.getMediaEffectType());
        if (effect.getMediaEffectType() == TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (cameraListener != null) {
                        cameraListener.onFilterChanged(effect.getFilterWrap());
                    }
                }
            });
        }
    }

    public void removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType type) {
        Iterator<TuSdkMediaEffectData> it = effects.iterator();
        while (it.hasNext()) {
            if (it.next().getMediaEffectType() == type) {
                it.remove();
            }
        }
    }

    // ---- internals ----

    private long recordedMillis() {
        long total = 0;
        for (long length : fragments) {
            total += length;
        }
        if (recording) {
            total += SystemClock.uptimeMillis() - fragmentStart;
        }
        return Math.min(total, maxMillis());
    }

    private long maxMillis() {
        return maxRecordingTime > 0 ? maxRecordingTime * 1000L : Long.MAX_VALUE;
    }

    private void endFragment() {
        long finished = recordedMillis();
        recording = false;
        mainHandler.removeCallbacks(tick);
        for (long length : fragments) {
            finished -= length;
        }
        fragments.add(finished);
    }

    private void reportProgress() {
        if (recorderCallback == null) {
            return;
        }
        float seconds = recordedMillis() / 1000f;
        recorderCallback.onMovieRecordProgressChanged(maxRecordingTime > 0 ? seconds / maxRecordingTime : 0f, seconds);
    }

    private void postState(final RecordState state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recorderCallback != null) {
                    recorderCallback.onMovieRecordStateChanged(state);
                }
            }
        });
    }

    private void postError(final RecordError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recorderCallback != null) {
                    recorderCallback.onMovieRecordFailed(error);
                }
            }
        });
    }

    private void postCameraState(final TuSdkStillCameraAdapter.CameraState state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) {
                    cameraListener.onVideoCameraStateChanged(state);
                }
            }
        });
    }

    /** Writes the recording as an mp4 holding only its header (ftyp, moov/mvhd with the duration). */
    private File writeVideo(long durationMillis) {
        File dir;
        if (saveToAlbum) {
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (dcim == null) {
                return null;
            }
            dir = new File(dcim, "Camera");
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        dir.mkdirs();
        if (!dir.isDirectory() || dir.getUsableSpace() < minAvailableSpaceBytes) {
            return null;
        }
        File file = new File(dir, "lsq_" + System.currentTimeMillis() + ".mp4");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(28);
            out.writeBytes("ftyp");
            out.writeBytes("isom");
            out.writeInt(0x200);
            out.writeBytes("isomiso2mp41");
            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);                 // version 0, flags
            out.writeInt(0);                 // creation time
            out.writeInt(0);                 // modification time
            out.writeInt(1000);              // timescale: ms
            out.writeInt((int) durationMillis);
            out.writeInt(0x00010000);        // rate 1.0
            out.writeShort(0x0100);          // volume 1.0
            out.write(new byte[10]);         // reserved
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int m : matrix) {
                out.writeInt(m);
            }
            out.write(new byte[24]);         // pre-defined
            out.writeInt(1);                 // next track id
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file;
    }
}
