package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.CityListBean;
import com.zalnonor.security.fonts.RTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * function:城市列表适配器
 */

public class CityListAdapter extends BaseAdapter {

    /**
     * Position of the highlighted row. The start value of -1 highlights none.
     */
    private int select = -1;
    private List<CityListBean.DataBean> dataList;
    private LayoutInflater inflater;
    private Context mContext;

    public CityListAdapter(Context context) {
        this.mContext = context;
        this.dataList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<CityListBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList==null?0:dataList.size();
    }

    /**
     * Redraws every row, so the old highlight is cleared and the new one drawn. Any value outside
     * 0 to count-1 leaves no row highlighted.
     */
    public void setSelectItem(int select) {
        this.select = select;
        notifyDataSetChanged();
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
        final CityListBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_listview, null);
        }
        LinearLayout layoutCityItem = ViewHolder.get(convertView,R.id.layout_city_item);
        ImageView imageCity = ViewHolder.get(convertView,R.id.image_city);
        RTextView tvCityTitle = ViewHolder.get(convertView, R.id.tv_city_title);
        // On every bind, the row's view id is overwritten with its position.
        convertView.setId(position);

        tvCityTitle.setText(entity.getName());
        // Both branches set visibility, background and text colour, because a recycled row would
        // otherwise keep the look of its previous position.
        if (select == position) {
            imageCity.setVisibility(View.VISIBLE);
            layoutCityItem.setBackgroundResource(R.color.color_f2f2);
            tvCityTitle.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        } else {
            imageCity.setVisibility(View.GONE);
            layoutCityItem.setBackgroundResource(R.color.white);
            tvCityTitle.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
        return convertView;
    }
}
