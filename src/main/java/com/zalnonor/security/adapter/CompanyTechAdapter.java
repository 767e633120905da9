/*
 * Shows technique entries in the same row layout as the demand list, filling the title,
 * department, creator and formatted add time. Unlike the demand list it sets no click listener, so
 * any tap handling is left to whoever owns the list view. Entries come from the caller's list,
 * which is kept by reference.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.TechniqueHomeBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * function:技术列表适配器
 */

public class CompanyTechAdapter extends BaseAdapter {

    private List<TechniqueHomeBean.DataBean> itemList;
    private LayoutInflater inflater;
    private Context mContext;

    public CompanyTechAdapter(Context context, List<TechniqueHomeBean.DataBean> itemList) {
        this.mContext = context;
        this.itemList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem and getView still index the list directly.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TechniqueHomeBean.DataBean entity = itemList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            // This reuses item_need_listview, so the ViewHolder lookups below must use that
            // layout's ids.
            convertView = inflater.inflate(R.layout.item_need_listview, null);
        }
        BTextView tvNeedTitle = ViewHolder.get(convertView, R.id.tv_need_title);
        MTextView tvNeedDepart = ViewHolder.get(convertView, R.id.tv_need_depart);
        MTextView tvNeedName = ViewHolder.get(convertView, R.id.tv_need_name);
        MTextView tvNeedDatetime = ViewHolder.get(convertView,R.id.tv_need_datetime);
        // The row view's id is overwritten with its position on every bind, so a recycled row
        // carries the id of the row it shows now. For example, a view first bound at 0 and then
        // rebound at 7 ends with id 7.
        convertView.setId(position);

        tvNeedDatetime.setText(DateUtils.formatToDateString(entity.getAddTime()));
        tvNeedTitle.setText(entity.getTitle());
        tvNeedDepart.setText(entity.getDepartment());
        tvNeedName.setText(entity.getCreater());
        return convertView;
    }
}
