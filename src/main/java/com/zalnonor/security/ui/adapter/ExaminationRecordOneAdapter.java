/*
 * Lists exam records with name, total score, pass score and earned score, and shows the details
 * label only for exams in the ended state. Beans come from the base class's getItem, not from the
 * list passed to the constructor.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.ExaminationRecordOneBean;

import java.util.List;

public class ExaminationRecordOneAdapter extends AppAdapter<ExaminationRecordOneBean> {
    private Context mContext;
    private final List<ExaminationRecordOneBean> list;

    public ExaminationRecordOneAdapter(Context context, List<ExaminationRecordOneBean> list) {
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

        private TextView tvTitle = findViewById(R.id.tv_title);
        private TextView tvTotalNum = findViewById(R.id.tv_total_num);
        private TextView tvOverNum = findViewById(R.id.tv_over_num);
        private TextView tvCompletionRate = findViewById(R.id.tv_completion_rate);
        private TextView tvDetails = findViewById(R.id.tv_details);

        private ViewHolder() {
            super(R.layout.item_examination_record_one);
        }

        @Override
        public void onBindView(int position) {
            ExaminationRecordOneBean bean = getItem(position);
            // Titles come from the record's own name, with no suffix appended.
            tvTitle.setText(bean.getName());
            tvTotalNum.setText("总分数: " + bean.getTotalScore());
            // The pass score comes from getStandardScore here, where the daily record adapter uses
            // getJgScore.
            tvOverNum.setText("及格分数: " + bean.getStandardScore());
            tvCompletionRate.setText("得分: " + bean.getScore());
            // 考试state有三个值1(未开始)2(进行中)3(已结束),已结束的才显示详情
            if ("3".equals(bean.getExamState())) {
                tvDetails.setVisibility(View.VISIBLE);
            } else {
                tvDetails.setVisibility(View.GONE);
            }
        }
    }
}
