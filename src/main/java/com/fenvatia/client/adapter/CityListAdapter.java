/*
 * Backs a city-picker list. The constructor puts a header entry at position 0 ahead of the given
 * cities and works out once which positions start a new first letter, recording each in sections
 * and in a letter-to-position map for jumping. Position 0 holds a grid of hot cities sized to show
 * all its rows, and the other positions show a city name with its letter when it starts a section.
 * Taps on grid cells and on names both report the city name to one listener. The sections assume
 * the cities arrive grouped by first letter, which DBManager.getAllCities gets by ordering on
 * pinyin.
 */
package com.fenvatia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvatia.client.R;
import com.fenvatia.client.model.City;
import com.fenvatia.client.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The full city list: row 0 is the hot-city grid, then the cities in pinyin order. The first city
 * of each letter shows that letter as its section title.
 */
public class CityListAdapter extends BaseAdapter {
    /**
     * getItemViewType returns only these two values, which fits the count of 2 in
     * getViewTypeCount.
     */
    public static final int VIEW_TYPE_HOT = 0;
    public static final int VIEW_TYPE_CITY = 1;
    /**
     * Names a row in the hot-city grid.
     */
    public static final int HOT_COLUMNS = 3;

    public Context mContext;
    public LayoutInflater inflater;
    public List<City> mCities;
    public ArrayList<String> mHotCities;
    /**
     * Section letter -> position of its first city.
     */
    public HashMap<String, Integer> letterIndexes;
    /**
     * One slot per position; only the first position of each letter holds that letter, and the
     * others stay null.
     */
    public String[] sections;
    public OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context, List<City> cities, ArrayList<String> hotCities) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mHotCities = hotCities;
        // Pinyin "1" puts the hot-city header under PinyinUtils' hot section.
        mCities = new ArrayList<>();
        // Every city moves down by one, so getItem(0) is this header and never a real city row.
        mCities.add(new City("热门城市", "1"));
        if (cities != null) {
            mCities.addAll(cities);
        }
        int size = mCities.size();
        letterIndexes = new HashMap<>();
        sections = new String[size];
        // If the first letters at positions 1 to 3 are A, A and B, then sections[1] is "A",
        // sections[2] is null and sections[3] is "B", with A mapped to 1 and B to 3. A letter that
        // comes back later in an unsorted list is mapped to its last run.
        for (int index = 0; index < size; index++) {
            String currentLetter = PinyinUtils.getFirstLetter(mCities.get(index).getPinyin());
            // Index 0 is compared with "", so the header always starts a section.
            String previousLetter = index >= 1 ? PinyinUtils.getFirstLetter(mCities.get(index - 1).getPinyin()) : "";
            if (!currentLetter.equals(previousLetter)) {
                letterIndexes.put(currentLetter, index);
                sections[index] = currentLetter;
            }
        }
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * Position of the first city under the letter, or -1 when no city starts with it.
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HOT : VIEW_TYPE_CITY;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_HOT) {
            // The grid is set up only when a view is first inflated; a recycled hot row keeps the
            // grid and adapter it was built with.
            if (view == null) {
                view = inflater.inflate(R.layout.view_hot_city, parent, false);
                final GridView gridView = view.findViewById(R.id.gridview_hot_city);
                final HotCityGridAdapter hotCityGridAdapter = new HotCityGridAdapter(mContext, mHotCities);
                gridView.setNumColumns(HOT_COLUMNS);
                gridView.setAdapter(hotCityGridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(hotCityGridAdapter.getItem(i));
                        }
                    }
                });
                // A GridView inside a list row measures only one line, so it gets the height of
                // all its lines here, measured from one of its cells.
                int count = hotCityGridAdapter.getCount();
                if (count > 0) {
                    // Rounds up: 7 hot cities in 3 columns give (7 + 2) / 3 = 3 rows.
                    int rows = (count + HOT_COLUMNS - 1) / HOT_COLUMNS;
                    // Measured as the grid measures its cells: a fixed cell height is kept.
                    View cell = hotCityGridAdapter.getView(0, null, gridView);
                    int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    ViewGroup.LayoutParams cellParams = cell.getLayoutParams();
                    cell.measure(unspecified, ViewGroup.getChildMeasureSpec(unspecified, 0,
                            cellParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : cellParams.height));
                    ViewGroup.LayoutParams params = gridView.getLayoutParams();
                    // With 3 rows, cells 40 px high and 10 px of vertical spacing, the height is
                    // 3*40 + 2*10 = 140 px plus the top and bottom padding.
                    params.height = rows * cell.getMeasuredHeight() + (rows - 1) * gridView.getVerticalSpacing()
                            + gridView.getPaddingTop() + gridView.getPaddingBottom();
                    gridView.setLayoutParams(params);
                }
            }
            return view;
        }
        CityViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_city_listview, parent, false);
            holder = new CityViewHolder();
            holder.letter = view.findViewById(R.id.tv_item_city_listview_letter);
            holder.name = view.findViewById(R.id.tv_item_city_listview_name);
            view.setTag(holder);
        } else {
            holder = (CityViewHolder) view.getTag();
        }
        // Read into a final local so the click listener reports the name bound at this position.
        final String city = mCities.get(position).getName();
        holder.name.setText(city);
        // The letter is hidden with GONE outside section starts, so a recycled row does not keep
        // an old letter.
        if (sections[position] != null) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(sections[position]);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        // The listener sits on the name view and is set again on each bind, so a recycled row
        // always reports its current city.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city);
                }
            }
        });
        return view;
    }

    public static class CityViewHolder {
        public TextView letter;
        public TextView name;
    }

    public interface OnCityClickListener {
        /**
         * Called with the city name, whether it was tapped in the hot grid or in the list.
         */
        void onCityClick(String name);
    }
}
