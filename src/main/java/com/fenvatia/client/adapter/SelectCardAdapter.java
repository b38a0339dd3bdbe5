/*
 * Binds one bank card per row: the bank name, the card type, a masked number, a round logo and a
 * background image, with both images loaded by Glide. Taps on im_bu_xg are registered as child
 * clicks for the adapter's owner.
 */
package com.fenvatia.client.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatia.client.R;
import com.fenvatia.client.response.SelectCardResponse;
import com.fenvatia.client.utils.GlideCircleTransform;

import java.util.List;

public class SelectCardAdapter extends BaseQuickAdapter<SelectCardResponse.DataBean,BaseViewHolder> {


    public SelectCardAdapter(@LayoutRes int layoutResId, @Nullable List<SelectCardResponse.DataBean> data) {
        super(layoutResId, data);
    }

    public SelectCardAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public SelectCardAdapter(@Nullable List<SelectCardResponse.DataBean> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectCardResponse.DataBean item) {
        helper.setText(R.id.tv_na_kh, item.getBankName());
        helper.setText(R.id.tv_ka_ty, item.getCardType());
        ImageView im_yh_lo = helper.getView(R.id.im_yh_lo);
        ImageView im_bank_bj=helper.getView(R.id.im_bank_bj);
        String kh = item.getCardNo();
        // Only the last four characters of the card number are kept after a fixed mask, so the
        // number must have at least four characters. For example, 6222001234567890 is shown as
        // **** **** **** 7890.
        helper.setText(R.id.tv_it_kh, "**** **** **** " + kh.substring(kh.length() - 4, kh.length()));
        Glide.with(mContext).load(item.getBankLogo()).error(R.mipmap.mr_tx)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.mr_tx)
                .into(im_yh_lo);
        // The background loads with no placeholder or error image, unlike the logo.
        Glide.with(mContext).load(item.getBankBackGround()).into(im_bank_bj);

        helper.addOnClickListener(R.id.im_bu_xg);
    }
}
