/*
 * Adapts a list of City objects to a list view that shows each city's name in one text view,
 * reusing rows through a ViewHolder kept in the view's tag. changeData replaces the contents and
 * refreshes the view.
 */
package com.fenvatia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatia.client.R;
import com.fenvatia.client.model.City;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {

    public List<City> mCities;
    public Context mContext;

    public ResultListAdapter(Context context, List<City> cities) {
        mCities = cities;
        mContext = context;
    }

    /**
     * When a list is already held, its contents are cleared and refilled, so the adapter keeps the
     * same list object. Only when no list is held does it adopt the one given.
     */
    public void changeData(List<City> cities) {
        if (null == mCities) {
            mCities = cities;
        } else {
            mCities.clear();
            mCities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built with null shows no rows and getItem
        // returns null.
        return null == mCities ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return null == mCities ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_search_result_listview, parent,false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        holder.name.setText(mCities.get(position).getName());
        return convertView;
    }

    public static class ResultViewHolder {
        public TextView name;
    }
}
