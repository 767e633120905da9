/*
 * Lists check dates, one text row per entry, reusing a row when the list view offers one. The
 * adapter keeps the caller's list object itself, so later changes to that list appear once the
 * adapter is notified.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.SecurityDateBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * 其他安全检查日期
 */

public class SecurityDateAdapter extends BaseAdapter {

    private List<SecurityDateBean.DataBean> dataList;
    private LayoutInflater inflater;
    private Context mContext;

    public SecurityDateAdapter(Context context, List<SecurityDateBean.DataBean> itemList) {
        dataList = itemList;
        mContext = context;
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
        SecurityDateBean.DataBean entity = dataList.get(position);
        // A null entry produces a null view rather than a row.
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_security_datetime, null);
            }
            BTextView tvSafetyTitle = ViewHolder.get(convertView, R.id.tv_security_title);
            tvSafetyTitle.setText(entity.getDate());
            // The row's id is set to its position, so a click handler can read the position from
            // the view.
            convertView.setId(position);
            return convertView;
        }
        return null;
    }
}
