/*
 * Sets up a vertical list whose rows are inflated from item_my_order, with no views looked up and
 * nothing bound. Each row therefore shows the layout exactly as defined, whatever MyOrderBean it
 * stands for.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.MyOrderBean;

import java.util.List;

public class MyOrderAdapter extends AppAdapter<MyOrderBean> {

    private Context mContext;
    private final List<MyOrderBean> list;

    public MyOrderAdapter(Context context, List<MyOrderBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private ViewHolder() {
            // Inflation is the holder's only work.
            super(R.layout.item_my_order);
        }

        @Override
        public void onBindView(int position) {

        }
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }


}
