/*
 * Lists the user's tasks vertically, showing title, content, publisher, claim count, coin reward,
 * a review-status icon and a background that marks whether notices are pending. Rows whose bean
 * has a null id are left unbound. The status fields are strings compared with equals, so any row
 * with an id needs non-null isReward, noticeNumber and, once rewarded, isPass.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.MyTasksBean;

import java.util.List;

public class MyTasksAdapter extends AppAdapter<MyTasksBean> {

    private Context mContext;
    private final List<MyTasksBean> list;

    public MyTasksAdapter(Context context, List<MyTasksBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvPublisher;
        private TextView tvReceiveNum;
        private TextView tvCoins;
        private ImageView ivIsExamine;
        private FrameLayout layoutNeedWith;


        private ViewHolder() {
            super(R.layout.item_my_task);

            tvTitle = findViewById(R.id.tv_title);
            tvContent = findViewById(R.id.tv_content);
            tvPublisher = findViewById(R.id.tv_publisher);
            tvReceiveNum = findViewById(R.id.tv_receive_num);
            tvCoins = findViewById(R.id.tv_coins);
            ivIsExamine = findViewById(R.id.iv_isExamine);
            layoutNeedWith = findViewById(R.id.layout_need_with);

        }

        @Override
        public void onBindView(int position) {
            MyTasksBean entity = getItem(position);
            // A bean without an id skips every assignment, so the row keeps whatever the layout or
            // a previous bind left.
            if (entity.getId() != null) {
                tvTitle.setText(entity.getTaskName());
                // For example, receivedNumber 3 and number 10 show "领取人数 (3/10)".
                tvReceiveNum.setText("领取人数 (" + entity.getReceivedNumber() + "/" + entity.getNumber() + ")");
                tvCoins.setText("金币+"+entity.getGoalReward());
                // The icon is picked in two steps: isReward "0" gives the pending icon whatever
                // isPass holds; otherwise isPass "0" gives the not-passed icon, and any other
                // value the passed icon.
                if (entity.getIsReward().equals("0")) {//0:未进行审核  1:已进行审核
                    ivIsExamine.setImageResource(R.mipmap.icon_my_task_weishenhe);
                } else {
                    if (entity.getIsPass().equals("0")) {//审核不通过
                        ivIsExamine.setImageResource(R.mipmap.icon_my_task_weitongguo);
                    } else {//审核通过
                        ivIsExamine.setImageResource(R.mipmap.icon_my_task_yishenhe);
                    }

                }
                tvContent.setText(entity.getTaskContent());
                tvPublisher.setText("发布者:" + entity.getPubperson());
                // noticeNumber "0" gives the plain background; any other value, such as "2", gives
                // the bg_circular_needeal background.
                if (entity.getNoticeNumber().equals("0")) {
                    layoutNeedWith.setBackgroundResource(R.drawable.bg_circular_layout);
                } else {
                    layoutNeedWith.setBackgroundResource(R.drawable.bg_circular_needeal);
                }


            }

        }
    }


    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // A single-column vertical list.
        return new LinearLayoutManager(context);
    }


}
