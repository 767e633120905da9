/*
 * Lists exams with name, question count and start time. Each row has a button whose label and
 * background reflect the exam state and, for a running exam, the user's paper state. Beans come
 * from the base class's getItem rather than from the stored list.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.ExamManageExamListBean;

import java.util.List;

public class ExamManagerAdapter extends AppAdapter<ExamManageExamListBean.ContentBean> {
    private Context mContext;
    private final List<ExamManageExamListBean.ContentBean> list;


    public ExamManagerAdapter(Context context, List<ExamManageExamListBean.ContentBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;

    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvExamTitle = findViewById(R.id.tv_exam_title);
        private TextView tvExamCount = findViewById(R.id.tv_exam_count);
        private TextView btnStartAnswer = findViewById(R.id.btn_start_answer);
        private TextView tvTime = findViewById(R.id.tv_time);

        private ViewHolder() {
            super(R.layout.item_exam_listview);
        }

        @Override
        public void onBindView(int position) {
            ExamManageExamListBean.ContentBean entity = getItem(position);
            tvExamTitle.setText(entity.getName());
            // The label wraps the amount, so an amount of 20 shows as 共有20道题.
            tvExamCount.setText("共有" + entity.getAmount() + "道题");
            tvTime.setText(entity.getStartTime());

            // Constant-first equals keeps a null state from throwing; state "1" gets the disabled
            // background with the waiting label.
            if ("1".equals(entity.getState())) {
                btnStartAnswer.setBackgroundResource(R.drawable.bg_button_prohibit);
                btnStartAnswer.setText("待开始");
            } else if ("2".equals(entity.getState())) {
                // For a running exam, a null paper state offers start, "0" offers continue, and
                // "1" is shown as answered with the disabled background.
                if (entity.getPaperState() == null) {
                    btnStartAnswer.setBackgroundResource(R.drawable.bg_button_background_5);
                    btnStartAnswer.setText("开始答题");
                } else if ("0".equals(entity.getPaperState())) {
                    btnStartAnswer.setBackgroundResource(R.drawable.bg_button_background_5);
                    btnStartAnswer.setText("继续答题");
                } else if ("1".equals(entity.getPaperState())) {
                    btnStartAnswer.setBackgroundResource(R.drawable.bg_button_prohibit);
                    btnStartAnswer.setText("已答题");
                }
            } else if ("3".equals(entity.getState())) {
                // State "3" also gets the disabled background, with the ended label. Values other
                // than those checked leave the button's text and background as this recycled view
                // last had them.
                btnStartAnswer.setBackgroundResource(R.drawable.bg_button_prohibit);
                btnStartAnswer.setText("已结束");
            }
        }
    }
}
