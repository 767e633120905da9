/*
 * Lists provinces and highlights a single selected row. setData copies the given items into a list
 * owned by the adapter and redraws. setSelectItem records a position and redraws. getView then
 * gives that row a visible marker, a grey background and primary-colour text, and every other row
 * a hidden marker, white background and black text.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.ProvinceListBean;
import com.zalnonor.security.fonts.RTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份适配器
 */

public class ProvinceListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned and created empty, so getCount is 0 until setData runs.
     */
    private List<ProvinceListBean.DataBean> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * -1 means no row is highlighted, since positions start at 0.
     */
    private int select = -1;

    public ProvinceListAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies elements. The stored selection is not reset, so after a reload the same index
     * highlights whichever province is now at that position.
     */
    public void setData(List<ProvinceListBean.DataBean> data) {
        this.dataList.clear();
        this.dataList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    /**
     * Any index outside the list, such as -1, clears the highlight because no position matches it.
     */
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
        ProvinceListBean.DataBean entity = dataList.get(position);
        // A null entry yields no row view.
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_province_listview, null);
        }
        LinearLayout layout_class_item = (LinearLayout) ViewHolder.get(convertView, R.id.layout_class_item);
        View view_class = ViewHolder.get(convertView, R.id.view_class);
        RTextView tv_class_title = (RTextView) ViewHolder.get(convertView, R.id.tv_class_title);
        // The row view's id is set to its position, so a recycled view changes id on each bind.
        convertView.setId(position);
        tv_class_title.setText(entity.getName());
        // Both branches set all three properties. A recycled row that was highlighted therefore
        // loses the highlight when it is bound to another position.
        if (select == position) {
            view_class.setVisibility(View.VISIBLE);
            layout_class_item.setBackgroundResource(R.color.color_f2f2);
            tv_class_title.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        } else {
            view_class.setVisibility(View.GONE);
            layout_class_item.setBackgroundResource(R.color.white);
            tv_class_title.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
        return convertView;
    }
}
