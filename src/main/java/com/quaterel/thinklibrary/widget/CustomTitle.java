/*
 * Builds a title bar as a RelativeLayout: addLeftView and addRightView pin caller-made side views
 * to the left and right edges, full height and vertically centred, while addOnlyTextMid creates a
 * single-line centred title on first use and restyles it on later calls.
 */
package com.quaterel.thinklibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏: a left view, a centred title and a right view.
 */
public class CustomTitle extends RelativeLayout {
    /**
     * Stays null until the first addOnlyTextMid call.
     */
    public TextView midText;

    public CustomTitle(Context context) {
        super(context);
    }

    public CustomTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the centred title; a later call replaces the text, colour and size.
     */
    public void addOnlyTextMid(String text, int colorRes, int size) {
        if (midText == null) {
            midText = new TextView(getContext());
            midText.setSingleLine(true);
            // A title too long for one line ends in an ellipsis.
            midText.setEllipsize(TextUtils.TruncateAt.END);
            midText.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(midText, params);
        }
        midText.setText(text);
        // colorRes is a colour resource id, resolved here; size is in sp.
        midText.setTextColor(getResources().getColor(colorRes));
        midText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void addLeftView(BaseTitleLeftView leftView) {
        // Wrap-content width with the parent's height; each call adds one more child at the left
        // edge.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(CENTER_VERTICAL);
        addView(leftView, params);
    }

    public void addRightView(BaseTitleRightView rightView) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        addView(rightView, params);
    }
}
