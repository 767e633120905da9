/*
 * Feeds a ListView with suggestion entries from the list passed to the constructor, which the
 * adapter keeps by reference rather than copying. Each row shows the enterprise name, the time and
 * the suggestion text, plus a reply state reduced to two labels. A row view is inflated once and
 * then reused when the list hands it back for another position.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.RationalizeBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class RationalizeAdapter extends BaseAdapter {

    private List<RationalizeBean.DataBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;

    public RationalizeAdapter(Context context, List<RationalizeBean.DataBean> itemList) {
        this.dataList = itemList;
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives;
        // getItem and getView still index the list directly.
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
        RationalizeBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_safety_listview, null);
        }
        BTextView tvSafetyTitle = ViewHolder.get(convertView, R.id.tv_safety_title);
        MTextView tvSafetyDatetime = ViewHolder.get(convertView, R.id.tv_safety_datetime);
        MTextView tvSafetyContent = ViewHolder.get(convertView, R.id.tv_safety_content);
        MTextView tvSafetyState = ViewHolder.get(convertView, R.id.tv_safety_state);
        tvSafetyTitle.setText(entity.getEntName());
        tvSafetyDatetime.setText(entity.getAddTime());
        tvSafetyContent.setText(entity.getSuggestContent());

        // Only the exact unreplied label is shown as it is; any other reply content, including
        // real reply text, is shown as the replied label, so a row never shows the reply itself.
        if (entity.getReplyContent().equals("未回复"))
            tvSafetyState.setText(entity.getReplyContent());
        else
            tvSafetyState.setText("已回复");

        // A recycled row gets its id rewritten on every bind, so the id matches the position now
        // shown and not the one the row was created for.
        convertView.setId(position);
        return convertView;
    }
}
