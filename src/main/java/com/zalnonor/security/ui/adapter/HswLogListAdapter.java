/*
 * Shows log entries in a vertical list, one item_pass_every_week row each, with the content, the
 * reply content, the value of getVarifyName and the add time. Rows here read the list passed to
 * the constructor instead of calling getItem, so that list and the count the adapter reports must
 * stay in step.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.HswLogListBean;

import java.util.List;

public class HswLogListAdapter extends AppAdapter<HswLogListBean> {

    private Context mContext;

    private final List<HswLogListBean> list;

    public HswLogListAdapter(Context context, List<HswLogListBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public HswLogListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HswLogListAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvContet;
        private TextView tvReplyContet;
        private TextView tvTime;
        private TextView tvPersonnel;
        private TextView tvDel;

        private ViewHolder() {
            super(R.layout.item_pass_every_week);
            tvContet = findViewById(R.id.tv_contet);
            tvReplyContet = findViewById(R.id.tv_reply_contet);
            tvTime = findViewById(R.id.tv_time);
            tvPersonnel = findViewById(R.id.tv_personnel);
            tvDel = findViewById(R.id.tv_del);

        }

        @Override
        public void onBindView(int position) {
            // Reads by index from the constructor list. If the adapter reports more rows than that
            // list holds, get throws IndexOutOfBoundsException. Because the list is read at bind
            // time, a row shows whatever that list holds when it is bound.
            HswLogListBean entity = list.get(position);
            tvContet.setText(entity.getContent());
            tvReplyContet.setText(entity.getReplyContent());
            tvPersonnel.setText(entity.getVarifyName());
            tvTime.setText(entity.getAddTime());
        }
    }
}
