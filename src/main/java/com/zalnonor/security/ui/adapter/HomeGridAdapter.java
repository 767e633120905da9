/*
 * Shows home-screen entries in a four-column grid, each cell inflated from image_home_grid_item
 * with an icon loaded by Glide and a name label. Cells are filled from the HomeGridBean at their
 * position. The icon value is held as an int, so Glide loads it as a local resource rather than a
 * URL.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.HomeGridBean;

import java.util.List;

public class HomeGridAdapter extends AppAdapter<HomeGridBean> {
    private Context mContext;
    private final List<HomeGridBean> homeGridBeanList;

    public HomeGridAdapter(Context context, List<HomeGridBean> list) {
        super(context);
        this.mContext = context;
        this.homeGridBeanList = list;
    }

    @Override
    public HomeGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeGridAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Four columns per row: ten items, for example, fill rows of 4, 4 and 2.
        return new GridLayoutManager(context, 4);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private final ImageView mImageView;
        private final TextView name;

        private ViewHolder() {
            super(R.layout.image_home_grid_item);
            mImageView = (ImageView) findViewById(R.id.image);
            name = (TextView) findViewById(R.id.name);

        }

        @Override
        public void onBindView(int position) {
            int imagePath = getItem(position).getImage();
            // The launcher icon shows while loading and on failure; Glide.with(mContext) scopes
            // the request to that context.
            Glide.with(mContext).load(imagePath).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(mImageView);
            name.setText(getItem(position).getName());
        }

    }
}
