/*
 * Lists exams with name, question count and start time, using item_exam_sign_up_listview. Unlike
 * ExamManagerAdapter, its button label never depends on exam or paper state; it always reads the
 * view label.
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

public class ExamManagerSignUpAdapter extends AppAdapter<ExamManageExamListBean.ContentBean> {
    private Context mContext;
    private final List<ExamManageExamListBean.ContentBean> list;


    public ExamManagerSignUpAdapter(Context context, List<ExamManageExamListBean.ContentBean> list) {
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
            // Inflates the sign-up layout, though the view ids looked up match those of the
            // answering list.
            super(R.layout.item_exam_sign_up_listview);
        }

        @Override
        public void onBindView(int position) {
            // Beans come from the base class's getItem; the stored list is not read here.
            ExamManageExamListBean.ContentBean entity = getItem(position);
            tvExamTitle.setText(entity.getName());
            // An amount of 15 shows as 共有15道题.
            tvExamCount.setText("共有" + entity.getAmount() + "道题");
            tvTime.setText(entity.getStartTime());
            // The label is fixed, so the button carries no state.
            btnStartAnswer.setText("查看");
        }
    }
}
