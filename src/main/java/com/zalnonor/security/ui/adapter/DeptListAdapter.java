package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.http.response.DeptListBean;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门选择列表，每行显示部门名称
 */
public class DeptListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DeptListBean> dataList = new ArrayList<>();

    public DeptListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<DeptListBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public DeptListBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dept_list, parent, false);
        }
        TextView tvDeptName = ViewHolder.get(convertView, R.id.tv_dept_name);
        tvDeptName.setText(dataList.get(position).getDepName());
        return convertView;
    }
}
