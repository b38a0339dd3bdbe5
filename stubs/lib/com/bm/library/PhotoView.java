/* Stand-in for PhotoView (com.bm.library, not served by any registry): an ImageView that, after enable(), zooms the
 * picture with a two-finger pinch (1x to 4x, around the view's centre) and pans it with one finger while zoomed. */
package com.bm.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pinch zoom here always scales around the view's centre and ignores the pinch focus point;
 * PhotoView scales around the fingers' focus and also zooms on a double tap, which this class does
 * not handle.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private boolean mZoomEnabled;
    private ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;
    private float mTransX;
    private float mTransY;
    private float mLastX;
    private float mLastY;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns on the gesture zoom.
     */
    public void enable() {
        mZoomEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mZoomEnabled) {
            return super.onTouchEvent(event);
        }
        if (mScaleDetector == null) {
            mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                    clampTranslation();
                    invalidate();
                    return true;
                }
            });
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress() && mScale > 1f) {
                    mTransX += event.getX() - mLastX;
                    mTransY += event.getY() - mLastY;
                    clampTranslation();
                    invalidate();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Keeps the zoomed picture over the whole view: no pan beyond the part the zoom pushed outside.
     */
    private void clampTranslation() {
        float maxX = (mScale - 1f) * getWidth() / 2f;
        float maxY = (mScale - 1f) * getHeight() / 2f;
        mTransX = Math.max(-maxX, Math.min(maxX, mTransX));
        mTransY = Math.max(-maxY, Math.min(maxY, mTransY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mTransX, mTransY);
        canvas.scale(mScale, mScale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
