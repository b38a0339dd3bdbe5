/*
 * Builds a title bar with a back button and a hidden right icon, then a pager over three
 * fragments. A tab tap moves the pager and repaints the tabs; the page listener repaints them and
 * updates currIndex on each selection, swipes included. The "page" extra is limited to 0, 1 or 2
 * before the pager and tabs are set from it.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.fenvatia.client.fragment.DaiRecordFragment;
import com.fenvatia.client.fragment.YiluRecordFragment;
import com.fenvatia.client.fragment.YiwanRecordFragment;
import com.fenvatia.client.widght.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Order centre: three pages, to record / recorded / done, with a tab each. The int extra "page"
 * (0, 1 or 2) picks the page it opens on.
 */
public class OrderActivity extends BaseActivity {
    /**
     * Key under which callers pass the start page; read with getIntExtra, which gives 0 when the
     * extra is absent.
     */
    public static final String PAGE = "page";

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.tv_tx_dl)
    public TextView tvTxDl;
    @BindView(R.id.tv_hx_dl)
    public TextView tvHxDl;
    @BindView(R.id.lin_bu_dl)
    public LinearLayout linBuDl;
    @BindView(R.id.tv_tx_yl)
    public TextView tvTxYl;
    @BindView(R.id.tv_hx_yl)
    public TextView tvHxYl;
    @BindView(R.id.lin_bu_yl)
    public LinearLayout linBuYl;
    @BindView(R.id.tv_tx_yw)
    public TextView tvTxYw;
    @BindView(R.id.tv_hx_yw)
    public TextView tvHxYw;
    @BindView(R.id.lin_bu_yw)
    public LinearLayout linBuYw;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;

    /**
     * Last selected page, set at start and by the listener; tab taps change it only through the
     * listener when the page really changes.
     */
    public int currIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initTitle2() {
        titleReset.addOnlyTextMid(getResources().getString(R.string.dd_title), R.color.tv_ee4, 16);
        BaseTitleLeftView leftView = new BaseTitleLeftView(this);
        leftView.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(leftView);
        BaseTitleRightView rightView = new BaseTitleRightView(this);
        rightView.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        // INVISIBLE, unlike GONE, keeps the icon's space in the bar while hiding it.
        rightView.setVisibility(View.INVISIBLE);
        titleReset.addRightView(rightView);
    }

    @Override
    public void initData2() {
        // Page order matters: index 0, 1 and 2 must match the tab order used by showTab and
        // onViewClicked.
        final List<Fragment> pages = new ArrayList<>();
        pages.add(new DaiRecordFragment());
        pages.add(new YiluRecordFragment());
        pages.add(new YiwanRecordFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // All three pages stay alive: DaiRecordFragment registers on EventBus when its view is
        // made, so a recreated view would register twice.
        viewPager.setOffscreenPageLimit(2);
        // The listener is attached before the start page is set, and showTab is still called
        // below, so the tabs are right whether or not the pager fires it for that page.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        int page = getIntent().getIntExtra(PAGE, 0);
        // Out-of-range values fall back to the first page, e.g. 5 or -1 open on page 0.
        if (page < 0 || page > 2) {
            page = 0;
        }
        currIndex = page;
        viewPager.setCurrentItem(page);
        showTab(page);
    }

    /**
     * The chosen tab's title takes sh_bu_co and its underline shows; the others go back to tv_ee4
     * with the underline hidden.
     */
    private void showTab(int index) {
        // Titles and underlines are paired by index; an index outside 0 to 2 lights no tab.
        TextView[] titles = {tvTxDl, tvTxYl, tvTxYw};
        TextView[] lines = {tvHxDl, tvHxYl, tvHxYw};
        for (int i = 0; i < titles.length; i++) {
            // Colours are read from resources on each pass.
            titles[i].setTextColor(getResources().getColor(i == index ? R.color.sh_bu_co : R.color.tv_ee4));
            lines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick({R.id.lin_bu_dl, R.id.lin_bu_yl, R.id.lin_bu_yw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_bu_dl:
                // Moves with a scroll; when the page changes, the listener sets currIndex and
                // paints the same tab again.
                viewPager.setCurrentItem(0);
                showTab(0);
                break;
            case R.id.lin_bu_yl:
                viewPager.setCurrentItem(1);
                showTab(1);
                break;
            case R.id.lin_bu_yw:
                viewPager.setCurrentItem(2);
                showTab(2);
                break;
        }
    }

    //页面变化监听器
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Runs for taps and swipes alike, so currIndex always follows the pager.
            currIndex = position;
            showTab(position);
        }
    }
}
