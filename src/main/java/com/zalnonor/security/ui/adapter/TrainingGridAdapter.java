/*
 * Fills a four-column grid on the safety standard home screen. Each cell shows an image resource
 * and a name from a TrainingGridBean. A tap on a cell's ShadowLayout is passed to the base
 * adapter's item click listener, together with the recycler view and the bound position.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.TrainingGridBean;

import java.util.List;

/**
 * @项目： security
 * @类名： TrainingGridAdapter
 * @描述： 安标首页网格view
 */
public class TrainingGridAdapter extends AppAdapter<TrainingGridBean> {

    private Context mContext;
    private final List<TrainingGridBean> list;
    public TrainingGridAdapter(Context context, List<TrainingGridBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TrainingGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrainingGridAdapter.ViewHolder();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        // Four spans per row, so 10 items lay out as three rows, with the last row holding 2
        // cells.
        return new GridLayoutManager(context, 4);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private final ImageView mImageView;
        private final TextView name;
        private ShadowLayout mShadowLayout;

        /**
         * The views are looked up in the constructor after super receives item_training_grid, once
         * per holder rather than on each bind.
         */
        private ViewHolder() {
            super(R.layout.item_training_grid);
            mImageView = (ImageView) findViewById(R.id.image);
            name = (TextView) findViewById(R.id.name);
            mShadowLayout = (ShadowLayout)findViewById(R.id.mShadowLayout);

        }

        @Override
        public void onBindView( int position) {

            // The image is an int that Glide loads as a drawable resource id, with the launcher
            // icon as placeholder and error image.
            int path = getItem(position).getImage();
            Glide.with(mContext)
                    .load(path)
                    .placeholder(R.mipmap.ic_launcher)//正在加载显示的默认图片
                    .error(R.mipmap.ic_launcher)//加载失败显示的图片
                    .into(mImageView);

            name.setText(getItem(position).getName());
            // The listener is replaced on each bind and captures that bind's position. The base
            // class's mItemClickListener is called directly, so a listener has to be registered
            // before cells are tapped.
            mShadowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(mRecyclerView, view, position);
                }
            });
        }
    }
}
