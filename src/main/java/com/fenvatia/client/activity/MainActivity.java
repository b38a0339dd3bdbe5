/*
 * Runs a fragment pager with four pages and a tab bar that are kept in step by currIndex. A tap
 * calls selectTab, which sets currIndex, repaints the tabs and may post an EventBus string, then
 * moves the pager without animation. A swipe arrives in onPageSelected and calls selectTab only
 * when the page differs from currIndex, so each tab change posts once. The start page is painted
 * with showTab alone, so nothing is posted at launch.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvatia.client.R;
import com.fenvatia.client.fragment.BusinessFragment;
import com.fenvatia.client.fragment.MineFragment;
import com.fenvatia.client.fragment.MoneyFragment;
import com.fenvatia.client.fragment.PersonalFragment;
import com.fenvatia.client.widght.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Home screen: four pages (个人, 企业, 钱包, 我的) and a bottom tab bar. Selecting the personal or
 * business tab posts "1" / "2", on which PersonalFragment / BusinessFragment reload their lists.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.im_gr)
    public ImageView imGr;
    @BindView(R.id.tv_gr)
    public TextView tvGr;
    @BindView(R.id.lin_bu_gr)
    public LinearLayout linBuGr;
    @BindView(R.id.im_qy)
    public ImageView imQy;
    @BindView(R.id.tv_qy)
    public TextView tvQy;
    @BindView(R.id.lin_bu_qy)
    public LinearLayout linBuQy;
    @BindView(R.id.im_qb)
    public ImageView imQb;
    @BindView(R.id.tv_qb)
    public TextView tvQb;
    @BindView(R.id.lin_bu_qb)
    public LinearLayout linBuQb;
    @BindView(R.id.im_wd)
    public ImageView imWd;
    @BindView(R.id.tv_wd)
    public TextView tvWd;
    @BindView(R.id.lin_bu_wd)
    public LinearLayout linBuWd;

    /**
     * The selected page, 0-based.
     */
    public int currIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initTitle2() {
    }

    @Override
    public void initData2() {
        // Page order is fixed: 0 personal, 1 business, 2 wallet, 3 mine.
        final List<Fragment> pages = new ArrayList<>();
        pages.add(new PersonalFragment());
        pages.add(new BusinessFragment());
        pages.add(new MoneyFragment());
        pages.add(new MineFragment());

        FragmentManager fm = getSupportFragmentManager();
        // The adapter returns the same fragment instances from pages by index, one per position.
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // All pages stay alive: the list fragments register on EventBus in initView, so a
        // recreated view would register twice.
        viewPager.setOffscreenPageLimit(3);
        // Set before the listener is added and painted with showTab instead of selectTab, so
        // opening the screen posts no "1".
        viewPager.setCurrentItem(0);
        showTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A tap has already selected its tab; only a swipe gets here with a new page.
                if (position != currIndex) {
                    selectTab(position);
                }
            }
        });
    }

    /**
     * Each tap calls selectTab before moving the pager, so currIndex already equals the new page
     * when onPageSelected fires and the guard there skips a second post.
     */
    @OnClick({R.id.lin_bu_gr, R.id.lin_bu_qy, R.id.lin_bu_qb, R.id.lin_bu_wd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_bu_gr:
                selectTab(0);
                // false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.lin_bu_qy:
                selectTab(1);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.lin_bu_qb:
                selectTab(2);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.lin_bu_wd:
                selectTab(3);
                viewPager.setCurrentItem(3, false);
                break;
        }
    }

    private void selectTab(int position) {
        currIndex = position;
        showTab(position);
        // Only the personal and business tabs post; the wallet and mine tabs change only how the
        // bar looks.
        if (position == 0) {
            EventBus.getDefault().post("1");
        } else if (position == 1) {
            EventBus.getDefault().post("2");
        }
    }

    /**
     * The chosen tab gets its "_xz" image and the on colour, the other three the plain image and
     * off colour; e.g. position 2 lights only the wallet tab, and a value outside 0 to 3 lights
     * none.
     */
    private void showTab(int position) {
        imGr.setImageResource(position == 0 ? R.mipmap.main_gr_xz : R.mipmap.main_gr);
        imQy.setImageResource(position == 1 ? R.mipmap.main_qy_xz : R.mipmap.main_qy);
        imQb.setImageResource(position == 2 ? R.mipmap.main_qb_xz : R.mipmap.main_qb);
        imWd.setImageResource(position == 3 ? R.mipmap.main_wd_xz : R.mipmap.main_wd);
        int on = getResources().getColor(R.color.mn_tab_on_co);
        int off = getResources().getColor(R.color.mn_tab_off_co);
        tvGr.setTextColor(position == 0 ? on : off);
        tvQy.setTextColor(position == 1 ? on : off);
        tvQb.setTextColor(position == 2 ? on : off);
        tvWd.setTextColor(position == 3 ? on : off);
    }
}
