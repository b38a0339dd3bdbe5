package com.quaterel.thinklibrary.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏两侧: an image and a text, each shown once set. On the left (BaseTitleLeftView) the image
 * comes first and margins are the gap on the left; on the right (BaseTitleRightView) the text comes
 * first and margins are the gap on the right. Margins in dp.
 */
public class BaseTitleView extends LinearLayout {
    public ImageView imageView;
    public TextView textView;
    private boolean right;

    BaseTitleView(Context context, boolean right) {
        super(context);
        this.right = right;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        textView = new TextView(context);
        textView.setVisibility(GONE);
        addView(right ? textView : imageView);
        addView(right ? imageView : textView);
    }

    /**
     * Image of width x height dp, margin dp from its side's edge.
     */
    public void setImage(int width, int height, int margin, int resId, ImageView.ScaleType scaleType) {
        imageView.setLayoutParams(params(dp(width), dp(height), margin));
        imageView.setScaleType(scaleType);
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }

    /**
     * Text in the colour resource and size (sp), margin dp on its side.
     */
    public void setText(String text, int margin, int colorRes, int size) {
        textView.setLayoutParams(params(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, margin));
        textView.setText(text);
        textView.setTextColor(getResources().getColor(colorRes));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setVisibility(VISIBLE);
    }

    private LayoutParams params(int width, int height, int margin) {
        LayoutParams params = new LayoutParams(width, height);
        if (right) {
            params.rightMargin = dp(margin);
        } else {
            params.leftMargin = dp(margin);
        }
        return params;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
