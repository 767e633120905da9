/*
 * Binds a list of technology entries to rows showing a name, a subtitle and a photo loaded by
 * Glide. The list given to the constructor is held directly and there is no setter, so changes
 * made to it reach the screen only after the adapter is notified.
 */
package com.zalnonor.security.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.bean.TechnologyHomeBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class TechnologyHomeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<TechnologyHomeBean.DataBean> itemList;

    public TechnologyHomeAdapter(Context context, List<TechnologyHomeBean.DataBean> itemList) {
        mContext = context;
        this.itemList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TechnologyHomeBean.DataBean entity = itemList.get(position);
        if (entity == null) return null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_technology_listview, null);
        }
        ImageView imgTechnologyPhoto = ViewHolder.get(convertView, R.id.img_technology_photo);
        BTextView tvTechnologyName = ViewHolder.get(convertView, R.id.tv_technology_name);
        MTextView tvTechnologyDesc = ViewHolder.get(convertView, R.id.tv_technology_desc);
        tvTechnologyName.setText(entity.getTechnologyName());
        tvTechnologyDesc.setText(entity.getSubHead());
        // A non-empty picture path goes through Utils.getImagePath to build the load address.
        if (!Utils.isStringEmpty(entity.getEquipmentPic())) {
            Glide.with(mContext)
                    .load(Utils.getImagePath(entity.getEquipmentPic()))
                    .into(imgTechnologyPhoto);
        } else {
            // Loading null through Glide clears any image a recycled row still held.
            Glide.with(mContext).load((String) null).into(imgTechnologyPhoto);
        }
        // The row's view id is set to its position, so code holding the view can read the position
        // back from it.
        convertView.setId(position);
        return convertView;
    }
}
