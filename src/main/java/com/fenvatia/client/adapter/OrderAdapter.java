/*
 * Binds one order record per row of a BaseQuickAdapter list. Each row shows the sender's avatar as
 * a circle, a line naming sender and receiver, the creation time, the request text, and a block
 * whose visible parts depend on the order status. Rows that show a cover image load it with Glide,
 * either from the record's video or from a bundled image. Taps on tv_de and bu_lz are not handled
 * here; they are registered as child clicks, so the adapter's owner receives them with the row
 * position.
 */
package com.fenvatia.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.quaterel.thinklibrary.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatia.client.R;
import com.fenvatia.client.response.OrderResponse;
import com.fenvatia.client.utils.DateUtils;
import com.fenvatia.client.utils.GlideCircleTransform;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderResponse.DataBean.ResultBean,BaseViewHolder> {


    /**
     * The three constructors only pass the row layout and the initial data through to
     * BaseQuickAdapter.
     */
    public OrderAdapter(@LayoutRes int layoutResId, @Nullable List<OrderResponse.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public OrderAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public OrderAdapter(@Nullable List<OrderResponse.DataBean.ResultBean> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderResponse.DataBean.ResultBean item) {
        // The same bundled image serves as the placeholder while loading and as the fallback when
        // the avatar fails to load.
        Glide.with(mContext).load(item.getAvatarUrl())
                .error(R.mipmap.mr_tx)
                .bitmapTransform( new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.mr_tx)
                .into((ImageView) helper.getView(R.id.im_it_tx));
        // Types 1 and 2 build the same text. When the sender and receiver names match, the row
        // shows the sender name followed by the self-gift phrase; otherwise it shows the sender,
        // the gift phrase, then the receiver. Any other type sets no text here.
        int receiverType=item.getReceiverType();
        if(receiverType==1){
            if(item.getSenderName().equals(item.getReceiveName())){
                helper.setText(R.id.tv_wh,item.getSenderName()+"送给自己");
            }else {
                helper.setText(R.id.tv_wh,item.getSenderName()+"送给"+item.getReceiveName());
            }
        }else if(receiverType==2){
            if(item.getSenderName().equals(item.getReceiveName())){
                helper.setText(R.id.tv_wh,item.getSenderName()+"送给自己");
            }else {

                helper.setText(R.id.tv_wh,item.getSenderName()+"送给"+item.getReceiveName());

            }
        }else if(receiverType==3){
            if(item.getSenderName().equals(item.getReceiveName())){
                helper.setText(R.id.tv_wh, "送给"+item.getReceiveName());
            }else {
                helper.setText(R.id.tv_wh,item.getSenderName()+"送给"+item.getReceiveName());
            }
        }

        helper.setText(R.id.tv_tim,DateUtils.stampToDate(item.getCreated()));
        ImageView im_fm_zt=helper.getView(R.id.im_fm_zt);
        LinearLayout lin_fm_bu=helper.getView(R.id.lin_fm_bu);
        TextView tv_de=helper.getView(R.id.tv_de);
        TextView bu_lz=helper.getView(R.id.bu_lz);
        ImageView im_dd_dsz=helper.getView(R.id.im_dd_dsz);
        TextView tv_fs_js=helper.getView(R.id.tv_fs_js);
        RelativeLayout re_da_bj=helper.getView(R.id.re_da_bj);
        // Each handled status sets all seven views, so a recycled row keeps nothing from another
        // status. Status 3 shows the button group and hides the cover, while 5, 6, 8 and 9 show
        // the cover and hide the buttons. In the cover cases re_da_bj is set to INVISIBLE rather
        // than GONE, which keeps its space in the layout. Statuses not listed here change no
        // visibility.
        int orderStatus=item.getOrderStatus();
        if(orderStatus==3){
            im_fm_zt.setVisibility(View.GONE);
            lin_fm_bu.setVisibility(View.VISIBLE);
            tv_de.setVisibility(View.VISIBLE);
            bu_lz.setVisibility(View.VISIBLE);
            im_dd_dsz.setVisibility(View.GONE);
            tv_fs_js.setVisibility(View.GONE);
            re_da_bj.setVisibility(View.VISIBLE);
        }else if(orderStatus==6){
            im_fm_zt.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getVideoVo().getCover()).transform(new CenterCrop(mContext),new GlideRoundTransform(mContext, 4)).into(im_fm_zt);
            lin_fm_bu.setVisibility(View.GONE);
            tv_de.setVisibility(View.GONE);
            bu_lz.setVisibility(View.GONE);
            im_dd_dsz.setVisibility(View.VISIBLE);
            tv_fs_js.setVisibility(View.GONE);
            re_da_bj.setVisibility(View.INVISIBLE);

        }else if(orderStatus==8){

            im_fm_zt.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getVideoVo().getCover()).transform(new CenterCrop(mContext),new GlideRoundTransform(mContext, 4)).into(im_fm_zt);
            lin_fm_bu.setVisibility(View.GONE);
            tv_de.setVisibility(View.GONE);
            bu_lz.setVisibility(View.GONE);
            im_dd_dsz.setVisibility(View.GONE);
            tv_fs_js.setVisibility(View.VISIBLE);
            re_da_bj.setVisibility(View.INVISIBLE);
        }else if(orderStatus==9){
            im_fm_zt.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getVideoVo().getCover()).transform(new CenterCrop(mContext),new GlideRoundTransform(mContext, 4)).into(im_fm_zt);
            lin_fm_bu.setVisibility(View.GONE);
            tv_de.setVisibility(View.GONE);
            bu_lz.setVisibility(View.GONE);
            im_dd_dsz.setVisibility(View.GONE);
            tv_fs_js.setVisibility(View.GONE);
            re_da_bj.setVisibility(View.INVISIBLE);
        } else if(orderStatus==5){
            im_fm_zt.setVisibility(View.VISIBLE);
            // Status 5 shows a bundled image instead of the video cover, using the same crop and
            // rounding.
            Glide.with(mContext).load(R.mipmap.im_zzhong).transform(new CenterCrop(mContext),new GlideRoundTransform(mContext, 4)).into(im_fm_zt);
            lin_fm_bu.setVisibility(View.GONE);
            tv_de.setVisibility(View.GONE);
            bu_lz.setVisibility(View.GONE);
            im_dd_dsz.setVisibility(View.GONE);
            tv_fs_js.setVisibility(View.GONE);
            re_da_bj.setVisibility(View.INVISIBLE);
        }

       helper.setText(R.id.tv_it_con,item.getReqDetail());

        // These are registered on every bind; BaseQuickAdapter passes the taps to its child-click
        // listener along with the row position.
        helper.addOnClickListener(R.id.tv_de);
        helper.addOnClickListener(R.id.bu_lz);

    }
}
