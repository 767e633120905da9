/*
 * Shows the answer options of one exam question and paints each one as chosen or not, writing the
 * result back into the option bean's isRight field ("1" chosen, "0" not). The question type string
 * is fixed in the constructor: "0" and "2" are treated as single choice, anything else as multiple
 * choice. Callers report a tap with setSelection, or restore earlier answers with
 * setBackSelection, and then must trigger a redraw themselves, since neither method calls
 * notifyDataSetChanged. getView then works out each row's look from selectId and isCheck, or from
 * isCheckMap in review mode.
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
import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultListAdapter extends BaseAdapter {

    private List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;
    private String type;
    /**
     * Whether the last tapped option ended up checked; read only in multiple-choice mode, for the
     * row at selectId.
     */
    private boolean isCheck;
    /**
     * Position of the last tapped option; -1 matches no row, so before any tap a single-choice
     * list shows nothing selected.
     */
    private int selectId = -1;
    /**
     * Checked state per position, filled only by setBackSelection and read only while isBack is
     * true.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private boolean isBack = false;

    public ResultListAdapter(Context context, String isSingle) {
        mContext = context;
        type = isSingle;
        this.dataList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isCheckMap.clear();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    public void setData(List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelection(int postion, boolean isCheck) {
        this.selectId = postion;
        this.isCheck = isCheck;
    }

    /**
     * Called once per option when restoring answers: index is the isCheckMap key, and isBack
     * switches getView to map-driven painting until a call passes false.
     */
    public void setBackSelection(int index, int postion, boolean isCheck, boolean isBack) {
        this.selectId = postion;
        isCheckMap.put(index, isCheck);
        this.isCheck = isCheck;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExamManageBean.DataBean.SubjectsBean.OptionsBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_result_answer, null);
        }
        ImageView imgResultIcon = ViewHolder.get(convertView, R.id.img_result_icon);
        MTextView tvResultName = ViewHolder.get(convertView, R.id.tv_result_name);
        MTextView tvResultNumber = ViewHolder.get(convertView, R.id.tv_result_number);
        tvResultNumber.setText(entity.getOptionNumber());
        tvResultName.setText(entity.getOptionValue());

        // In review mode every shown position needs an entry in isCheckMap, because the looked-up
        // Boolean is unboxed directly.
        if (isBack) {
            if (isCheckMap.get(position)) {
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
            // Single choice: only the row at selectId is marked and every other row is reset to
            // "0", so tapping a new option clears the old one on the next redraw.
            if (type.equals("0") || type.equals("2")) {//单选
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
                // Multiple choice: the tapped row takes isCheck, so tapping option 2 with isCheck
                // false stores "0" for it, while other rows keep the isRight left by earlier taps,
                // which is how several choices stay marked.
                if (selectId == position) {//多选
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
                } else if ("1".equals(entity.getIsRight())) {
                    imgResultIcon.setVisibility(View.VISIBLE);
                    tvResultNumber.setVisibility(View.GONE);
                    tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_9ada));
                } else {
                    imgResultIcon.setVisibility(View.GONE);
                    tvResultNumber.setVisibility(View.VISIBLE);
                    tvResultName.setTextColor(ContextCompat.getColor(mContext, R.color.color_3333));
                }
            }
        }

        return convertView;
    }
}
