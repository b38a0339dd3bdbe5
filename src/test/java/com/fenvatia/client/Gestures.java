package com.fenvatia.client;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** Touches a finger makes, dispatched to a view as the window would, then the main looper idled. */
public final class Gestures {

    private Gestures() {
    }

    /** A drag from the middle of the view by dy pixels (positive = down), in a few moves. */
    public static void drag(View view, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) {
            send(view, down, MotionEvent.ACTION_MOVE, x, y + dy * i / 5);
        }
        send(view, down, MotionEvent.ACTION_UP, x, y + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull up at the end of the list, once the indicator of an earlier pull has closed (1 s). */
    public static void pullUp(RecyclerView list, View refreshLayout) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refreshLayout, -300);
    }

    /** A tap on the middle of child, dispatched to its ancestor parent. */
    public static void tap(ViewGroup parent, View child) {
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        parent.offsetDescendantRectToMyCoords(child, rect);
        long down = SystemClock.uptimeMillis();
        send(parent, down, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY());
        send(parent, down, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position, once the list has scrolled it whole into view as a finger would, recycling rows it passes. */
    public static View row(AbsListView list, int position) {
        View row;
        while ((row = list.getChildAt(position - list.getFirstVisiblePosition())) == null
                || row.getTop() < 0 || row.getBottom() > list.getHeight()) {
            boolean up = row == null ? position < list.getFirstVisiblePosition() : row.getTop() < 0;
            list.scrollListBy(up ? -list.getHeight() / 3 : list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return row;
    }

    private static void send(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
