package com.quaterel.thinklibrary.widget;

import android.content.Context;

/**
 * 标题栏左侧: an image, then a text; margins are the gap on the left (see BaseTitleView).
 */
public class BaseTitleLeftView extends BaseTitleView {

    public BaseTitleLeftView(Context context) {
        super(context, false);
    }
}
