/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout 1.0.x): told when a pull up starts a load-more. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
