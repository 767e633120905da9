/*
 * Lists past orders, one row per entry, showing shop name, creation time and amount. The adapter
 * works on the list given to its constructor. setData empties and refills that same object and
 * then redraws, so the caller's list changes too and must be non-null.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.HistoryOrderBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class HistoryOrderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<HistoryOrderBean.DataBean> dataList;

    public HistoryOrderAdapter(Context context, List<HistoryOrderBean.DataBean> itemList) {
        this.mContext = context;
        this.dataList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is cleared before adding, so afterwards it holds exactly the new entries; an empty
     * argument leaves no rows.
     */
    public void setData(List<HistoryOrderBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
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
        final HistoryOrderBean.DataBean entity = dataList.get(position);
        if (entity != null) {
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_history_listview, null);
            } else {
                view = convertView;
            }

            //初始化ListView的Item布局控件
            BTextView tvHistoryTitle = (BTextView) ViewHolder.get(view, R.id.tv_history_title);
            MTextView tvHistoryTime = (MTextView) ViewHolder.get(view, R.id.tv_history_time);
            MTextView tvHistoryMoney = (MTextView) ViewHolder.get(view, R.id.tv_history_money);

            //设置控件显示内容
            tvHistoryTitle.setText(entity.getShopName());
            // The amount is turned into a String first, because setText given a bare int would be
            // taken as a string resource id.
            tvHistoryMoney.setText(String.valueOf(entity.getAmount()));
            tvHistoryTime.setText(entity.getCreateTime());
            return view;
        }
        return null;
    }
}
