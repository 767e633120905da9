/*
 * Shows history orders as a vertical list. Each row is built from item_history_listview and filled
 * from the HistoryOrderBean at its position, showing the shop name, the cash amount and the add
 * time. The adapter itself only creates holders and picks the layout manager; binding happens
 * inside the holder.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.HistoryOrderBean;

import java.util.List;

public class HistoryOrderAdapter extends AppAdapter<HistoryOrderBean> {
    private Context mContext;
    private final List<HistoryOrderBean> list;

    public HistoryOrderAdapter(Context context, List<HistoryOrderBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    /**
     * Ignores parent and viewType, so every row uses the same holder and layout.
     */
    @Override
    public HistoryOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryOrderAdapter.ViewHolder();
    }

    /**
     * A LinearLayoutManager built with only a context lays items out vertically.
     */
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvHistoryTitle;
        private TextView tvHistoryTime;
        private TextView tvHistoryMoney;

        private ViewHolder() {
            super(R.layout.item_history_listview);
            tvHistoryTitle = findViewById(R.id.tv_history_title);
            tvHistoryTime = findViewById(R.id.tv_history_time);
            tvHistoryMoney = findViewById(R.id.tv_history_money);
        }

        @Override
        public void onBindView(int position) {
            // The item comes from the base adapter's data through getItem, so a null bean here
            // would fail on the first getter.
            HistoryOrderBean bean = getItem(position);
            tvHistoryTitle.setText(bean.getShopName());
            // The value of getCashNumber is turned into text first; an int handed straight to
            // setText would be read as a string resource id.
            tvHistoryMoney.setText(String.valueOf(bean.getCashNumber()));
            tvHistoryTime.setText(bean.getAddTime());
        }
    }
}
