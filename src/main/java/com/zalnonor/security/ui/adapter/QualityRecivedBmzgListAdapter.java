/*
 * RecyclerView adapter for a vertical list of received tasks, with one row per
 * QualityRecivedBmzgListBean from item_need_dealwith. Each bind reads the bean at its position
 * from the constructor list and fills in the title, the coin reward, the content and the creator.
 * It derives a review-state label from isReward and isPass, and picks a background from
 * noticeNumber. The status string and the shape flag are stored only, and binding reads neither.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.QualityRecivedBmzgListBean;

import java.util.List;

public class QualityRecivedBmzgListAdapter extends AppAdapter<QualityRecivedBmzgListBean> {
    private final List<QualityRecivedBmzgListBean> list;
    /**
     * Stored from the constructor; binding does not read it.
     */
    private String mStatus;
    private Context mContext;
    /**
     * Defaults to false; isShape returns whatever setShape last stored.
     */
    private boolean shape;

    public QualityRecivedBmzgListAdapter(Context context, List<QualityRecivedBmzgListBean> list, String status) {
        super(context);
        mStatus = status;
        mContext = context;
        this.list = list;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    @NonNull
    @Override
    public QualityRecivedBmzgListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QualityRecivedBmzgListAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private LinearLayout layoutNeedWith;
        private TextView tvDealwithTitle;
        private TextView tvDealwithCount;
        private TextView tvDealwithContent;
        private TextView tvTaskCreatePerson;
        private TextView tvTaskCreateState;
        private TextView tvDealwithGlod;

        private ViewHolder() {
            super(R.layout.item_need_dealwith);

            layoutNeedWith = findViewById(R.id.layout_need_with);

            tvDealwithTitle = findViewById(R.id.tv_dealwith_title);
            tvDealwithCount = findViewById(R.id.tv_dealwith_count);
            tvDealwithContent = findViewById(R.id.tv_dealwith_content);
            tvTaskCreatePerson = findViewById(R.id.tv_task_create_person);
            tvTaskCreateState = findViewById(R.id.tv_task_create_state);
            tvDealwithGlod = findViewById(R.id.tv_dealwith_glod);
        }

        @Override
        public void onBindView(int position) {

            // Indexed directly, so this list must hold at least as many items as the base adapter
            // reports.
            QualityRecivedBmzgListBean entity = list.get(position);

            tvDealwithTitle.setText(entity.getTitle());
            // A reward of 10 reads "金币+10".
            tvDealwithGlod.setText("金币+" + entity.getReward());
            // The count view is hidden on every row.
            tvDealwithCount.setVisibility(View.GONE);

            // isReward "0" means not yet reviewed. Otherwise isPass "0" means rejected and any
            // other value means approved, e.g. isReward "1" with isPass "1" shows "审核通过". A null
            // isReward or isPass throws NullPointerException.
            if (entity.getIsReward().equals("0")) {
                tvTaskCreateState.setText("未审核");
            } else {
                if (entity.getIsPass().equals("0")) {
                    tvTaskCreateState.setText("审核不通过");
                } else {
                    tvTaskCreateState.setText("审核通过");
                }
            }


            tvDealwithContent.setText(entity.getContent());
            tvTaskCreatePerson.setText("任务创建人：" + entity.getPubperson());

            // noticeNumber "0" gets the plain background, and any other value gets the
            // needs-handling background. Both branches set one, so recycled rows never keep an old
            // background.
            if (entity.getNoticeNumber().equals("0")) {
                layoutNeedWith.setBackgroundResource(R.drawable.bg_circular_layout);
            } else {
                layoutNeedWith.setBackgroundResource(R.drawable.bg_circular_needeal);
            }

        }
    }

}
