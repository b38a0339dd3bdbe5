/*
 * Backs a list view of selectable rows, one per BounscBean, each showing the bean's number with a
 * checkbox. The selection is stored on the beans themselves. getView binds each recycled row to
 * its bean, and the checkbox listener writes the choice back. getRedCode2 and getRedCodeid then
 * read the current selection by scanning the same list. The list passed in is held by reference,
 * so the caller's beans carry the selected flags.
 */
package com.fenvatia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvatia.client.R;
import com.fenvatia.client.bean.BounscBean;

import java.util.ArrayList;
import java.util.List;

public class JutypeAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public List<BounscBean> list;

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show after
     * notifyDataSetChanged and ticked boxes set the flag on the caller's own beans.
     */
    public JutypeAdapter(Context context, List<BounscBean> retList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list=retList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Collects the number of every selected bean in list order, and returns an empty list when
     * nothing is selected. For beans numbered A, B and C with only A and C checked, it returns [A,
     * C].
     */
    public List<String> getRedCode2(){
        List<String> list1=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            if (list.get(i).isSelect()){
                list1.add(list.get(i).getNum());
            }
        }
        return list1;
    }

    /**
     * Uses the same scan as getRedCode2 but returns each selected bean's id as a string, so the
     * two lists line up index by index.
     */
    public List<String> getRedCodeid(){
        List<String> list1=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            if (list.get(i).isSelect()){
                list1.add(list.get(i).getId()+"");
            }
        }
        return list1;
    }

    @Override
    public BounscBean getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so an id follows the position and not the bean when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder ;
        // Only a fresh row is inflated and has its views looked up; a recycled row brings its
        // ViewHolder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_julx_list, parent ,false);
            holder = new ViewHolder();
            holder.tv_ty = convertView.findViewById(R.id.tv_ty);
            holder.re_bj=convertView.findViewById(R.id.circle_friend_sel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_ty.setText(list.get(position).getNum());

        final BounscBean groupMemberBean =list.get(position);
        // The checkbox and text colour are set from the bean on every bind because a recycled row
        // still shows the state of the row it last held. The old row's listener is dropped first,
        // so that setting the state does not write to the bean that row showed before.
        holder.re_bj.setOnCheckedChangeListener(null);
        if (groupMemberBean.isSelect()){
            holder.re_bj.setChecked(true);
            holder.tv_ty.setTextColor(context.getResources().getColor(R.color.dia_zh_co));
        }else {
            holder.re_bj.setChecked(false);
            holder.tv_ty.setTextColor(context.getResources().getColor(R.color.sh_bu_co));
        }
        // A new listener on every bind, so the reused checkbox writes to this row's bean.
        holder.re_bj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                groupMemberBean.setSelect(b);
                if(groupMemberBean.isSelect()){
                    holder.tv_ty.setTextColor(context.getResources().getColor(R.color.dia_zh_co));
                }else {
                    holder.tv_ty.setTextColor(context.getResources().getColor(R.color.sh_bu_co));
                }
            }
        });


        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_ty;
        public CheckBox re_bj;
    }

}
