/*
 * Lists consultation entries, each row showing the consultation text and its time from an element
 * of a list held by reference. setData empties and refills that same list and tells the view to
 * redraw. Rows have no click handlers.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.MineConsultBean;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class MineConsultAdapter extends BaseAdapter {

    private Context mContext;
    private List<MineConsultBean.DataBean> dataList;
    private LayoutInflater inflater;

    public MineConsultAdapter(Context mContext, List<MineConsultBean.DataBean> dataList) {
        this.mContext = mContext;
        // Kept by reference, so the caller's list and this adapter's rows are the same object.
        this.dataList = dataList;
        this.inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    public void setData(List<MineConsultBean.DataBean> pDatas){
        // clear runs before addAll, so pDatas must not be the held list itself, or no rows would
        // remain.
        dataList.clear();
        dataList.addAll(pDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return dataList==null ? 0 :dataList.size();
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
        final MineConsultBean.DataBean entity=dataList.get(position);
        if (entity==null){
            return null;
        }
        if (convertView==null){
            // A recycled view is reused without inflating, and both texts below are rewritten for
            // the current entry.
            convertView=inflater.inflate(R.layout.item_consult_listview,null);
        }
        MTextView tv_consult_title=ViewHolder.get(convertView,R.id.tv_consult_title);
        MTextView tv_consult_time=ViewHolder.get(convertView,R.id.tv_consult_time);
        tv_consult_time.setText(entity.getConsultTime());
        tv_consult_title.setText(entity.getConsult());
        return convertView;
    }
}
