/*
 * A RecyclerView adapter for a coin account's flow records, one row per
 * AccountFlowListBean.ContentBean in a vertical list. Each row shows the source name, an order
 * time with a literal prefix, and a signed amount whose label and sign depend on the record's
 * reward flag. Rows read their data through AppAdapter's getItem, so the items shown are those
 * held by the base adapter.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.AccountFlowListBean;

import java.util.List;

public class CoinWaterAdapter extends AppAdapter<AccountFlowListBean.ContentBean> {
    private Context mContext;
    private final List<AccountFlowListBean.ContentBean> list;

    public CoinWaterAdapter(@NonNull Context context, List<AccountFlowListBean.ContentBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CoinWaterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which inflates item_coin_water itself through its
        // super constructor.
        return new CoinWaterAdapter.ViewHolder();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        // A plain LinearLayoutManager, so records stack vertically.
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView content;
        private TextView time;
        private TextView tvWaterName;
        private TextView tvWaterNum;
        private ViewHolder() {
            super(R.layout.item_coin_water);
            content = findViewById(R.id.content);
            time = findViewById(R.id.time);
            tvWaterName = findViewById(R.id.tv_water_name);
            tvWaterNum = findViewById(R.id.tv_water_num);
        }

        @Override
        public void onBindView(int position) {
            // getItem reads from the base adapter's data, not from the list passed to the
            // constructor.
            AccountFlowListBean.ContentBean item = getItem(position);
            content.setText(item.getSourceName());
            time.setText("订单时间:"+item.getAddTime());
            // Only the string "0" selects the deduction label and a minus sign; any other value,
            // null included, shows the reward label and a plus sign, e.g. amount 5 with flag "0"
            // shows -5.
            if ("0".equals(item.getIsReward())){
                tvWaterName.setText("扣除");
                tvWaterNum.setText("-"+item.getAmount());
            }else {
                tvWaterName.setText("奖励");
                tvWaterNum.setText("+"+item.getAmount());
            }

        }
    }
}
