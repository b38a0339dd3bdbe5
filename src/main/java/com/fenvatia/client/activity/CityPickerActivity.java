/*
 * Lets the user pick a city and returns it to the caller as a RESULT_OK result carrying
 * KEY_PICKED_CITY. initData2 runs three steps in fixed order: fill the hot-city names, load every
 * city from DBManager into CityListAdapter, then find views and wire listeners. A side letter bar
 * jumps the full list to a letter's section. Typing in the search box shows a separate result list
 * filled by DBManager.searchCity. A tap in either list finishes through back.
 */
package com.fenvatia.client.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.fenvatia.client.adapter.CityListAdapter;
import com.fenvatia.client.adapter.ResultListAdapter;
import com.fenvatia.client.db.DBManager;
import com.fenvatia.client.model.City;
import com.fenvatia.client.widght.PinnedSectionListView;
import com.fenvatia.client.widght.SideLetterBar;

import java.util.ArrayList;
import java.util.List;

public class CityPickerActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_PICKED_CITY = "picked_city";
    /**
     * Not read inside this class; it is available to callers that start this activity for a
     * result.
     */
    public static final int REQUEST_CODE_PICK_CITY = 2333;

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    public CityListAdapter mCityAdapter;
    public ResultListAdapter mResultAdapter;
    public List<City> mAllCities;
    public DBManager dbManager;
    /**
     * Hot-city names handed to CityListAdapter alongside the full list.
     */
    public ArrayList<String> mCities = new ArrayList<>();
    public PinnedSectionListView mListView;
    public ViewGroup emptyView;
    public ListView mResultListView;
    public SideLetterBar mLetterBar;
    public EditText searchBox;
    public ImageView clearBtn;
    public ImageView viewByBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    public void initTitle2() {
        initTitle();
    }

    @Override
    public void initData2() {
        // initVi sets adapters built by initDa, so initDa must run first.
        getHotData();
        initDa();
        initVi();
    }

    private void initTitle() {
        titleReset.addOnlyTextMid(getResources().getString(R.string.mi_ci), R.color.tv_ee4, 16);
        BaseTitleLeftView leftview = new BaseTitleLeftView(this);
        leftview.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        leftview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(leftview);
        BaseTitleRightView rightView = new BaseTitleRightView(this);
        rightView.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        // INVISIBLE keeps the view's space in the title bar without drawing it.
        rightView.setVisibility(View.INVISIBLE);
        titleReset.addRightView(rightView);
    }

    /**
     * Puts the name under KEY_PICKED_CITY, sets RESULT_OK and closes the screen.
     */
    private void back(String city) {
        Intent data = new Intent();
        data.putExtra(KEY_PICKED_CITY, city);
        setResult(RESULT_OK, data);
        finish();
    }

    private void getHotData() {
        // Clearing first means a repeated call does not duplicate the names.
        mCities.clear();
        mCities.add("北京市");
        mCities.add("上海市");
        mCities.add("天津市");
        mCities.add("杭州市");
        mCities.add("广州市");
        mCities.add("南京市");
        mCities.add("武汉市");
        mCities.add("福州市");
        mCities.add("苏州市");
    }

    private void initDa() {
        dbManager = new DBManager(this);
        // The database file is copied before getAllCities reads from it.
        dbManager.copyDBFile();
        mAllCities = dbManager.getAllCities();
        mCityAdapter = new CityListAdapter(this, mAllCities, mCities);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                back(name);
            }
        });
        // Starts with null data. changeData fills it once a search finds matches.
        mResultAdapter = new ResultListAdapter(this, null);
    }

    private void initVi() {
        mListView = findViewById(R.id.listview_all_city);
        mListView.setAdapter(mCityAdapter);

        //右侧字母导航条
        TextView overlay = findViewById(R.id.tv_letter_overlay);
        mLetterBar = findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the letter to a row index, and setSelection scrolls the list
                // there.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        searchBox = findViewById(R.id.et_search);
        // The watcher reads emptyView, mResultListView and clearBtn, which are assigned further
        // down in initVi. It needs them set before any text change arrives.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An empty keyword hides all search views, leaving the full city list visible.
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    // Each edit runs a new database query with the whole current text.
                    List<City> result = dbManager.searchCity(keyword);
                    // When nothing matches, emptyView shows and the list with the previous rows is
                    // hidden, so a tap cannot pick one of them through emptyView.
                    if (result == null || result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mResultListView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(result);
                    }
                }
            }
        });
        emptyView = findViewById(R.id.empty_view);
        mResultListView = findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the tapped City's name, not the typed keyword.
                back(mResultAdapter.getItem(position).getName());
            }
        });

        clearBtn = findViewById(R.id.iv_search_clear);
        clearBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search_clear) {
            // Setting empty text already triggers afterTextChanged, which hides these same three
            // views. The lines that follow repeat that.
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.GONE);
        }
    }
}
