/*
 * RecyclerView adapter for a vertical list of notice tasks, with one row per item built from
 * item_notice_listview. Each bind reads the row's bean from getData(), the data set held by the
 * base adapter, and fills in the title, the content and the reward text. The type label is filled
 * in and then hidden. The shape flag is only stored and returned by its accessor pair.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.NoticeTaskListBean;

import java.util.List;

/**
 * 我的通知和通告的适配器
 */

public class NoticeTaskAdapter extends AppAdapter<NoticeTaskListBean> {
    /**
     * Kept from the constructor, but onBindView reads rows from getData(), so the base adapter's
     * data decides what each row shows.
     */
    private final List<NoticeTaskListBean> list;
    private Context mContext;
    /**
     * Defaults to false; isShape returns whatever setShape last stored.
     */
    private boolean shape;

    public NoticeTaskAdapter(Context context, List<NoticeTaskListBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * Every view type gets the same holder, so all rows share one layout.
     */
    @NonNull
    @Override
    public NoticeTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private TextView tvNoticeTitle;
        private TextView tvNoticeContent;
        private TextView tvNoticeType;
        private TextView tvNoticeGlod;
        private Button btnNoticeTask;

        private ViewHolder() {
            super(R.layout.item_notice_listview);

            tvNoticeTitle = findViewById(R.id.tv_notice_title);
            tvNoticeContent = findViewById(R.id.tv_notice_content);
            tvNoticeType = findViewById(R.id.tv_notice_type);
            tvNoticeGlod = findViewById(R.id.tv_notice_glod);
            btnNoticeTask = findViewById(R.id.btn_notice_task);

        }

        @Override
        public void onBindView(int position) {

            // The position comes from the base adapter, so it always indexes the same data set
            // that getData() returns.
            NoticeTaskListBean entity = getData().get(position);

            tvNoticeTitle.setText(entity.getTaskName());

            tvNoticeContent.setText(entity.getTaskContent());
            // Prefixes the reward, so a reward of 5 reads "奖励+5".
            tvNoticeGlod.setText("奖励+" + entity.getGoalReward());
            tvNoticeType.setText("类型：" + entity.getType());
            // The type text is still set, but the view is hidden on every bind, so it never shows.
            tvNoticeType.setVisibility(View.GONE);

        }
    }

}
