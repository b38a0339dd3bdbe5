/*
 * Card-selection screen with two fragment pages in a ViewPager and a two-tab header above them.
 * The header and the pager stay in step both ways: tapping a tab moves the pager, and swiping the
 * pager restyles the tabs through the page listener. The page in view also sets tzType, which the
 * title bar's right-hand action passes to AddCardActivity.
 */
package com.fenvatia.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.fenvatia.client.fragment.SeComBankFragment;
import com.fenvatia.client.fragment.SePerBankFragment;
import com.fenvatia.client.widght.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class SelectcardActivity extends BaseActivity {

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.tv_tx_zi)
    public TextView tvTxZi;
    @BindView(R.id.tv_tx_hx)
    public TextView tvTxHx;
    @BindView(R.id.lin_bu_tx)
    public LinearLayout linBuTx;
    @BindView(R.id.tv_hb_zi)
    public TextView tvHbZi;
    @BindView(R.id.tv_hb_hx)
    public TextView tvHbHx;
    @BindView(R.id.lin_bu_hb)
    public LinearLayout linBuHb;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;

    public int currIndex;
    /**
     * Card type for the page in view: "2" on the first page and "3" on the second. It starts at
     * "2" because page 0 is shown first.
     */
    public String tzType = "2";
    public SharedPreferenceUtil spUtil;
    public String sys, accessToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectcard;
    }

    @Override
    public void initTitle2() {
        initTitle();
    }

    @Override
    public void initData2() {
        // List order fixes page order: SePerBankFragment is page 0 and SeComBankFragment is page
        // 1, matching showOne and showTwo.
        final List<Fragment> fragmentList = new ArrayList<>();
        Fragment sePerFragment = new SePerBankFragment();
        Fragment seComFragment = new SeComBankFragment();
        fragmentList.add(sePerFragment);
        fragmentList.add(seComFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so neither fragment is torn down while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener()); // 页面变化时的监听器
    }

    /**
     * 第一页
     */
    private void showOne() {
        // Marks the first tab with color and underline and dims the second. showTwo does the
        // reverse, so only one tab is marked at a time.
        tzType = "2";
        tvTxZi.setTextColor(getResources().getColor(R.color.sh_bu_co));
        tvTxHx.setVisibility(View.VISIBLE);
        tvHbZi.setTextColor(getResources().getColor(R.color.tv_ee4));
        tvHbHx.setVisibility(View.INVISIBLE);
    }

    /**
     * 第二页
     */
    private void showTwo() {
        tzType = "3";
        tvTxZi.setTextColor(getResources().getColor(R.color.tv_ee4));
        tvTxHx.setVisibility(View.INVISIBLE);
        tvHbZi.setTextColor(getResources().getColor(R.color.sh_bu_co));
        tvHbHx.setVisibility(View.VISIBLE);
    }

    /**
     * 页面变化时的监听器
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            currIndex = arg0;
            // Adding one maps page 0 to case 1 and page 1 to case 2. Any other position matches no
            // case and leaves the tabs as they were.
            switch (currIndex + 1) {
                case 1:
                    showOne();
                    break;
                case 2:
                    showTwo();
                    break;
            }
        }
    }

    private void initTitle() {
        titleReset.addOnlyTextMid(getResources().getString(R.string.se_ca_je), R.color.tv_ee4, 16);

        BaseTitleLeftView leftView = new BaseTitleLeftView(this);
        leftView.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        leftView.setText("               ", 0, R.color.sh_bu_co, 14);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(leftView);

        BaseTitleRightView rightView = new BaseTitleRightView(this);
        rightView.setText(getResources().getString(R.string.ad_ba_ca), 20, R.color.sh_bu_co, 14);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tzType is read at tap time, so the extra follows the page in view. jumpty is
                // always "2" from this screen.
                startActivity(new Intent(SelectcardActivity.this, AddCardActivity.class)
                        .putExtra("tzType", tzType).putExtra("jumpty", "2"));
            }
        });
        titleReset.addRightView(rightView);
    }

    @OnClick({R.id.lin_bu_tx, R.id.lin_bu_hb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_bu_tx:
                // Calling showOne directly keeps the tabs right even when setCurrentItem fires no
                // page-selected event, as when the page is already current.
                viewPager.setCurrentItem(0);
                showOne();
                break;
            case R.id.lin_bu_hb:
                viewPager.setCurrentItem(1);
                showTwo();
                break;
        }
    }
}
