/*
 * Lists exams with a title, a question count and a start button. A tap on an enabled button goes
 * to the registered LookCallBack with the row's record and position. An isResult of "0" leaves the
 * button active; any other value disables it and greys it out.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class ExamManagerAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference. Changes to it appear after notifyDataSetChanged.
     */
    private List<ExamManageBean.DataBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;
    private LookCallBack callBack;

    public ExamManagerAdapter(Context context, List<ExamManageBean.DataBean> itemList) {
        this.mContext = context;
        this.dataList = itemList;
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
        final ExamManageBean.DataBean entity = dataList.get(position);
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_exam_listview, null);
            }

            BTextView tvExamTitle = (BTextView) ViewHolder.get(convertView, R.id.tv_exam_title);
            MTextView tvExamCount = (MTextView) ViewHolder.get(convertView, R.id.tv_exam_count);
            final MButton btnStartAnswer = (MButton) ViewHolder.get(convertView, R.id.btn_start_answer);

            //空间赋值
            tvExamTitle.setText(entity.getName());
            // Both branches show the same count text and differ only in the button's state,
            // colours and background. Only the else branch sets the button text.
            if (entity.getIsResult().equals("0")) {
                tvExamCount.setText("共有" + entity.getTotalNumber() + "道题");
                btnStartAnswer.setEnabled(true);
                btnStartAnswer.setClickable(true);
                btnStartAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                btnStartAnswer.setBackgroundResource(R.drawable.bg_button_background);
            } else {
                tvExamCount.setText("共有" + entity.getTotalNumber() + "道题");
                btnStartAnswer.setText("开始答题");
                btnStartAnswer.setEnabled(false);
                btnStartAnswer.setClickable(false);
                btnStartAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.color_9999));
                btnStartAnswer.setBackgroundResource(R.drawable.bg_button_prohibit);
            }

            // A new listener is set on every bind, so it captures this row's entity and position
            // rather than those of the row the recycled view showed before. Taps for which
            // Utils.isFastDoubleClick returns true are ignored. Nothing happens until
            // setOnItemClickListener has supplied a callback.
            btnStartAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Utils.isFastDoubleClick(btnStartAnswer, Constant.SECOND)) {
                        if (callBack != null) {
                            callBack.setOnClickListener(entity, position);
                        }
                    }
                }
            });
            itemView = convertView;
        }
        // Null when the record is null.
        return itemView;
    }

    /**
     * Receives the record and position of the row whose start button was tapped.
     */
    public interface LookCallBack {
        void setOnClickListener(ExamManageBean.DataBean entity, int poisition);
    }

    public void setOnItemClickListener(LookCallBack callBack) {
        this.callBack = callBack;
    }
}
