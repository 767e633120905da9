package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.http.response.AllWorkTypeBean;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 工种（及政治面貌）选择列表，每行显示名称
 */
public class WorkTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AllWorkTypeBean> dataList = new ArrayList<>();

    public WorkTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<AllWorkTypeBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public AllWorkTypeBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_type, parent, false);
        }
        TextView tvWorkTypeName = ViewHolder.get(convertView, R.id.tv_work_type_name);
        tvWorkTypeName.setText(dataList.get(position).getWorkTypeName());
        return convertView;
    }
}
