/*
 * Lists wrong answers from exams, one ExamManageBean per row. Each row shows a bracketed
 * question-kind label chosen from the type code, the question subject, the member's answer and the
 * right answer. Rows stack vertically.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.ExamManageBean;

import java.util.List;

/**
 *  考试错题本
 *
 */
public class WrongQuestionBookAdapter extends AppAdapter<ExamManageBean> {
    private final List<ExamManageBean> list;
    private Context mContext;

    public WrongQuestionBookAdapter(Context context, List<ExamManageBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows use the same item layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private TextView tvType;
        private TextView tvTitle;
        private TextView tvNum;
        private TextView tvTotalNum;

        private ViewHolder() {
            super(R.layout.item_wrong_question_book);
            tvType = findViewById(R.id.tv_type);
            tvTitle = findViewById(R.id.tv_title);
            tvNum = findViewById(R.id.tv_num);
            tvTotalNum = findViewById(R.id.tv_total_num);
        }

        @Override
        public void onBindView(int position) {
            ExamManageBean bean = getItem(position);
            // Any type ending in "0", such as "0" or "10", gets the single-choice label, but only
            // an exact "1" or "2" gets the other two. Any other code sets no label, so a reused
            // row keeps its previous text. A null type throws here.
            if (bean.getType().endsWith("0")) {
                tvType.setText("【单选题】");
            } else if (bean.getType().equals("1")) {
                tvType.setText("【多选题】");
            } else if (bean.getType().equals("2")) {
                tvType.setText("【判断题】");
            }
            tvTitle.setText(bean.getSubject());
            tvNum.setText("你的答案:" + bean.getMemberKey());
            // The leading spaces push the right answer away from the member's answer when both sit
            // on one line.
            tvTotalNum.setText("           正确答案:" + bean.getRightKey());
        }
    }


    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }
}
