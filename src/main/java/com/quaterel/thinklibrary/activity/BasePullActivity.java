/*
 * Abstract activity that acts as its refresh layout's delegate; subclasses must assign
 * refreshLayout before the begin methods are called.
 */
package com.quaterel.thinklibrary.activity;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class BasePullActivity extends FragmentActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Calls made while this is null throw NullPointerException.
     */
    public BGARefreshLayout refreshLayout;

    public void beginLoadingMore() {
        refreshLayout.beginLoadingMore();
    }

    public void beginRefreshing() {
        refreshLayout.beginRefreshing();
    }
}
