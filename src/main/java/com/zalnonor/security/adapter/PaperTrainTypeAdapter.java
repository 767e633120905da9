/*
 * Lists paper training types as text rows, reusing the city row layout with its image hidden. The
 * adapter owns its list. setData copies the given items into it and redraws. setSelectItem stores
 * a position and redraws. The row view's id is set to its position on each bind.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.PaperTrainTypeBean;
import com.zalnonor.security.fonts.RTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷培训类型适配器
 */

public class PaperTrainTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned and created empty, so getCount is 0 until setData runs.
     */
    private List<PaperTrainTypeBean.DataBean> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private int select = -1;

    public PaperTrainTypeAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies elements rather than keeping the caller's list. A null argument throws, because
     * addAll rejects null.
     */
    public void setData(List<PaperTrainTypeBean.DataBean> data) {
        this.dataList.clear();
        this.dataList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    public void setSelectItem(int position) {
        this.select = position;
        this.notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaperTrainTypeBean.DataBean entity = dataList.get(position);
        // A null entry yields no row view.
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            // The shared city row layout is inflated once per new row and reused after that.
            convertView = inflater.inflate(R.layout.item_city_listview, null);
        }
        ImageView image_city = (ImageView) ViewHolder.get(convertView, R.id.image_city);
        RTextView tv_city_title = (RTextView) ViewHolder.get(convertView, R.id.tv_city_title);
        convertView.setId(position);
        // The icon is hidden again on every bind, so a recycled row never shows it.
        image_city.setVisibility(View.GONE);
        tv_city_title.setText(entity.getTypeName());
        return convertView;

    }
}
