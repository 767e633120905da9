/*
 * Binds company equipment entries to rows of item_device_listview; each row shows an entry's
 * title, creator and department, read again on every bind.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.EquipmentHomeBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * function:企业设备列表适配器，点击由表格的OnItemClickListener处理
 */

public class CompanyDeviceAdapter extends BaseAdapter {

    private List<EquipmentHomeBean.DataBean> dataList;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, not copied, so the caller's changes show after
     * notifyDataSetChanged.
     */
    public CompanyDeviceAdapter(Context context, List<EquipmentHomeBean.DataBean> itemList) {
        this.dataList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so the adapter can be attached before the data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentHomeBean.DataBean entity = dataList.get(position);
        if (convertView == null) {
            // A new row is inflated only when there is none to recycle; a recycled row has all
            // three texts overwritten each time.
            convertView = inflater.inflate(R.layout.item_device_listview, null);
        }
        BTextView tvDeviceTitle = ViewHolder.get(convertView, R.id.tv_device_title);
        MTextView tvDevicePurpose = ViewHolder.get(convertView, R.id.tv_device_purpose);
        MTextView tvDeviceSeller = ViewHolder.get(convertView, R.id.tv_device_seller);

        tvDeviceTitle.setText(entity.getTitle());
        // The purpose view shows getCreater() and the seller view shows getDepartment(), whatever
        // their ids suggest.
        tvDevicePurpose.setText(entity.getCreater());
        tvDeviceSeller.setText(entity.getDepartment());
        return convertView;
    }
}
