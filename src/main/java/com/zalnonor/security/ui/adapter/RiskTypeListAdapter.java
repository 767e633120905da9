package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.http.response.RiskTypeListBean;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 风险类型/风险等级列表，每行显示一个名称
 */
public class RiskTypeListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<RiskTypeListBean> dataList = new ArrayList<>();

    public RiskTypeListAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The items are copied into this adapter's own list.
     */
    public void setData(List<RiskTypeListBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_risk_type, null);
        }
        TextView tvTypeName = ViewHolder.get(convertView, R.id.tv_risk_type_name);
        tvTypeName.setText(dataList.get(position).getName());
        return convertView;
    }
}
