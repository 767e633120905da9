/*
 * Lists hazard rectification records as read-only rows: company name, add time, hazard content and
 * reply content. The adapter holds the caller's list by reference with no copy and no setData.
 * After changing that list, the caller must call notifyDataSetChanged. The rows have no click
 * handling.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.QualityHiddenTreatBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.fonts.RTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * 隐患整改适配器
 */
public class QualityHiddenTreatAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is used directly, so edits to it show up after the next redraw.
     */
    private List<QualityHiddenTreatBean.DataBean> dataList;
    private LayoutInflater inflater;

    public QualityHiddenTreatAdapter(Context mContext, List<QualityHiddenTreatBean.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Zero when the constructor got no list. getItem and getView assume a non-null list.
        return (dataList == null) ? 0 : dataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        QualityHiddenTreatBean.DataBean entity = dataList.get(position);
        // A null entry yields no row view.
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            // The hazard row layout is inflated once per new row and reused after that. Every text
            // is set again on each bind.
            convertView = inflater.inflate(R.layout.item_hidden_listview, null);
        }
        BTextView tv_treat_title = (BTextView) ViewHolder.get(convertView, R.id.tv_treat_title);
        MTextView tv_treat_time = (MTextView) ViewHolder.get(convertView, R.id.tv_treat_time);
        RTextView tv_treat_content = (RTextView) ViewHolder.get(convertView, R.id.tv_treat_content);
        BTextView tv_treat_state = (BTextView) ViewHolder.get(convertView, R.id.tv_treat_state);
        tv_treat_title.setText(entity.getEntName());
        tv_treat_time.setText(entity.getAddTime());
        tv_treat_content.setText(entity.getDangerContent());
        // The view in the state slot shows the reply text.
        tv_treat_state.setText(entity.getReplyContent());
        // The row view's id is set to its position, so a recycled view changes id on each bind.
        convertView.setId(position);
        return convertView;
    }

}
