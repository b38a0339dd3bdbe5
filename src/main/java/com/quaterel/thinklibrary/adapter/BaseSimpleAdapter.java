/*
 * Generic list adapter keeping its data in a public ArrayList; every mutating helper calls
 * notifyDataSetChanged after changing the list, while subclasses supply getView. Items changed
 * directly through the field need a manual notify.
 */
package com.quaterel.thinklibrary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseSimpleAdapter<T> extends BaseAdapter {
    //泛型数据集合
    public ArrayList<T> items = new ArrayList<>();

    /**
     * 返回对应位置的数据
     */
    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public abstract View getView(int i, View view, ViewGroup viewGroup);

    //添加数据项
    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item in place; an index outside 0 to size - 1 throws IndexOutOfBoundsException.
     */
    public void updateItem(int index, T item) {
        items.set(index, item);
        notifyDataSetChanged();
    }

    //添加所有数据项
    public void addAll(ArrayList<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    //移除所有数据项
    public void removeAll() {
        items.clear();
        notifyDataSetChanged();
    }
}
