/*
 * Shows company honor pictures, one image per row, loaded with Glide from each entry's image URL.
 * setData replaces the adapter's own copy of the entries and redraws the list.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.bean.CompanyHonorBean;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * function:企业荣誉图片列表适配器
 */

public class CompanyHonorAdapter extends BaseAdapter {

    /**
     * Starts empty and is never null; setData copies into it, so the caller's list can change
     * afterwards without effect here.
     */
    private List<CompanyHonorBean> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public CompanyHonorAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<CompanyHonorBean> list) {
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
        // Row ids come from the entries' own ids, not from their positions.
        return dataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyHonorBean entity = dataList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_honor_listview, null);
        }
        ImageView imgHonor = ViewHolder.get(convertView, R.id.img_honor);
        // A non-empty URL is first passed through Utils.getImagePath, and Glide loads the result.
        if (!Utils.isStringEmpty(entity.getImgURL())) {
            Glide.with(mContext).load(Utils.getImagePath(entity.getImgURL())).into(imgHonor);
        } else {
            // The cast picks the String overload of load; loading null still makes Glide replace
            // the earlier request on this view, so a recycled row drops its old picture.
            Glide.with(mContext).load((String) null).into(imgHonor);
        }
        return convertView;
    }
}
