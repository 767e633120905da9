/*
 * Vertical list adapter over InformationBean items. Each row is inflated from item_coin_water, and
 * its content text, time text and image view are looked up by id when the holder is built.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.InformationBean;

import java.util.List;

public class InformationAdapter extends AppAdapter<InformationBean> {
    private Context mContext;
    private final List<InformationBean> list;

    public InformationAdapter(Context context, List<InformationBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public InformationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InformationAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView content;
        private TextView time;
        private ImageView image;

        /**
         * Views are found once per holder, so recycled rows reuse the same references instead of
         * searching the layout on every bind.
         */
        private ViewHolder() {
            super(R.layout.item_coin_water);
            content = findViewById(R.id.content);
            time = findViewById(R.id.time);
            image = findViewById(R.id.image);

        }

        @Override
        public void onBindView(int position) {
        }
    }
}
