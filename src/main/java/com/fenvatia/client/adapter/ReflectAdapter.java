/*
 * Lists money flow records, each showing a description, a time and a signed amount whose sign and
 * colour come from the flow type. When the isShow flag is false, every amount is masked with
 * asterisks. changetShowDelImage sets the flag and rebinds all rows.
 */
package com.fenvatia.client.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatia.client.R;
import com.fenvatia.client.response.RefleReResponse;
import com.fenvatia.client.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ReflectAdapter extends BaseQuickAdapter<RefleReResponse.DataBean.ResultBean,BaseViewHolder> {


    /**
     * Starts true, so amounts stay visible until changetShowDelImage(false) is called.
     */
    public boolean isShow=true;

    public ReflectAdapter(@LayoutRes int layoutResId, @Nullable List<RefleReResponse.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    public ReflectAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public ReflectAdapter(@Nullable List<RefleReResponse.DataBean.ResultBean> data) {
        super(data);
    }

    public void changetShowDelImage(boolean isShow) {
        this.isShow = isShow;
        // notifyDataSetChanged makes convert run again for the rows on screen, so the new mask
        // applies at once.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, RefleReResponse.DataBean.ResultBean item) {

        helper.setText(R.id.tv_tl,item.getFlowDesc() );
        helper.setText(R.id.tv_ti, DateUtils.staToDate(item.getCreated()));
        DecimalFormat df = new DecimalFormat();
        String style = "##,###.00";
        df.applyPattern(style);
        // Type 1 gets a plus sign and the sh_bu_co colour, and type 2 gets a minus sign and
        // tv_50ee4. Any other type sets neither text nor colour.
        int flowType=item.getFlowType();
        if(flowType==1){
            helper.setTextColor(R.id.tv_tmon,mContext.getResources().getColor(R.color.sh_bu_co));
            double amont=item.getRmbAmount();
            // amont is a double, so the division keeps the fraction. For example, 25 becomes 0.25,
            // the pattern formats it as .25, and the added 0 makes it +0.25.
            double money=amont/100;
            if(money<1){
                if(isShow){
                    helper.setText(R.id.tv_tmon,"+0" + df.format(money));
                }

                else {
                    // The masked text replaces the whole amount, sign included.
                    helper.setText(R.id.tv_tmon,"******");
                }
            }else {
                if(isShow){
                    helper.setText(R.id.tv_tmon,"+" + df.format(money));
                }
                else {
                    helper.setText(R.id.tv_tmon,"******");
                }
            }
        }else if(flowType==2){
            double amont=item.getRmbAmount();
            double money=amont/100;
            if(money<1){
                if(isShow){
                    helper.setText(R.id.tv_tmon, "-0" + df.format(money));
                }
                else {
                    helper.setText(R.id.tv_tmon,"******");
                }
            }else {
                if(isShow){
                    helper.setText(R.id.tv_tmon, "-" + df.format(money));
                }
                else {
                    helper.setText(R.id.tv_tmon,"******");
                }
            }
            helper.setTextColor(R.id.tv_tmon,mContext.getResources().getColor(R.color.tv_50ee4));
        }



    }
}
