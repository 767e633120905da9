/*
 * Supplies a vertical list whose rows inflate item_examination_record_two and look up title, time
 * and correct-rate views; onBindView sets nothing, so every row shows the layout as inflated.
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
import com.zalnonor.security.http.response.ExaminationRecordTwoBean;

import java.util.List;

public class ExaminationRecordTwoAdapter extends AppAdapter<ExaminationRecordTwoBean> {
    private Context mContext;
    private final List<ExaminationRecordTwoBean> list;

    public ExaminationRecordTwoAdapter(Context context, List<ExaminationRecordTwoBean> list) {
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
        // Every view type gets the same holder.
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvTitle = findViewById(R.id.tv_title);
        private TextView tvTime = findViewById(R.id.tv_time);
        /**
         * Initialized after the super constructor inflates the layout, so the lookups find the
         * row's views.
         */
        private TextView tvCorrectRate = findViewById(R.id.tv_correct_rate);

        private ViewHolder() {
            super(R.layout.item_examination_record_two);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
