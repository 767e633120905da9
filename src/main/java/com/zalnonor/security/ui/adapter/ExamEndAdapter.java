/*
 * Shows exam answers as a grid of numbered cells, where each cell's background tells whether that
 * answer was right. Items come from the base class's data via getData(), not from the list passed
 * to the constructor.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.ExamEndBean;

import java.util.List;

public class ExamEndAdapter extends AppAdapter<ExamEndBean.ItemsBean> {
    private Context mContext;
    private final List<ExamEndBean.ItemsBean> list;

    public ExamEndAdapter(Context context, List<ExamEndBean.ItemsBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        // Seven cells per row, so 20 items fill rows of 7, 7 and 6.
        return new GridLayoutManager(context, 7);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private LinearLayout llBg = findViewById(R.id.ll_bg);
        private TextView tvNum = findViewById(R.id.tv_num);

        private ViewHolder() {
            super(R.layout.item_exam_end);
        }

        @Override
        public void onBindView(int position) {
            ExamEndBean.ItemsBean item = getData().get(position);
            tvNum.setText(item.getItemNumber());
            // A right answer gets item_exam_end_1 and anything else gets item_exam_end_2; both
            // branches set a background, so a recycled cell never keeps the old one.
            if (item.getRight()) {
                llBg.setBackgroundResource(R.drawable.item_exam_end_1);
            } else {
                llBg.setBackgroundResource(R.drawable.item_exam_end_2);
            }
        }
    }
}
