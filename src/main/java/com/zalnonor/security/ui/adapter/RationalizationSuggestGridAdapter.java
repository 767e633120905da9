/*
 * RecyclerView adapter that lays items out in a three-column grid, with each cell from
 * rationalization_suggest_grid_item. Each bind takes the item from the base adapter's data through
 * getItem. It loads the item's image with Glide, using the launcher icon as placeholder and
 * fallback, and sets the name text.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.RationalizationSuggestGridBean;

import java.util.List;

/**
 * 表格视图
 */

public class RationalizationSuggestGridAdapter extends AppAdapter<RationalizationSuggestGridBean> {
    private Context mContext;
    /**
     * Stored from the constructor; cells bind through getItem instead, which reads the base
     * adapter's data.
     */
    private final List<RationalizationSuggestGridBean> homeGridBeanList;

    public RationalizationSuggestGridAdapter(Context context, List<RationalizationSuggestGridBean> list) {
        super(context);
        mContext = context;
        homeGridBeanList = list;
    }

    @NonNull
    @Override
    public RationalizationSuggestGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RationalizationSuggestGridAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Three cells per row, so seven items fill two full rows and one cell of a third.
        return new GridLayoutManager(context, 3);
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView mImageView;
        private final TextView name;

        private ViewHolder() {
            super(R.layout.rationalization_suggest_grid_item);
            mImageView = findViewById(R.id.image);
            name = findViewById(R.id.name);
        }

        @Override
        public void onBindView(int position) {
            // The image is an int, so Glide receives an int, which it treats as a resource id
            // rather than a path or URL.
            int drawable = getItem(position).getImage();
            Glide.with(mContext)
                    .load(drawable)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mImageView);
            // getItem is called again rather than reusing one lookup; both calls return the item
            // at the same position.
            name.setText(getItem(position).getName());
        }
    }
}
