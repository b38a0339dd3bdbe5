package com.fenvatia.client.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The city list. The letter sections are drawn by the rows themselves (CityListAdapter), so this
 * is a plain ListView with no pinned header.
 */
public class PinnedSectionListView extends ListView {

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
