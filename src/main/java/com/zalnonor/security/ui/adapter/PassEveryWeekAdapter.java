/*
 * RecyclerView adapter for a vertical list in which every row inflates item_pass_every_week.
 * Binding sets nothing, so each row shows the layout exactly as inflated, whatever
 * PassEveryWeekBean it stands for.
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
import com.zalnonor.security.http.response.PassEveryWeekBean;

import java.util.List;

/**
 * 每周精品文档
 */

public class PassEveryWeekAdapter extends AppAdapter<PassEveryWeekBean> {
    /**
     * Stored from the constructor; no row binding reads it.
     */
    private final List<PassEveryWeekBean> list;
    private Context mContext;

    public PassEveryWeekAdapter(Context context, List<PassEveryWeekBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PassEveryWeekAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PassEveryWeekAdapter.ViewHolder();
    }

    /**
     * Rows stack vertically.
     */
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        /**
         * The holder keeps no view references, because the layout's views are not touched after
         * inflation.
         */
        private ViewHolder() {
            super(R.layout.item_pass_every_week);

        }

        /**
         * Leaves the row as inflated, so every position looks the same.
         */
        @Override
        public void onBindView(int position) {
        }
    }

}
