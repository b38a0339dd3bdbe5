/*
 * Renders each CameraLjBean as a row holding its text and icon resource. A marker text view is
 * toggled so that it appears only for items whose isSelect is true.
 */
package com.fenvatia.client.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatia.client.R;
import com.fenvatia.client.bean.CameraLjBean;

import java.util.List;

public class BeauAdapter3 extends BaseQuickAdapter<CameraLjBean, BaseViewHolder> {
    public BeauAdapter3(@LayoutRes int layoutResId, @Nullable List<CameraLjBean> data) {
        super(layoutResId, data);
    }

    public BeauAdapter3(@Nullable List<CameraLjBean> data) {
        super(data);
    }

    public BeauAdapter3(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CameraLjBean item) {
        helper.setText(R.id.it_tv_wz,item.getItemText());
        helper.setImageResource(R.id.im_it_tp,item.getIconId());
        TextView textView = helper.getView(R.id.tv_bj_co);
        // The GONE branch matters for reused rows. A recycled row must lose the marker it showed
        // for a previously selected item.
        if (item.isSelect()){
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }
    }

}
