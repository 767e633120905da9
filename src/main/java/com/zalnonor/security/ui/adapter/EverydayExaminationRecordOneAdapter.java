/*
 * Lists exam records, one per row. Each row shows a title built from the record's exam day plus a
 * suffix fixed at construction, and the total, pass and earned scores behind Chinese labels. Rows
 * read their beans through the base class's getItem, not from the list passed to the constructor,
 * which is only stored.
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
import com.zalnonor.security.http.response.EverydayExaminationRecordOneBean;

import java.util.List;

public class EverydayExaminationRecordOneAdapter extends AppAdapter<EverydayExaminationRecordOneBean> {
    private Context mContext;
    private final List<EverydayExaminationRecordOneBean> list;
    /**
     * Appended unchanged to every row's title: exam day "Mon" with name " quiz" shows "Mon quiz".
     */
    private String name;

    public EverydayExaminationRecordOneAdapter(Context context, List<EverydayExaminationRecordOneBean> list, String name) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.name = name;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        // Rows stack vertically by default.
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
            // getItem reads the base adapter's data, so the rows follow whatever was loaded into
            // it.
            EverydayExaminationRecordOneBean bean = getItem(position);
            tvTitle.setText(bean.getExamDay() + name);
            // String concatenation prints a null score as "null" after the label.
            tvTotalNum.setText("总分数: " + bean.getTotalScore());
            tvOverNum.setText("及格分数: " + bean.getJgScore());
            tvCompletionRate.setText("得分: " + bean.getScore());
        }
    }
}
