/*
 * Feeds a grid of menu entries. setData replaces the held list and asks the grid to redraw, and
 * getView fills one cell per entry with an icon loaded by Glide, a name and a small marker view.
 * The marker starts hidden, then up to ten string flags on the entry are checked in a fixed order.
 * A flag equal to "1" shows the marker, any other non-null value hides it, and a null flag leaves
 * the earlier decision in place, so the last non-null flag in that order decides. Positions serve
 * as item ids.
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
import com.zalnonor.security.bean.SupermarketMenuBean;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SupermarketMenuAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Created empty in the constructor and changed only through setData, so it is not null here.
     */
    private List<SupermarketMenuBean> dataList;

    public SupermarketMenuAdapter(Context context) {
        mContext = context;
        dataList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<SupermarketMenuBean> list) {
        // Clearing before adding makes setData a full replacement, so an empty list empties the
        // grid; a null list throws from addAll.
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null entry makes getView return null instead of a cell.
        final SupermarketMenuBean entity = dataList.get(position);
        if (entity == null) return null;
        // A recycled convertView is reused with its old state, so every view property that varies
        // per entry is set again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, null);
        }
        ImageView imgMenuIcon = ViewHolder.get(convertView, R.id.img_menu_icon);
        MTextView tvMenuName = ViewHolder.get(convertView, R.id.tv_menu_name);
        View viewPoint = ViewHolder.get(convertView, R.id.view_point);
        // Reset first so that a recycled cell which showed the marker hides it when every flag on
        // this entry is null.
        viewPoint.setVisibility(View.GONE);
        Glide.with(mContext).load(entity.getIcon()).into(imgMenuIcon);
        tvMenuName.setText(entity.getName());
        // Example: Task = "1" and Exam = "0" ends hidden, because the Exam check runs later and
        // overwrites it; Task = "1" with all later flags null ends visible.
        if (entity.getIconNameTask() != null) {
            if (entity.getIconNameTask().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        if (entity.getIconNameHidden() != null) {
            if (entity.getIconNameHidden().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        if (entity.getIconNameTrain() != null) {
            if (entity.getIconNameTrain().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        if (entity.getIconNameExam() != null) {
            if (entity.getIconNameExam().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        if (entity.getIconNameSuggest() != null) {
            if (entity.getIconNameSuggest().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        if (entity.getIconNameDuty() != null) {
            if (entity.getIconNameDuty().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        if (entity.getIconNameEmail() != null) {
            if (entity.getIconNameEmail().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        if (entity.getIconNameBespeak() != null) {
            if (entity.getIconNameBespeak().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        if (entity.getIconNameWzzl() != null) {
            if (entity.getIconNameWzzl().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        if (entity.getIconNameBigHidden() != null) {
            if (entity.getIconNameBigHidden().equals("1")) {
                viewPoint.setVisibility(View.VISIBLE);
            } else {
                viewPoint.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
