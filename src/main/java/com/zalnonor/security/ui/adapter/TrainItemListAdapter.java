/*
 * Lists training items, each with a title, reward, duration in minutes, a trained badge and an
 * action button. The button's look and the bean's check flag depend on the item state. The check
 * flag stored on the bean is the state shared between the bind code and the click handler. A tap
 * on an enabled button asks XXPermissions for MANAGE_EXTERNAL_STORAGE, and on grant opens
 * TrainItemInfoActivity with the item id. On denial it turns the button back on.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.TrainItemListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.other.PermissionCallback;
import com.zalnonor.security.ui.activity.TrainItemInfoActivity;

import java.util.List;

/**
 * @项目： security
 * @类名： TrainItemListAdapter
 * @描述： 培训项列表
 */
public class TrainItemListAdapter extends AppAdapter<TrainItemListBean> {
    private Context mContext;
    private final List<TrainItemListBean> list;
    public TrainItemListAdapter(Context context, List<TrainItemListBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TrainItemListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrainItemListAdapter.ViewHolder();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * All lookups run once per holder, after the super constructor has received
     * item_train_item_list.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder{

        private CardView educateCardview = (CardView)findViewById(R.id.educate_cardview);
        private LinearLayout llTitle = (LinearLayout)findViewById(R.id.ll_title);
        private TextView tvEducateTitle = (TextView)findViewById(R.id.tv_educate_title);
        private TextView tvEducateIntroduce = (TextView)findViewById(R.id.tv_educate_introduce);
        private TextView tvIsEducate = (TextView)findViewById(R.id.tv_is_educate);
        private TextView tvEducateReward = (TextView)findViewById(R.id.tv_educate_reward);
        private TextView tvEducateTime = (TextView)findViewById(R.id.tv_educate_time);
        private TextView tvEducateLook = (TextView)findViewById(R.id.tv_educate_look);

        private ViewHolder() {
            super(R.layout.item_train_item_list);
        }

        @Override
        public void onBindView(int position) {
            final TrainItemListBean trainItemListBean = getItem(position);
            tvEducateTitle.setText(trainItemListBean.getTrainTitle());
            tvEducateReward.setText(trainItemListBean.getReward());
            // The duration is shown with a minutes suffix appended, for example 45 becomes "45分钟".
            tvEducateTime.setText(trainItemListBean.getTrainDuring()+"分钟");
            // Calling equals on the literal keeps a null state on the else branch. The badge shows
            // only for "1"; otherwise it is GONE, so it takes no space in the recycled row.
            if ("1".equals(trainItemListBean.getState())){
                tvIsEducate.setVisibility(View.VISIBLE);
                tvIsEducate.setText("已培训");
            } else {
                tvIsEducate.setVisibility(View.GONE);
            }

            // Each bind first resets the flag and background, because holders are recycled and
            // would otherwise keep the previous row's look. For an itemState other than "0", "1"
            // or "2", the button stays in this enabled default and its text is not changed here.
            trainItemListBean.setCheck(true);
            tvEducateLook.setBackgroundResource(R.drawable.bg_button_background);
            // State "0" (not started) and "2" (ended) disable the flag and grey the button. State
            // "1" enables the button and labels it to start now.
            if ("0".equals(trainItemListBean.getItemState())){
                trainItemListBean.setCheck(false);
                tvEducateLook.setBackgroundResource(R.drawable.bg_button_prohibit);
                tvEducateLook.setText("未开始");
            } else if ("1".equals(trainItemListBean.getItemState())){
                trainItemListBean.setCheck(true);
                tvEducateLook.setBackgroundResource(R.drawable.bg_button_background);
                tvEducateLook.setText("立即开始");
            } else if ("2".equals(trainItemListBean.getItemState())){
                trainItemListBean.setCheck(false);
                tvEducateLook.setBackgroundResource(R.drawable.bg_button_prohibit);
                tvEducateLook.setText("已结束");
            }

            // A new listener is set on every bind. It captures this bind's bean, so a recycled
            // holder acts on the row it currently shows.
            tvEducateLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that DoubleClickHelper reports as a double click is dropped before the
                    // flag is read.
                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }

                    // The flag is cleared and the button greyed before the permission request.
                    // This limits the launch to once per bind; a denied request re-enables the row.
                    if (trainItemListBean.isCheck()){
                        trainItemListBean.setCheck(false);
                        tvEducateLook.setBackgroundResource(R.drawable.bg_button_prohibit);
                        // The permission request uses the holder's context, while the grant and
                        // denial callbacks use the adapter's stored context.
                        XXPermissions.with(getContext())
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new PermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // The activity receives the item id under the key
                                        // "itemId". The flag stays false after a grant, so the
                                        // button stays disabled until the row is bound again.
                                        Intent intent = new Intent();
                                        intent.putExtra("itemId",trainItemListBean.getId());
                                        intent.setClass(mContext, TrainItemInfoActivity.class);
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Restoring the flag and the enabled background lets the
                                        // user tap again to retry the permission request.
                                        super.onDenied(permissions, never);
                                        trainItemListBean.setCheck(true);
                                        tvEducateLook.setBackgroundResource(R.drawable.bg_button_background);
                                        Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            });
        }
    }
}
