/*
 * Feeds a grid of menu entries, each cell showing an icon loaded by Glide and a name. setData
 * copies the given list into the adapter's own list and refreshes the grid. getView inflates a
 * cell only when no recycled view is offered.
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
import com.zalnonor.security.bean.SafetyMenuBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全管理
 */

public class SafetyMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<SafetyMenuBean> dataList;
    private LayoutInflater inflater;

    public SafetyMenuAdapter(Context context) {
        this.mContext = context;
        this.dataList = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears before adding, so the grid shows exactly the latest list; the argument's elements are
     * copied into the adapter's own list, not kept by reference.
     */
    public void setData(List<SafetyMenuBean> list) {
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
        SafetyMenuBean entity = dataList.get(position);
        // A null entry yields a null view instead of a cell.
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_menu_gridview,
                        null);
            }
            ImageView imgGridTitle = ViewHolder.get(convertView,
                    R.id.img_grid_title);
            BTextView tvGridTitle = ViewHolder.get(convertView,
                    R.id.tv_grid_title);
            Glide.with(mContext).load(entity.getIcon()).into(imgGridTitle);
            tvGridTitle.setText(entity.getName());
            // The view's id is set to its position, so code reading the clicked view's id gets the
            // position.
            convertView.setId(position);
            return convertView;
        }
        return null;
    }
}
