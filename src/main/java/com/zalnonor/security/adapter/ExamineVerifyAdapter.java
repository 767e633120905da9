/*
 * Shows read-only rows of staff submissions: member name, content, time, a review label and the
 * isSubmit text as given. Rows have no click handling, and a null record yields a null view.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.ExamineVerityBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class ExamineVerifyAdapter extends BaseAdapter {

    /**
     * Kept by reference from the caller, so edits show after notifyDataSetChanged.
     */
    private List<ExamineVerityBean.DataBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;

    public ExamineVerifyAdapter(Context context, List<ExamineVerityBean.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        final ExamineVerityBean.DataBean entity = dataList.get(position);
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_verity_listview, null);
            }

            BTextView tvVerityPerson = (BTextView) ViewHolder.get(convertView, R.id.tv_verity_person);
            MTextView tvVerityContent = (MTextView) ViewHolder.get(convertView, R.id.tv_verity_content);
            BTextView tvVerityState = (BTextView) ViewHolder.get(convertView, R.id.tv_verity_state);
            BTextView tvVerityTime = (BTextView) ViewHolder.get(convertView, R.id.tv_verity_time);
            BTextView tvVerityStatus = (BTextView) ViewHolder.get(convertView, R.id.tv_verity_status);

            //空间赋值
            tvVerityPerson.setText("员工名称：" + entity.getMemberName());
            tvVerityContent.setText(entity.getContent());
            // isReward "0" reads "未审核" and any other value reads "已审核". A null isReward throws
            // here.
            if (entity.getIsReward().equals("0")) {
                tvVerityState.setText("未审核");
            } else {
                tvVerityState.setText("已审核");
            }
            tvVerityTime.setText(entity.getTime());
            // isSubmit is shown as it is, with no mapping of codes to labels.
            tvVerityStatus.setText(entity.getIsSubmit());
            // The row view's id becomes its position, replacing any earlier id.
            convertView.setId(position);
            itemView = convertView;
        }
        return itemView;
    }
}
