/*
 * RecyclerView adapter for a vertical list of suggestions. Every row inflates
 * item_pass_every_week, the same layout as the weekly document list. Binding sets nothing, so all
 * rows look identical whatever RationalizationSuggestListBean they stand for.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.RationalizationSuggestListBean;

import java.util.List;

/**
 * 列表视图
 */

public class RationalizationSuggestListAdapter extends AppAdapter<RationalizationSuggestListBean> {
    /**
     * Stored from the constructor; no row binding reads it.
     */
    private final List<RationalizationSuggestListBean> list;
    private Context mContext;

    public RationalizationSuggestListAdapter(Context context, List<RationalizationSuggestListBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RationalizationSuggestListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RationalizationSuggestListAdapter.ViewHolder();
    }

    /**
     * Rows stack vertically.
     */
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private ViewHolder() {
            // Inflates the weekly document layout, so a change to that layout changes these rows
            // too.
            super(R.layout.item_pass_every_week);

        }

        /**
         * Leaves the inflated views as they are, so no item data reaches the screen.
         */
        @Override
        public void onBindView(int position) {
        }
    }

}
