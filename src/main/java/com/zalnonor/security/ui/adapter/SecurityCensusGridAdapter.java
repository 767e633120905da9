/*
 * Shows a three-column grid of icons with names, each cell taken from a SecurityCensusGridBean.
 * Binding reads items through getItem, not through the list kept from the constructor.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.SecurityCensusGridBean;

import java.util.List;

/**
 * desc   : 九宫图适配器类
 */
public class SecurityCensusGridAdapter extends AppAdapter<SecurityCensusGridBean> {

    private Context mContext;
    private final List<SecurityCensusGridBean> homeGridBeanList;

    public SecurityCensusGridAdapter(Context context, List<SecurityCensusGridBean> list) {

        super(context);
        mContext = context;
        homeGridBeanList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {

        // The 3 gives a three-column grid.
        return new GridLayoutManager(context, 3);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private final ImageView mImageView;
        private final TextView name;

        private ViewHolder() {
            super(R.layout.security_census_grid_item);

            mImageView = findViewById(R.id.image);
            name = findViewById(R.id.name);
        }

        @Override
        public void onBindView(int position) {
            // getImage returns an int here, so Glide loads it as a resource id, and the launcher
            // icon shows while it loads or if it fails.
            int id = getItem(position).getImage();
            Glide.with(mContext)
                    .load(id)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mImageView);
            name.setText(getItem(position).getName());
        }
    }
}
