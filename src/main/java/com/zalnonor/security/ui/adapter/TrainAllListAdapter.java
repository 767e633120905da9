/*
 * Shows the full list of online training sessions, one item_live_lecture_hall row each, in a
 * vertical list. Each bind loads the session's cover picture with Glide from a path built by
 * Utils.getImagePath. It then fills the title and the start time from the bean.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.TrainAllListBean;
import com.zalnonor.security.utils.Utils;

import java.util.List;

/**
 * @项目： security
 * @类名： TrainAllListAdapter
 * @描述： 全部线上培训
 */
public class TrainAllListAdapter extends AppAdapter<TrainAllListBean> {

    private Context mContext;
    private final List<TrainAllListBean> list;
    public TrainAllListAdapter(Context context, List<TrainAllListBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TrainAllListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrainAllListAdapter.ViewHolder();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * These fields are initialised after the super constructor call, so the lookups run against
     * the inflated item_live_lecture_hall layout.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder{

        private ImageView image = (ImageView)findViewById(R.id.image);
        private TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        private TextView tvName = (TextView)findViewById(R.id.tv_name);
        private TextView tvTime = (TextView)findViewById(R.id.tv_time);

        private ViewHolder() {
            super(R.layout.item_live_lecture_hall);
        }

        @Override
        public void onBindView(int position) {
            TrainAllListBean trainAllListBean = getItem(position);
            // The request is bound to the adapter's stored context. The launcher icon stands in
            // both while the picture loads and when loading fails.
            Glide.with(mContext)
                    .load(Utils.getImagePath(trainAllListBean.getPicPath()))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image);

            tvTitle.setText(trainAllListBean.getTrainName());
            // The speaker text is set and then hidden with INVISIBLE. The row therefore keeps the
            // space for that view but shows nothing in it.
            tvName.setText("主讲人:");
            tvName.setVisibility(View.INVISIBLE);
            tvTime.setText("开课时间:"+trainAllListBean.getStartTime());
        }
    }
}
