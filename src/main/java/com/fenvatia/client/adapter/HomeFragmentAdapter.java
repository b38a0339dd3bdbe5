/*
 * Binds one row per PersonalResponse result. Each row shows a circular avatar loaded through
 * Glide, the sender name followed by fixed text, the receiver, a formatted creation time and the
 * request detail. Clicks on two child views are registered so that they reach the adapter's
 * item-child click listener.
 */
package com.fenvatia.client.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatia.client.R;
import com.fenvatia.client.response.PersonalResponse;
import com.fenvatia.client.utils.DateUtils;
import com.fenvatia.client.utils.GlideCircleTransform;

import java.util.List;

public class HomeFragmentAdapter extends BaseQuickAdapter<PersonalResponse.DataBean.ResultBean, BaseViewHolder> {
    public HomeFragmentAdapter( @LayoutRes int layoutResId, @Nullable List<PersonalResponse.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public HomeFragmentAdapter(@Nullable List<PersonalResponse.DataBean.ResultBean> data) {
        super(data);
    }

    public HomeFragmentAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalResponse.DataBean.ResultBean item) {
        Glide.with(mContext).load(item.getAvatarUrl()).bitmapTransform(new GlideCircleTransform(mContext)).into((ImageView) helper.getView(R.id.pe_im));
        helper.setText(R.id.tv_qi_na,item.getSenderName()+"送给");
        // equals is called on the sender name, so a null sender name throws here. When both names
        // match, fixed text replaces the receiver name.
        if (item.getSenderName().equals(item.getReceiveName())) {
            helper.setText(R.id.tv_re_na,"自己");
        }else{
            helper.setText(R.id.tv_re_na,item.getReceiveName());
        }
        helper.setText(R.id.tv_it_time, DateUtils.stampToDate(Long.valueOf(item.getCreated())));
        helper.setText(R.id.tv_content,item.getReqDetail());
        // These registrations let one listener on the adapter tell which of the two views was
        // tapped.
        helper.addOnClickListener(R.id.tv_js);
        helper.addOnClickListener(R.id.tv_jj);
    }
}
