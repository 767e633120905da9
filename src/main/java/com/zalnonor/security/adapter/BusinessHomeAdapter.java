/*
 * Feeds an AdapterView with one row per business entry, using the platform's one-line
 * simple_list_item_1 layout, whose single TextView has the id android.R.id.text1.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnonor.security.bean.BusinessHomeBean;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * function:企业信息列表适配器
 */

public class BusinessHomeAdapter extends BaseAdapter {

    private List<BusinessHomeBean.DataBean> dataList;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, not copied, so the caller's changes show after
     * notifyDataSetChanged.
     */
    public BusinessHomeAdapter(Context context, List<BusinessHomeBean.DataBean> itemList) {
        this.dataList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing before data
        // arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to recycle; a recycled row only gets new
            // text.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
        }
        TextView tvBusinessId = ViewHolder.get(convertView, android.R.id.text1);
        // The entry carries only its id, so the row shows that.
        tvBusinessId.setText(dataList.get(position).getId());
        return convertView;
    }
}
