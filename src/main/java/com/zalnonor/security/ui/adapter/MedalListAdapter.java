/*
 * Shows medals in a three-column grid, each cell with the medal's name and an image loaded through
 * Glide. Which image path a cell loads depends on comparing the user's growth value, read from the
 * app's string preferences under "growthValue", with the medal's own growth value.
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
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.response.MedalListBean;
import com.zalnonor.security.utils.Utils;

import java.util.List;

public class MedalListAdapter extends AppAdapter<MedalListBean> {

    private Context mContext;
    private final List<MedalListBean> list;

    public MedalListAdapter(Context context, List<MedalListBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private ImageView image;
        private TextView name;

        private ViewHolder() {
            super(R.layout.item_medal_list);

            image = findViewById(R.id.image);
            name = findViewById(R.id.name);
        }

        @Override
        public void onBindView(int position) {
            // Fetched through getItem, so the stored list field plays no part in binding.
            MedalListBean bean = getItem(position);
            name.setText(bean.getName());
            // Read again on every bind. Both this string and the bean's value must parse as
            // integers, or Integer.valueOf throws NumberFormatException.
            String growthValue = AppApplication.getStringPreferences("growthValue");
            // The comparison is strict: a stored 120 against a medal value of 100 loads imagePath,
            // while 100 against 100 loads iconPath.
            if (Integer.valueOf(growthValue) > Integer.valueOf(bean.getGrowthValue())){
                // Both branches use the launcher icon while loading and on failure, and skip the
                // fade so a recycled cell switches images at once.
                Glide.with(mContext)
                        .load(Utils.getImagePath(bean.getImagePath()))
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .fitCenter()
                        .dontAnimate()
                        .into(image);

            }else {
                Glide.with(mContext)
                        .load(Utils.getImagePath(bean.getIconPath()))
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .fitCenter()
                        .dontAnimate()
                        .into(image);
            }


        }
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Three cells per row.
        return new GridLayoutManager(context, 3);
    }


}
