/*
 * Renders a list of answer options as rows, colouring each option name and showing either a result
 * icon or the option number. setData replaces the rows, setSelection records the chosen row and
 * whether it is checked, and getView applies the styling. Styling runs in two passes. The first
 * pass uses each record's isRight code. The second depends on the type given to the constructor,
 * and it can overwrite isRight on the record itself, so the stored code follows what was last
 * drawn.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.ErrorBookDetailsBean;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ErrorBookDetailsListAdapter extends BaseAdapter {
    private List<ErrorBookDetailsBean.DataBean.RecordBean> dataList;
    private String type;
    private Context mContext;
    private LayoutInflater inflater;
    //选中的position
    private int selectId = -1;

    /**
     * Read only for types other than "0" and "2". There, false turns the selected row back to its
     * plain look.
     */
    private boolean isCheck;

    /**
     * Copies the items into the adapter's own list, so later edits to the caller's list do not
     * show up here.
     */
    public void setData(List<ErrorBookDetailsBean.DataBean.RecordBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public ErrorBookDetailsListAdapter(Context context, String type) {
        this.mContext = context;
        this.type = type;
        dataList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only stores the values. Rows change the next time getView runs, for example after
     * notifyDataSetChanged. selectId starts at -1, which matches no row.
     */
    public void setSelection(int postion, boolean isCheck) {
        this.selectId = postion;
        this.isCheck = isCheck;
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
        View itemView = null;
        final ErrorBookDetailsBean.DataBean.RecordBean entity = dataList.get(position);
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_result_answer, null);
            }

            ImageView imgResultIcon = (ImageView) ViewHolder.get(convertView, R.id.img_result_icon);
            MTextView tvResultName = (MTextView) ViewHolder.get(convertView, R.id.tv_result_name);
            MTextView tvResultNumber = (MTextView) ViewHolder.get(convertView, R.id.tv_result_number);

            //空间赋值
            tvResultNumber.setText(entity.getOptionNumber());
            tvResultName.setText(entity.getOptionValue());

            // isRight "1" shows the name in green with the number. "2" and "3" show the icon in
            // place of the number, with 9ada and red text. Any other code shows the number with
            // 3333 text. A null isRight throws here.
            if (entity.getIsRight().equals("1")) {
                tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_green));
                imgResultIcon.setVisibility(View.GONE);
                tvResultNumber.setVisibility(View.VISIBLE);
            } else if (entity.getIsRight().equals("2")) {
                tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_9ada));
                imgResultIcon.setVisibility(View.VISIBLE);
                tvResultNumber.setVisibility(View.GONE);
            } else if (entity.getIsRight().equals("3")) {
                tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
                imgResultIcon.setVisibility(View.VISIBLE);
                tvResultNumber.setVisibility(View.GONE);
            } else {
                tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_3333));
                imgResultIcon.setVisibility(View.GONE);
                tvResultNumber.setVisibility(View.VISIBLE);
            }

            // For types "0" and "2" this pass repaints every row, so the styling above never
            // lasts. The selected row becomes "1" with the icon, and every other row becomes "0"
            // with the number.
            if (type.equals("0") || type.equals("2")) {
                if (selectId == position) {
                    entity.setIsRight("1");
                    tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_9ada));
                    imgResultIcon.setVisibility(View.VISIBLE);
                    tvResultNumber.setVisibility(View.GONE);
                } else {
                    entity.setIsRight("0");
                    tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_3333));
                    imgResultIcon.setVisibility(View.GONE);
                    tvResultNumber.setVisibility(View.VISIBLE);
                }
            } else {
                // For any other type, only the selected row changes and the rest keep the styling
                // from isRight. For example, setSelection(2, true) marks row 2 as "1" with the
                // icon. setSelection(2, false) runs these lines and then undoes them, leaving row
                // 2 as "0" with the number.
                if (selectId == position) {
                    entity.setIsRight("1");
                    imgResultIcon.setVisibility(View.VISIBLE);
                    tvResultNumber.setVisibility(View.GONE);
                    tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_9ada));

                    if (!isCheck) {
                        entity.setIsRight("0");
                        imgResultIcon.setVisibility(View.GONE);
                        tvResultNumber.setVisibility(View.VISIBLE);
                        tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_3333));
                    }
                }
            }
            itemView = convertView;
        }
        // Null when the record at this position is null.
        return itemView;
    }
}
