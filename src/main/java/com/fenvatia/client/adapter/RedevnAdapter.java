/*
 * Binds one record per row: its name, start time, the amounts from the first entry of its data
 * list, the user and red counts, and a status image. Money values arrive in hundredths and are
 * divided by 100, then formatted with two decimals and thousands grouping.
 */
package com.fenvatia.client.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatia.client.R;
import com.fenvatia.client.response.RedevTiResponse;
import com.fenvatia.client.utils.DateUtils;
import com.fenvatia.client.utils.MoneyUtil;

import java.text.DecimalFormat;
import java.util.List;

public class RedevnAdapter extends BaseQuickAdapter<RedevTiResponse.DataBean.ResultBean,BaseViewHolder> {


    public RedevnAdapter(@LayoutRes int layoutResId, @Nullable List<RedevTiResponse.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public RedevnAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public RedevnAdapter(@Nullable List<RedevTiResponse.DataBean.ResultBean> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, RedevTiResponse.DataBean.ResultBean item) {

        helper.setText(R.id.tv_tie,item.getName());
        helper.setText(R.id.tv_hb_ti, DateUtils.staToDate(item.getStartTime()));
        // The pattern ##,###.00 prints no digit before the point for values under 1, so those get
        // a leading "0". For example, 50 hundredths becomes 0.5, is formatted as .50 and is shown
        // as 0.50, while 1234567 is shown as 12,345.67.
        DecimalFormat df = new DecimalFormat();
        String style = "##,###.00";
        df.applyPattern(style);
        // Only the first data entry is read, so the data list must hold at least one entry.
        double sq_ti=item.getDatas().get(0).getAmount();
        double sqMoney = sq_ti / 100d;
        if(sqMoney<1){
            helper.setText(R.id.tv_sq_gr,"0" + df.format(sqMoney));
        }else {
            helper.setText(R.id.tv_sq_gr,df.format(sqMoney));
        }
        helper.setText(R.id.tv_gy_gs,MoneyUtil.addComma(item.getDatas().get(0).getProduceAmount()+""));
        RelativeLayout tv_re_xia=helper.getView(R.id.tv_re_xia);
        // Statuses 4, 5 and 6 each pick a background image, and only status 6 shows tv_re_xia. Any
        // other status changes neither.
        int status=item.getStatus();
        if(status==4){
            helper.setBackgroundRes(R.id.im_zt_ty,R.mipmap.mine_wks);
            tv_re_xia.setVisibility(View.GONE);
        }else if(status==5){
            helper.setBackgroundRes(R.id.im_zt_ty,R.mipmap.im_fsz);
            tv_re_xia.setVisibility(View.GONE);
        }else if(status==6){
            helper.setBackgroundRes(R.id.im_zt_ty,R.mipmap.mine_yjs);
            tv_re_xia.setVisibility(View.VISIBLE);
        }
        // The counts are turned into strings and passed to MoneyUtil.addComma for grouping.
        helper.setText(R.id.tv_cy_rs,MoneyUtil.addComma(item.getUserCount()+""));
        helper.setText(R.id.tv_yi_hb,MoneyUtil.addComma(item.getRedCount()+""));
        double yq_je=item.getRedPriceCount();
        double yqMoney = yq_je / 100d;
        if(yqMoney<1){
            helper.setText(R.id.tv_yq_je,"0" + df.format(yqMoney));
        }else {
            helper.setText(R.id.tv_yq_je,df.format(yqMoney));
        }


    }
}
