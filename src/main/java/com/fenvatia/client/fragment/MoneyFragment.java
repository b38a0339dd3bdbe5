/*
 * Shows a two-page pager of ReflectFragment and RedEnveFragment under a title bar, with two tab
 * headers above it. Headers and pager stay in step both ways. Clicking a header moves the pager
 * and restyles the headers. Swiping fires MyOnPageChangeListener, which restyles them from the
 * selected position. showOne and showTwo set the header look, each the mirror of the other.
 */
package com.fenvatia.client.fragment;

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

import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.fenvatia.client.widght.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MoneyFragment extends BaseFragment {
    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.tv_tx_zi)
    public TextView tvTxZi;
    @BindView(R.id.tv_tx_hx)
    public TextView tvTxHx;
    @BindView(R.id.tv_hb_zi)
    public TextView tvHbZi;
    @BindView(R.id.tv_hb_hx)
    public TextView tvHbHx;
    @BindView(R.id.lin_bu_tx)
    public LinearLayout linBuTx;
    @BindView(R.id.lin_bu_hb)
    public LinearLayout linBuHb;

    /**
     * Sets a centered title and adds a return icon on the left and an icon on the right. Both
     * icons are INVISIBLE, which hides them but, unlike GONE, keeps their space in the layout.
     */
    private void initTitle() {
        titleReset.addOnlyTextMid(getResources().getString(R.string.qb_title), R.color.tv_ee4, 16);
        BaseTitleLeftView leftview = new BaseTitleLeftView(getActivity());
        leftview.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        titleReset.addLeftView(leftview);
        leftview.setVisibility(View.INVISIBLE);
        BaseTitleRightView rightView = new BaseTitleRightView(getActivity());
        rightView.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        rightView.setVisibility(View.INVISIBLE);
        titleReset.addRightView(rightView);

    }

    /**
     * Marks the first header active: tvTxZi takes sh_bu_co and tvTxHx shows. The second header
     * reverts to tv_ee4 and tvHbHx is hidden.
     */
    private void showOne() {
        tvTxZi.setTextColor(getResources().getColor(R.color.sh_bu_co));
        tvTxHx.setVisibility(View.VISIBLE);
        tvHbZi.setTextColor(getResources().getColor(R.color.tv_ee4));
        tvHbHx.setVisibility(View.INVISIBLE);

    }

    /**
     * Exact mirror of showOne, marking the second header active.
     */
    private void showTwo() {
        tvTxZi.setTextColor(getResources().getColor(R.color.tv_ee4));
        tvTxHx.setVisibility(View.INVISIBLE);
        tvHbZi.setTextColor(getResources().getColor(R.color.sh_bu_co));
        tvHbHx.setVisibility(View.VISIBLE);

    }

    /**
     * Position last reported by onPageSelected. Only the listener writes it, so it stays 0 until
     * the first page change.
     */
    public int currIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_money;
    }

    @Override
    public void initView() {
        initTitle();

        // The adapter reads this list, so its order fixes the page index. Index 0 belongs to the
        // first header and index 1 to the second, matching both onViewClicked and onPageSelected.
        final List<Fragment> pages = new ArrayList<>();
        ReflectFragment reflectFragment = new ReflectFragment();
        RedEnveFragment redEnveFragment = new RedEnveFragment();
        pages.add(reflectFragment);
        pages.add(redEnveFragment);

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        FragmentManager fm = getChildFragmentManager();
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
        // A limit of 2 covers both pages, so neither page is destroyed while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        // The listener is attached only afterwards, so this initial selection runs neither showOne
        // nor showTwo.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @OnClick({R.id.lin_bu_tx, R.id.lin_bu_hb})
    public void onViewClicked(View view) {
        // Sets the page and restyles directly. When the page actually changes, onPageSelected
        // restyles again with the same result. When it does not change, the direct call still
        // applies the style.
        switch (view.getId()) {
            case R.id.lin_bu_tx:
                viewPager.setCurrentItem(0);
                showOne();
                break;
            case R.id.lin_bu_hb:
                viewPager.setCurrentItem(1);
                showTwo();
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
            currIndex = position;
            // Converts the 0-based position to 1-based before choosing. For example, position 1
            // gives index 2, which calls showTwo. Any other index leaves the headers unchanged,
            // though the two-page adapter produces only 1 or 2.
            int index = currIndex + 1;
            if (index == 1) {
                showOne();
            }
            if (index == 2) {
                showTwo();
            }


        }

    }
}
