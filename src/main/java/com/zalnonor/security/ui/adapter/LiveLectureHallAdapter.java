/*
 * Shows live lecture entries vertically. Each item_live_lecture_hall row has a cover loaded by
 * Glide, the training name, the lecturer line and the start time. The cover's picPath goes through
 * Utils.getImagePath first, with the launcher icon as placeholder and error image.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.LiveLectureHallBean;
import com.zalnonor.security.utils.Utils;

import java.util.List;

/**
 * 直播讲堂适配器
 */
public class LiveLectureHallAdapter extends AppAdapter<LiveLectureHallBean.ContentBean> {
    private Context mContext;
    private final List<LiveLectureHallBean.ContentBean> list;

    public LiveLectureHallAdapter(Context context, List<LiveLectureHallBean.ContentBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public LiveLectureHallAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveLectureHallAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ImageView image;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvTime;

        private ViewHolder() {
            super(R.layout.item_live_lecture_hall);
            image = findViewById(R.id.image);
            tvTitle = findViewById(R.id.tv_title);
            tvName = findViewById(R.id.tv_name);
            tvTime = findViewById(R.id.tv_time);

        }

        @Override
        public void onBindView(int position) {
            LiveLectureHallBean.ContentBean bean = getItem(position);
            // Glide.with(mContext) scopes the cover request to the context given at construction.
            Glide.with(mContext).load(Utils.getImagePath(bean.getPicPath())).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image);
            tvTitle.setText(bean.getTrainName());
            // The label is prefixed by string concatenation, so a null lecturer value becomes
            // "主讲人:null".
            tvName.setText("主讲人:"+bean.getTrainPeoples());
            // The lecturer line is set on every bind but made INVISIBLE, so it keeps its space in
            // the row without being drawn.
            tvName.setVisibility(View.INVISIBLE);
            // The same concatenation applies here: a null start time shows as "开课时间:null".
            tvTime.setText("开课时间:"+bean.getStartTime());

        }
    }
}
