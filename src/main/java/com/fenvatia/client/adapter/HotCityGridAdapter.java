/*
 * Supplies a grid with one text cell per city name. The list is held by reference, not copied, so
 * later changes to it show up on the next redraw. Each cell is inflated once, and its TextView is
 * cached in a HotCityViewHolder stored as the view's tag, so recycled cells skip the lookup.
 */
package com.fenvatia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatia.client.R;

import java.util.List;

public class HotCityGridAdapter extends BaseAdapter {

    public Context mContext;
    public List<String> mCities;
    public HotCityGridAdapter(Context context, List<String> hotCities) {
        mContext = context;
        mCities = hotCities;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the grid requests no cells at all.
        return mCities == null ? 0 :
                mCities.size();
    }

    @Override
    public String getItem(int position) {
        return mCities == null ? null :
                mCities.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a city when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HotCityViewHolder hotCityViewHolder;
        // A null view means nothing can be recycled, so the cell is inflated and its holder
        // created. Otherwise the holder set earlier is read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city_gridview, viewGroup, false);
            hotCityViewHolder = new HotCityViewHolder();
            hotCityViewHolder.name = view.findViewById(R.id.tv_hot_city_name);
            view.setTag(hotCityViewHolder);
        } else {
            hotCityViewHolder = (HotCityViewHolder) view.getTag();
        }
        hotCityViewHolder.name.setText(mCities.get(position));
        return view;
    }

    public static class HotCityViewHolder {
        public TextView name;
    }
}
