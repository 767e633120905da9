/*
 * RecyclerView adapter for a vertical list of hidden-danger treatment progress, with one row per
 * QualityHiddenTreatBean from item_hidden_listview. Each bind reads the bean at the row's position
 * from the list given to the constructor and fills in the enterprise name, the time, the danger
 * content and the reply content. The row count comes from the base adapter, so the constructor
 * list must hold at least that many items.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.QualityHiddenTreatBean;

import java.util.List;

/**
 * 解决进度适配器
 */

public class QualityHiddenTreatAdapter extends AppAdapter<QualityHiddenTreatBean> {
    /**
     * Indexed directly by onBindView; if it is shorter than the base adapter's item count, binding
     * throws IndexOutOfBoundsException.
     */
    private final List<QualityHiddenTreatBean> list;
    private Context mContext;

    public QualityHiddenTreatAdapter(Context context, List<QualityHiddenTreatBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public QualityHiddenTreatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QualityHiddenTreatAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private TextView tvTreatTitle;
        private TextView tvTreatTime;
        private TextView tvTreatContent;
        private TextView tvTreatState;

        private ViewHolder() {
            super(R.layout.item_hidden_listview);

            tvTreatTitle = findViewById(R.id.tv_treat_title);
            tvTreatTime = findViewById(R.id.tv_treat_time);
            tvTreatContent = findViewById(R.id.tv_treat_content);
            tvTreatState = findViewById(R.id.tv_treat_state);
        }

        @Override
        public void onBindView(int position) {

            // Reads from the constructor list rather than the base adapter's data, so both must
            // stay in step.
            QualityHiddenTreatBean entity = list.get(position);

            tvTreatTitle.setText(entity.getEntName());
            tvTreatTime.setText(entity.getAddTime());
            tvTreatContent.setText(entity.getDangerContent());
            // The state view shows the reply text, not a status code.
            tvTreatState.setText(entity.getReplyContent());

        }
    }

}
