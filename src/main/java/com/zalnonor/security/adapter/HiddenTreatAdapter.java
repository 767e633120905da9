/*
 * Lists hazard-treatment records, one row per entry, showing enterprise name, time, hazard content
 * and reply text. Rows are read by position from the list passed to the constructor, which the
 * adapter keeps without copying. With no setData here, changes to that list appear after
 * notifyDataSetChanged is called.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.HiddenTreatBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.fonts.RTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class HiddenTreatAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<HiddenTreatBean.DataBean> dataList;

    public HiddenTreatAdapter(Context context, List<HiddenTreatBean.DataBean> itemList) {
        this.dataList = itemList;
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final HiddenTreatBean.DataBean entity = dataList.get(position);
        if (entity != null) {
            // A recycled row keeps its widgets, and all four texts are overwritten below, so no
            // field from the earlier entry survives.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_hidden_listview, null);
            } else {
                view = convertView;
            }

            //初始化ListView的Item布局控件
            BTextView tvTreatTitle = (BTextView) ViewHolder.get(view, R.id.tv_treat_title);
            MTextView tvTreatTime = (MTextView) ViewHolder.get(view, R.id.tv_treat_time);
            RTextView tvTreatContent = (RTextView) ViewHolder.get(view,R.id.tv_treat_content);
            BTextView tvTreatState = (BTextView) ViewHolder.get(view,R.id.tv_treat_state);

            //设置控件显示内容
            tvTreatTitle.setText(entity.getEntName());
            tvTreatTime.setText(entity.getAddTime());
            tvTreatContent.setText(entity.getDangerContent());
            // The state column shows the reply content text.
            tvTreatState.setText(entity.getReplyContent());

            // The row id equals the position, so the view's getId() yields its index.
            view.setId(position);
            return view;
        }
        return null;
    }
}
