/*
 * Fills a grid with one picture per entry, loaded by Glide from each entry's icon path. setData
 * copies the entries into the adapter's own list and redraws, so the grid stays empty until it is
 * called.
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
import com.zalnonor.security.bean.GridViewBean;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * function:详情页图片宫格适配器，每格显示一张图片
 */

public class ReportDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created empty in the constructor and only refilled by setData, so getCount is zero before
     * the first call and never meets null.
     */
    private List<GridViewBean> dataList;
    private LayoutInflater inflater;

    public ReportDetailAdapter(Context context) {
        this.mContext = context;
        this.dataList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces rather than appends: the old entries are cleared first, and a null list would make
     * addAll throw.
     */
    public void setData(List<GridViewBean> list) {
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
        // Ids equal positions, so an id does not follow an entry that moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewBean entity = dataList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_report_listview, null);
        }
        // The image view is looked up on every bind, whether the cell is new or recycled.
        ImageView imgReportPic = ViewHolder.get(convertView, R.id.img_report_pic);
        // An empty icon loads null, so a recycled cell shows ic_launcher, not its old picture.
        Glide.with(mContext)
                .load(Utils.isStringEmpty(entity.getImgIcon()) ? null : Utils.getImagePath(entity.getImgIcon()))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imgReportPic);
        return convertView;
    }
}
