/* Stand-in for the VideoCompressor library's com.vincent.videocompressor.VideoCompress (not served
 * by any registry; no served package can transcode video here): compressVideoLow copies the source
 * file to the destination on a background thread and reports start, progress (0..100) and success,
 * or failure when the source can't be read or the copy fails, on the main thread. */
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * The output is a byte-for-byte copy of the source, so it is as large as the input; the
     * library re-encodes the video at a lower bitrate. This method also returns no task that could
     * be cancelled.
     */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = copy(srcPath, destPath, main, listener);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }, "VideoCompress").start();
    }

    private static boolean copy(String srcPath, String destPath, Handler main, final CompressListener listener) {
        if (srcPath == null) {
            return false;
        }
        File src = new File(srcPath);
        if (!src.isFile() || !src.canRead()) {
            return false;
        }
        long total = src.length();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                final int percent = (int) (done * 100 / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            }
        } catch (IOException e) {
            new File(destPath).delete();
            return false;
        }
        if (lastPercent != 100) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(100);
                }
            });
        }
        return true;
    }
}
