/*
 * Abstract fragment acting as its refresh layout's delegate, letting subclasses start refreshing
 * or loading more through refreshLayout, which they must assign first.
 */
package com.quaterel.thinklibrary.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class BasePullFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    public BGARefreshLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds no work of its own beyond the superclass call.
        super.onCreate(savedInstanceState);
    }

    public void beginLoadingMore() {
        refreshLayout.beginLoadingMore();
    }

    public void beginRefreshing() {
        refreshLayout.beginRefreshing();
    }

}
