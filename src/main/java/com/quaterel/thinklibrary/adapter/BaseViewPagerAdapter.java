/*
 * Pager adapter over a fixed list of ready-made views: instantiateItem adds the view at a position
 * to the container and returns that same view as its key, isViewFromObject compares by identity,
 * and destroyItem removes the view at that position.
 */
package com.quaterel.thinklibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器
 */

public class BaseViewPagerAdapter extends PagerAdapter {
    public Context mContext;
    public List<View> list = new ArrayList<>();

    public BaseViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    public BaseViewPagerAdapter(Context context, List<View> list) {
        this.mContext = context;
        // Keeps the caller's list itself, so later edits to that list change the pages shown.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position); // 返回该view对象，作为key
    }
}
