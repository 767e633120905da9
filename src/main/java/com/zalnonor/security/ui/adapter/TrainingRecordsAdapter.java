/*
 * Lists safety-standardisation training records. Each row reuses the item_train_item_list layout
 * and shows the completion rate, the duration in minutes and a trained badge. A button on the row
 * opens TrainItemInfoActivity for the record's id once MANAGE_EXTERNAL_STORAGE is granted; the
 * bean's check flag is shared between bind and click. The private initX5 method sets up the QbSdk
 * browser kernel and reports download and install progress in logs and toasts. It opens the same
 * activity when the download progress callback reports 200, and saves whether view initialisation
 * succeeded under "hasLoad".
 */
package com.zalnonor.security.ui.adapter;

import android.annotation.SuppressLint;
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
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.response.TrainingRecordsBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.other.PermissionCallback;
import com.zalnonor.security.ui.activity.TrainItemInfoActivity;
import com.zalnonor.security.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;
import java.util.List;

/**
 * @项目： security
 * @类名： TrainingRecordsAdapter
 * @描述： 安全标准化培训记录
 */
public class TrainingRecordsAdapter extends AppAdapter<TrainingRecordsBean> {
    private Context mContext;
    private final List<TrainingRecordsBean> list;
    public TrainingRecordsAdapter(Context context, List<TrainingRecordsBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TrainingRecordsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrainingRecordsAdapter.ViewHolder();
    }

    /**
     * The order matters: the SDK is reset and configured, and the listener is registered, before
     * initX5Environment starts initialisation. This puts both settings and callbacks in place
     * before any progress arrives.
     */
    private void initX5(String itemId){
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Both flags go to initTbsSettings as a map of string keys to Boolean values.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.reset(mContext);
        QbSdk.initTbsSettings(map);
        //非wifi条件下允许下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
        //注册用于接收内核下载、加载内核结果的回调
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {

                // Every kernel callback both logs and toasts through the adapter's stored context,
                // so progress updates show as repeated toasts.
                LogUtils.d("onDownloadFinish -->下载X5内核完成：" + i);
                Toast.makeText(mContext, "----下载X5内核完成----", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onInstallFinish(int i) {

                LogUtils.d("onInstallFinish -->安装X5内核进度：" + i);
                Toast.makeText(mContext, "----安装X5内核进度----"+i, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onDownloadProgress(int i) {

                LogUtils.d("onDownloadProgress -->下载X5内核进度：" + i);
                Toast.makeText(mContext, "----下载X5内核进度----"+i, Toast.LENGTH_SHORT).show();
                // Only a progress value of exactly 200 starts TrainItemInfoActivity, and it passes
                // the itemId that was given to initX5.
                if (200 == i) {

                    Intent intent = new Intent();
                    intent.putExtra("itemId",itemId);
                    intent.setClass(mContext, TrainItemInfoActivity.class);
                    mContext.startActivity(intent);
                }

            }

        });
        //x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

                System.out.println("-------------");
                Toast.makeText(mContext, "----onCoreInitFinished----", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onViewInitFinished(boolean b) {

                // The boolean reports the view initialisation result. It is stored in preferences
                // under "hasLoad" so that other code can read it later.
                System.out.println("-------------" + b);
                Toast.makeText(mContext, "----onViewInitFinished----" + b, Toast.LENGTH_SHORT).show();
                LogUtils.d("xxx","hasLoad"+b);
                AppApplication.saveToPreferences("hasLoad", b);
            }
        };
        // Initialisation starts last, with the callback defined just above.
        QbSdk.initX5Environment(mContext, cb);
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Uses the same layout ids as TrainItemListAdapter, plus the reward name label, which this
     * adapter relabels.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder{

        private CardView educateCardview = (CardView)findViewById(R.id.educate_cardview);
        private LinearLayout llTitle = (LinearLayout)findViewById(R.id.ll_title);
        private TextView tvEducateTitle = (TextView)findViewById(R.id.tv_educate_title);
        private TextView tvEducateIntroduce = (TextView)findViewById(R.id.tv_educate_introduce);
        private TextView tvIsEducate = (TextView)findViewById(R.id.tv_is_educate);
        private TextView tvEducateRewardName = (TextView)findViewById(R.id.tv_educate_reward_name);
        private TextView tvEducateReward = (TextView)findViewById(R.id.tv_educate_reward);
        private TextView tvEducateTime = (TextView)findViewById(R.id.tv_educate_time);
        private TextView tvEducateLook = (TextView)findViewById(R.id.tv_educate_look);

        private ViewHolder() {
            super(R.layout.item_train_item_list);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            final TrainingRecordsBean trainingRecordsBean = getItem(position);
            // The reward slot is reused for the completion rate, which gets a percent sign, for
            // example 80 shows as "80%".
            tvEducateRewardName.setText("完成率");
            tvEducateTitle.setText(trainingRecordsBean.getTrainTitle());
            tvEducateReward.setText(trainingRecordsBean.getComplateRate()+"%");
            // The duration is shown with a minutes suffix, for example 30 becomes "30分钟".
            tvEducateTime.setText(trainingRecordsBean.getLongTime()+"分钟");
            // The badge shows only for state "1"; otherwise GONE removes it from a recycled row.
            if ("1".equals(trainingRecordsBean.getState())){
                tvIsEducate.setVisibility(View.VISIBLE);
                tvIsEducate.setText("已培训");
            } else {
                tvIsEducate.setVisibility(View.GONE);
            }

            // Unlike TrainItemListAdapter, there is no item-state switch here. Every bind turns
            // the flag on and shows the enabled background.
            trainingRecordsBean.setCheck(true);
            tvEducateLook.setBackgroundResource(R.drawable.bg_button_background);

            tvEducateLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that DoubleClickHelper reports as a double click returns before the
                    // flag is read or changed.
                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }

                    // As in TrainItemListAdapter, the flag is cleared before the permission
                    // request. A second tap therefore does nothing until the request is denied or
                    // the row is rebound.
                    if (trainingRecordsBean.isCheck()){
                        trainingRecordsBean.setCheck(false);
                        tvEducateLook.setBackgroundResource(R.drawable.bg_button_prohibit);
                        // The request uses the holder's context, and the callbacks use the
                        // adapter's stored context.
                        XXPermissions.with(getContext())
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new PermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // The record id is passed under "itemId", the same key
                                        // that initX5 and TrainItemListAdapter use.
                                        Intent intent = new Intent();
                                        intent.putExtra("itemId",trainingRecordsBean.getId());
                                        intent.setClass(mContext, TrainItemInfoActivity.class);
                                        mContext.startActivity(intent);

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Restoring the flag and the enabled background allows
                                        // another tap to retry the permission request.
                                        super.onDenied(permissions, never);
                                        trainingRecordsBean.setCheck(true);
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
