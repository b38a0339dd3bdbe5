package com.quaterel.thinklibrary.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏右侧: a text, then an image; each shows once set. Margins are the gap on the right, in dp.
 */
public class BaseTitleRightView extends LinearLayout {
    public TextView textView;
    public ImageView imageView;

    public BaseTitleRightView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setVisibility(GONE);
        addView(textView);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        addView(imageView);
    }

    /**
     * Image of width x height dp, margin dp from the right edge.
     */
    public void setImage(int width, int height, int margin, int resId, ImageView.ScaleType scaleType) {
        LayoutParams params = new LayoutParams(dp(width), dp(height));
        params.rightMargin = dp(margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(scaleType);
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }

    /**
     * Text in the colour resource and size (sp), margin dp to its right.
     */
    public void setText(String text, int margin, int colorRes, int size) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(margin);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(colorRes));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
