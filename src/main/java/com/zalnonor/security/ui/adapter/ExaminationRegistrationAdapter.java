/*
 * Shows exam entries from ExamManageExamListBean content items as a vertical list. Each row gives
 * the exam name, a question-count label and a start time. onCreateViewHolder builds a holder that
 * inflates item_examination_registration. The holder's onBindView fetches the row's bean through
 * AppAdapter's getItem and writes its fields into the cached text views.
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
import com.zalnonor.security.http.response.ExamManageExamListBean.ContentBean;

import java.util.List;

public class ExaminationRegistrationAdapter extends AppAdapter<ContentBean> {

    private Context mContext;
    private final List<ContentBean> list;

    public ExaminationRegistrationAdapter(Context context, List<ContentBean> list) {
        super(context);
        mContext =context;
        this.list=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        // Supplies a vertical linear layout as this list's default arrangement.
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        /**
         * Field initializers run after the super constructor has inflated the row layout, so each
         * view is looked up once per holder and reused on every bind.
         */
        private TextView tvExamTitle=findViewById(R.id.tv_exam_title);
        private TextView tvExamCount=findViewById(R.id.tv_exam_count);
        private TextView btnStartAnswer=findViewById(R.id.btn_start_answer);
        private TextView tvTime=findViewById(R.id.tv_time);

        private ViewHolder() {
            super(R.layout.item_examination_registration);
        }

        @Override
        public void onBindView(int position) {
          ContentBean entity= getItem(position);

          tvExamTitle.setText(entity.getName());
          // The count label wraps the amount in fixed Chinese wording; an amount of 20 gives
          // 共有20道题.
          tvExamCount.setText("共有"+entity.getAmount()+"道题");
          tvTime.setText(entity.getStartTime());
        }
    }
}
