/*
 * Base for fragments whose layout comes from getLayoutId, is bound with ButterKnife and is then
 * set up by initView, in that order. Because of this order, subclasses can use their bound views
 * inside initView.
 */
package com.fenvatia.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvatia.client.activity.BaseActivity;

public abstract class BaseFragment extends Fragment {
    public View rootView;
    public Unbinder binding;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity, so these
        // fragments need such a host.
        BaseActivity baseActivity = (BaseActivity) context;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView=inflater.inflate(getLayoutId(),container,false);
        binding = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // unbind throws if called twice, so it must run only once per view; onCreateView binds
        // the next view again.
        binding.unbind();
        super.onDestroyView();
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    @LayoutRes
    public abstract int getLayoutId();


}
