package com.quaterel.thinklibrary.widget;

import android.content.Context;

/**
 * 标题栏右侧: a text, then an image; margins are the gap on the right (see BaseTitleView).
 */
public class BaseTitleRightView extends BaseTitleView {

    public BaseTitleRightView(Context context) {
        super(context, true);
    }
}
