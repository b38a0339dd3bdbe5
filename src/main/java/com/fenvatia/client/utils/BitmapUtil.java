package com.fenvatia.client.utils;

import android.graphics.Bitmap;

/**
 * 图片工具类
 */
public class BitmapUtil {
    public static final int MAX_WIDTH = 720;
    public static final int MAX_HEIGHT = 960;

    /**
     * Scales the cover down to fit in 720x960, keeping its aspect ratio. A bitmap that already fits
     * is returned as it is.
     */
    public static Bitmap compfm(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min((float) MAX_WIDTH / width, (float) MAX_HEIGHT / height);
        if (scale >= 1f) {
            return bitmap;
        }
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
