/*
 * Shows report pictures, one image cell per GridViewBean. setData replaces the adapter's own list
 * and refreshes the view. getView then loads each entry's icon with Glide into a reused or newly
 * inflated cell.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.http.bean.GridViewBean;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's list are not
     * seen until setData is called again.
     */
    private List<GridViewBean> dataList;
    private LayoutInflater inflater;

    public ReportDetailAdapter(Context context) {
        mContext = context;
        dataList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The argument must not be null, since ArrayList.addAll throws on null; an empty list leaves
     * the adapter with no cells.
     */
    public void setData(List<GridViewBean> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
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
        // The id is simply the position, so ids do not stay with an entry across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewBean entity = this.dataList.get(position);
        if (entity == null) return null;
        View v = convertView;
        if (v == null) {
            // A view is inflated only when no convertView is offered for reuse.
            v = inflater.inflate(R.layout.item_report_listview, null);
        }
        ImageView imgMenuIcon = ViewHolder.get(v, R.id.img_report_pic);
        // Glide shows ic_launcher while loading and also when the load fails.
        // An empty icon loads null, so a recycled cell shows ic_launcher, not its old picture.
        Glide.with(mContext)
                .load(Utils.isStringEmpty(entity.getImgIcon()) ? null : Utils.getImagePath(entity.getImgIcon()))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imgMenuIcon);
        return v;
    }
}
