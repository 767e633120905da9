/*
 * Feeds a ListView with demand entries: each row shows the title, department, creator and
 * formatted add time, and a tap on the row opens NeedDetailsActivity for that entry's id. The
 * constructor keeps the caller's list by reference, so setData and the caller share one list
 * object. getView reads that list by position and reuses recycled rows, finding their child views
 * through ViewHolder on every bind.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.CompanyNeedBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.ui.employee.NeedDetailsActivity;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * function:企业档案需求列表适配器
 */

public class CompanyNeedAdapter extends BaseAdapter {

    /**
     * This is the same list object the caller passed in, and setData clears and refills it in
     * place, so the caller's list changes too.
     */
    private List<CompanyNeedBean.DataBean> dataList;
    private LayoutInflater inflater;
    private Context mContext;

    public CompanyNeedAdapter(Context context, List<CompanyNeedBean.DataBean> itemList) {
        this.mContext = context;
        this.dataList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the contents in place and then redraws. The list given here must not be this
     * adapter's own list, because clear runs first. The list given to the constructor must not be
     * null, or clear throws.
     */
    public void setData(List<CompanyNeedBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list from the constructor shows as an empty list instead of failing here.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id does not stay with its entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CompanyNeedBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_need_listview, null);
        }
        BTextView tvNeedTitle= ViewHolder.get(convertView, R.id.tv_need_title);
        LinearLayout ll_all= ViewHolder.get(convertView, R.id.ll_all);
        MTextView tvNeedDepart= ViewHolder.get(convertView, R.id.tv_need_depart);
        MTextView tvNeedName= ViewHolder.get(convertView, R.id.tv_need_name);
        MTextView tvNeedDatetime= ViewHolder.get(convertView, R.id.tv_need_datetime);

        tvNeedTitle.setText(entity.getTitle());
        tvNeedDepart.setText(entity.getDepartment());
        tvNeedName.setText(entity.getCreater());
        tvNeedDatetime.setText(DateUtils.formatToDateString(entity.getAddTime()));
        // The listener is replaced on every bind, so a recycled row always opens the entry it
        // shows now. mContext must be an Activity, because the intent sets no
        // FLAG_ACTIVITY_NEW_TASK.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NeedDetailsActivity.class);
                intent.putExtra("id", entity.getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
