/*
 * Shows news grouped by date. Each outer row holds a WrapRecyclerView whose header shows the
 * group's time and whose items come from an InformationListItemAdapter built from that group's
 * data. Tapping an inner item opens WebViewActivity with the item's id, its link URL and an
 * isCollection value of "0". The adapter field is shared by all rows and replaced on every bind.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.widget.layout.WrapRecyclerView;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.InformationListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.WebViewActivity;

import java.util.List;

public class InformationListAdapter extends AppAdapter<InformationListBean> {
    private Context mContext;
    private final List<InformationListBean> list;
    private InformationListItemAdapter adapter;

    public InformationListAdapter(Context context, List<InformationListBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public InformationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InformationListAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private WrapRecyclerView recyclerView;
        private TextView headerView;

        private ViewHolder() {
            super(R.layout.item_information_list);
            recyclerView = findViewById(R.id.recyclerView);

        }

        @Override
        public void onBindView(int position) {
            InformationListBean bean = getItem(position);
            // A fresh inner adapter is made on every bind, so a recycled row never keeps the
            // previous group's items or listener.
            adapter = new InformationListItemAdapter(mContext, bean.getData());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // Fast repeat taps are dropped whenever DoubleClickHelper reports a double
                    // click, so one tap opens one page.
                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("id", bean.getData().get(position).getId());
                    intent.putExtra("isCollection", "0");
                    intent.putExtra("msg", bean.getData().get(position).getLinkUrl());
                    mContext.startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            // The header is added only once per holder; without this check each rebind of a
            // recycled row would stack another header.
            if (headerView == null) {
                // The header is held as a TextView, so the root of item_information_header must be
                // one.
                headerView = recyclerView.addHeaderView(R.layout.item_information_header);
            }
            headerView.setText(bean.getTime());
            // The constructor gave the base adapter only the context, so this call is what hands
            // the inner adapter its items.
            adapter.setData(bean.getData());
        }
    }
}
