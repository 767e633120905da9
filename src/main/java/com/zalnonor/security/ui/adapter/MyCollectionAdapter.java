/*
 * Sets up a vertical list of rows inflated from item_my_collection and looks up its title, time,
 * score, knowledge-point, cancel and coin text views once per holder. Binding writes nothing into
 * those views, so every row shows the layout's own content whatever bean sits at its position.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.MyCollectionBean;

import java.util.List;

public class MyCollectionAdapter extends AppAdapter<MyCollectionBean> {

    private Context mContext;
    private final List<MyCollectionBean> list;

    public MyCollectionAdapter(Context context, List<MyCollectionBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvScore;
        private TextView tvExaminationKnowledgePoints;
        private TextView tvCancelCollection;
        private TextView tvCoins;

        /**
         * The views are looked up once here and reused across binds of this holder.
         */
        private ViewHolder() {
            super(R.layout.item_my_collection);

            tvTitle = findViewById(R.id.tv_title);
            tvTime = findViewById(R.id.tv_time);
            tvScore = findViewById(R.id.tv_score);
            tvExaminationKnowledgePoints = findViewById(R.id.tv_examination_knowledge_points);
            tvCancelCollection = findViewById(R.id.tv_cancel_collection);
            tvCoins = findViewById(R.id.tv_coins);
        }

        @Override
        public void onBindView(int position) {

        }
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }


}
