/*
 * Template base for screens. onCreate sets the layout from getLayoutId, binds views, starts
 * ImmersionBar and registers with ActivityCollector, then calls initData2 and initTitle2 in that
 * order. Because binding happens first, subclasses can use their bound view fields in both hooks.
 * onDestroy removes the registration, unbinds and destroys the bar.
 */
package com.fenvatia.client.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Activity 的基类，提供公共的方法和属性
 */
public abstract class BaseActivity extends FragmentActivity {
    public ImmersionBar mImmersionBar;
    public Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        ActivityCollector.addActivity(this);
        // initData2 runs before initTitle2, so title setup may rely on anything loaded there.
        initData2();
        initTitle2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // unbinder was set in onCreate; calling unbind a second time would throw.
        unbinder.unbind();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }



    public abstract void initTitle2();

    public abstract void initData2();


    @LayoutRes
    public abstract int getLayoutId();

}
