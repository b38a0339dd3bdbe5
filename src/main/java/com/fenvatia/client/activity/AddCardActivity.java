/*
 * Shows a pager holding AddPerBankFragment at index 0 and AddComBankFragment at index 1, with two
 * tab headers above it. initData2 builds the fragments and adapter, and initTitle2 then reads the
 * launching intent's tzType, tztp, tzContent and jumpty extras to pick the title, the starting
 * page and what the fragments are told, so initData2 must have run before initTitle2. Tab clicks
 * and swipes both end in showOne or showTwo, which keep the header highlight in step with the
 * page.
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
import com.fenvatia.client.fragment.AddComBankFragment;
import com.fenvatia.client.fragment.AddPerBankFragment;
import com.fenvatia.client.response.ReflectZhResponse;
import com.fenvatia.client.response.SelectCardResponse;
import com.fenvatia.client.widght.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class AddCardActivity extends BaseActivity {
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

    /**
     * perBankFragment is the AddPerBankFragment and comBankFragment is the AddComBankFragment.
     */
    public AddPerBankFragment perBankFragment;
    public AddComBankFragment comBankFragment;

    /**
     * Index of the page last reported by onPageSelected, 0 or 1.
     */
    public int currIndex;
    /**
     * "1" takes the card in tzContent and opens the page matching its type, "2" opens page 0 and
     * "3" page 1; both fragments receive the value at the end.
     */
    public String tzType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_addcard;
    }


    @Override
    public void initTitle2() {
        initTitle();
        // The intent must carry tzType, since the equals calls below throw NullPointerException
        // when it is absent; any other value leaves page 0 with no middle title added.
        tzType = getIntent().getStringExtra("tzType");

        if (tzType.equals("1")) {
            titleReset.addOnlyTextMid(getResources().getString(R.string.ad_ba_xg), R.color.tv_ee4, 16);
            // tztp says which class tzContent was serialized as: "1" a ReflectZhResponse bank info
            // bean, "2" a SelectCardResponse data bean; a mismatch throws ClassCastException.
            if (getIntent().getStringExtra("tztp").equals("1")) {
                ReflectZhResponse.DataBean.BankInfoBean bankInfoBean = (ReflectZhResponse.DataBean.BankInfoBean) getIntent().getSerializableExtra("tzContent");
                // Card type 1 selects page 0 and type 2 page 1; any other type leaves the page and
                // the header highlight as they were.
                if (bankInfoBean.getType() == 1) {
                    // showOne is called explicitly because setCurrentItem on the page already
                    // shown does not fire onPageSelected, so the listener would not update the
                    // header.
                    viewPager.setCurrentItem(0);
                    showOne();
                } else if (bankInfoBean.getType() == 2) {
                    viewPager.setCurrentItem(1);
                    showTwo();
                }
            } else if (getIntent().getStringExtra("tztp").equals("2")) {
                SelectCardResponse.DataBean dataBean = (SelectCardResponse.DataBean) getIntent().getSerializableExtra("tzContent");
                if (dataBean.getType() == 1) {
                    viewPager.setCurrentItem(0);
                    showOne();
                } else if (dataBean.getType() == 2) {
                    viewPager.setCurrentItem(1);
                    showTwo();
                }
            }
        } else if (tzType.equals("2")) {
            // Both fragments get the same jumpty extra before setTzType, whichever page opens
            // first.
            perBankFragment.jumptyType(getIntent().getStringExtra("jumpty"));
            comBankFragment.jumptyType(getIntent().getStringExtra("jumpty"));
            viewPager.setCurrentItem(0);
            showOne();
            titleReset.addOnlyTextMid(getResources().getString(R.string.ad_ba_ca), R.color.tv_ee4, 16);
        } else if (tzType.equals("3")) {
            perBankFragment.jumptyType(getIntent().getStringExtra("jumpty"));
            comBankFragment.jumptyType(getIntent().getStringExtra("jumpty"));
            viewPager.setCurrentItem(1);
            showTwo();
            titleReset.addOnlyTextMid(getResources().getString(R.string.ad_ba_ca), R.color.tv_ee4, 16);
        }
        // Runs for every tzType, unmatched values included, so both fragments always hold the
        // string that was passed in.
        perBankFragment.setTzType(tzType);
        comBankFragment.setTzType(tzType);
    }

    /**
     * The back arrow calls onBackPressed; the right icon is added but INVISIBLE, which hides it
     * while it still takes its layout space.
     */
    private void initTitle() {
        BaseTitleLeftView baseTitleLeftView = new BaseTitleLeftView(this);
        baseTitleLeftView.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        baseTitleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(baseTitleLeftView);
        BaseTitleRightView baseTitleRightView = new BaseTitleRightView(this);
        baseTitleRightView.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        baseTitleRightView.setVisibility(View.INVISIBLE);
        titleReset.addRightView(baseTitleRightView);

    }

    @Override
    public void initData2() {
        // Final because the anonymous adapter reads it; list order fixes the page index of each
        // fragment.
        final List<Fragment> fragmentList = new ArrayList<>();
        perBankFragment = new AddPerBankFragment();
        comBankFragment = new AddComBankFragment();
        fragmentList.add(perBankFragment);
        fragmentList.add(comBankFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            // 得到每个页面
            @Override
            public Fragment getItem(int arg0) {
                return fragmentList.get(arg0);
            }

            // 页面的总个数
            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments' views alive, so what is entered
        // on one page survives a switch to the other.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // Swipes reach the header through this listener; tab clicks also call showOne or showTwo
        // directly.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @OnClick({R.id.lin_bu_tx, R.id.lin_bu_hb})
    public void onViewClicked(View view) {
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

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            currIndex = arg0 ;
            // Position 0 becomes 1 and calls showOne, position 1 becomes 2 and calls showTwo;
            // other positions change nothing.
            int index = currIndex + 1;
            if (index == 1) {
                showOne();
            } else if (index == 2) {
                showTwo();
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * Highlights the first header: its text takes sh_bu_co and its underline shows, while the
     * second header's text takes tv_ee4 and its underline is hidden but keeps its space; showTwo
     * is the mirror image.
     */
    private void showOne() {
        tvTxZi.setTextColor(getResources().getColor(R.color.sh_bu_co));
        tvTxHx.setVisibility(View.VISIBLE);
        tvHbZi.setTextColor(getResources().getColor(R.color.tv_ee4));
        tvHbHx.setVisibility(View.INVISIBLE);

    }

    private void showTwo() {
        tvTxZi.setTextColor(getResources().getColor(R.color.tv_ee4));
        tvTxHx.setVisibility(View.INVISIBLE);
        tvHbZi.setTextColor(getResources().getColor(R.color.sh_bu_co));
        tvHbHx.setVisibility(View.VISIBLE);
    }
}
