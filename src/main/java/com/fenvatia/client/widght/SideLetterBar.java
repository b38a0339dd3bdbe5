/*
 * Draws the 26 letters in equal rows and maps a touch's y position to a row index. That index is
 * kept in choose, which highlights the row and lets each change be reported once. The listener and
 * overlay are optional and set from outside; without them, touches still move the highlight.
 * Lifting or cancelling the touch clears choose and hides the overlay.
 */
package com.fenvatia.client.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical A-Z bar. Touching or dragging over it reports the letter under the finger and shows
 * it in the overlay until the finger lifts.
 */
public class SideLetterBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * -1 means no letter is chosen; any other value is an index into LETTERS.
     */
    public int choose = -1;
    public Paint paint = new Paint();
    public TextView overlay;
    public OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Integer division: with a height of 530, each row is 20 px and the 10 px left over stays
        // blank at the bottom.
        int singleHeight = getHeight() / LETTERS.length;
        paint.setAntiAlias(true);
        // The text is 60% of a row's height, e.g. 12 px for 20 px rows.
        paint.setTextSize(singleHeight * 0.6f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FFE6C0") : Color.parseColor("#8C8C8C"));
            // Centred across the bar using the letter's measured width.
            float x = (width - paint.measureText(LETTERS[i])) / 2;
            // The baseline sits 80% of the way down its row: row 2 of 20 px rows draws at y = 56.
            float y = singleHeight * i + singleHeight * 0.8f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight();
        // Before layout the height is 0; the touch is then refused and no index is computed.
        if (height == 0) {
            return false;
        }
        // Maps y to an index by proportion rather than by onDraw's whole-pixel rows. For example,
        // y = 250 on a 520 px bar gives 12.5, which truncates to 12, the letter M.
        int c = (int) (event.getY() / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A finger dragged beyond either end gives an index out of range, which is
                // ignored. Staying on the same letter reports nothing new.
                if (c != choose && c >= 0 && c < LETTERS.length) {
                    choose = c;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[c]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[c]);
                        overlay.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Every event is consumed, so the bar keeps receiving the move and up events of a gesture
        // that began on it.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
