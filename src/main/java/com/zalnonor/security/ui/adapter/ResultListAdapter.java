/*
 * Draws the options of one exam question and marks each as chosen or not. The owning adapter
 * passes the question type and calls setData with the parsed options. getView then styles each row
 * from the option's select flag, and in back mode or for multiple-choice questions also writes
 * that flag into the option's isRight value. setSelection and setBackSelection store a position
 * and the back flag for the next redraw.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnonor.security.R;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ResultListAdapter extends BaseAdapter {

    private Context mContext;

    private List<ExamManageBean.OptionsBean> dataList = new ArrayList<>();

    private LayoutInflater inflater;

    private int selectId = -1;

    private String type;

    /**
     * Once true, getView treats every question type the same way and records isRight for each
     * option.
     */
    private boolean isBack = false;

    /**
     * The parameter is the question type string, which getView compares with "0" and "2".
     */
    public ResultListAdapter(Context context, String isSingle) {
        this.mContext = context;
        type = isSingle;
        dataList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Copies into the adapter's own list; a null argument throws from addAll.
     */
    public void setData(List<ExamManageBean.OptionsBean> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Neither this nor setBackSelection calls notifyDataSetChanged, so a change shows only when
     * the list is next redrawn.
     */
    public void setSelection(int postion, boolean isCheck) {
        this.selectId = postion;
    }

    public void setBackSelection(int index, int postion, boolean isCheck, boolean isBack) {
        this.selectId = postion;
        this.isBack = isBack;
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
        ExamManageBean.OptionsBean entity = this.dataList.get(position);
            if (entity == null) {
                return null;
            }
            View v = convertView;
            if (v == null) {
                v = inflater.inflate(R.layout.item_result_answer, null);
            }
            ImageView imgResultIcon = ViewHolder.get(v, R.id.img_result_icon);
            TextView tvResultName = ViewHolder.get(v, R.id.tv_result_name);
            TextView tvResultNumber = ViewHolder.get(v, R.id.tv_result_number);
            tvResultNumber.setText(entity.getOptionNumber());
            tvResultName.setText(entity.getOptionValue());
            // Every branch sets the text color and both visibilities, so a recycled row never
            // keeps the look of the option it showed before.
            if (isBack) {
                if (entity.isSelect()) {
                    // Drawing a row changes the option itself: isRight becomes "1" for a selected
                    // option and "0" otherwise.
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
                // Outside back mode, types "0" and "2" change only the look and leave isRight as
                // it was. Every other type goes to the branch below, which also writes isRight.
                if (type.equals("0") || type.equals("2")) {
                    if (entity.isSelect()) {
                        tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_9ada));
                        imgResultIcon.setVisibility(View.VISIBLE);
                        tvResultNumber.setVisibility(View.GONE);
                    } else {
                        tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_3333));
                        imgResultIcon.setVisibility(View.GONE);
                        tvResultNumber.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!entity.isSelect()) {
                        entity.setIsRight("0");
                        imgResultIcon.setVisibility(View.GONE);
                        tvResultNumber.setVisibility(View.VISIBLE);
                        tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_3333));
                    } else {
                        entity.setIsRight("1");
                        imgResultIcon.setVisibility(View.VISIBLE);
                        tvResultNumber.setVisibility(View.GONE);
                        tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_9ada));
                    }
                }
            }
            return v;
    }
}
