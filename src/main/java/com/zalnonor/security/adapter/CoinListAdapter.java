/*
 * Fills a list of coin records; each row shows a record's content, add time and coin amount in
 * three text views.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.CoinListBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * 金币记录适配器：每行显示来源、时间和金币数（列表由调用方持有，改动后 notifyDataSetChanged）
 */
public class CoinListAdapter extends BaseAdapter {
    /**
     * The caller's own list, held by reference; it must not be null, because getCount reads its
     * size directly.
     */
    private List<CoinListBean.DataBean> dataList;
    private LayoutInflater inflater;

    public CoinListAdapter(Context context, List<CoinListBean.DataBean> dataList) {
        this.dataList = dataList;
        // LayoutInflater.from looks up the same system inflater that the other adapters fetch with
        // getSystemService.
        inflater = LayoutInflater.from(context);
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
        CoinListBean.DataBean entity = dataList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coin_listview, null);
        }
        BTextView tvCoinTitle = ViewHolder.get(convertView, R.id.tv_coin_title);
        MTextView tvCoinTime = ViewHolder.get(convertView, R.id.tv_coin_time);
        BTextView tvCoinNumber = ViewHolder.get(convertView, R.id.tv_coin_number);
        tvCoinTitle.setText(entity.getContent());
        tvCoinTime.setText(entity.getAddTime());
        // The coin value is already a String, so it is shown exactly as received; no number
        // formatting happens here.
        tvCoinNumber.setText(entity.getCoin());
        return convertView;
    }
}
