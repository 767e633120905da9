/*
 * Shows a list of duties, one title per row, coloured by the entity's warning flag, and reports
 * which duty was tapped. setData replaces the rows and refreshes the list. A callback registered
 * through setOnClickListener receives the tapped entity's id.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.SafetyMemberBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DutyListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<SafetyMemberBean.DataBean> dataList;
    private IDutyCallBack callBack;

    public DutyListAdapter(Context context) {
        this.mContext = context;
        // Starts with an empty list it owns, so getCount works before any setData call.
        this.dataList = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the items into the adapter's own list; the caller's list is not kept. A null argument
     * makes addAll throw a NullPointerException.
     */
    public void setData(List<SafetyMemberBean.DataBean> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays null when the entity is null, so such a position yields no row view.
        View itemView = null;
        final SafetyMemberBean.DataBean entity = dataList.get(position);
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_duty_listview,null);
            }
            BTextView tvDutyTitle = ViewHolder.get(convertView, R.id.tv_duty_title);
            tvDutyTitle.setText(entity.getDuty());
            // Flag "0" uses the color_6666 resource and any other value red; getIsWaring must not
            // return null.
            if(entity.getIsWaring().equals("0")){
                tvDutyTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_6666));
            }else{
                tvDutyTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_red));
            }
            tvDutyTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a callback is registered are ignored.
                    if(callBack != null){
                        callBack.setOnClickListener(entity.getId());
                    }
                }
            });
            itemView = convertView;
        }
        return itemView;
    }

    public interface IDutyCallBack{
        public void setOnClickListener(String id);
    }
    /**
     * Only one callback is held; registering again replaces it.
     */
    public void setOnClickListener(IDutyCallBack callBack){
        this.callBack=callBack;
    }
}
