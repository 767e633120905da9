/*
 * Shows claimable tasks as vertical item_task_get_task_list rows with title, claim count, coin
 * reward, content and publisher. Binding only sets text on the row from getItem and attaches no
 * listeners.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.TaskGetTaskListBean;

import java.util.List;

public class TaskGetTaskListAdapter extends AppAdapter<TaskGetTaskListBean> {

    private Context mContext;
    private final List<TaskGetTaskListBean> list;

    public TaskGetTaskListAdapter(Context context,List<TaskGetTaskListBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvPublisher;
        private TextView tvReceiveNum;
        private TextView tvCoins;
        private TextView tvIsReceive;
        private FrameLayout layoutNeedWith;


        private ViewHolder() {
            super(R.layout.item_task_get_task_list);
            tvTitle = findViewById(R.id.tv_title);
            tvContent = findViewById(R.id.tv_content);
            tvPublisher = findViewById(R.id.tv_publisher);
            tvReceiveNum = findViewById(R.id.tv_receive_num);
            tvCoins = findViewById(R.id.tv_coins);
            tvIsReceive = findViewById(R.id.tv_isReceive);
            layoutNeedWith = findViewById(R.id.layout_need_with);
        }

        @Override
        public void onBindView(int position) {
            final TaskGetTaskListBean entity = getItem(position);
            // Text is set only for rows with a non-null id. For a null id the views keep whatever
            // they held before.
            if(entity.getId() != null){
                tvTitle.setText(entity.getTaskName());
                // The claim count reads received/total. For example, receivedNumber 3 and number
                // 10 give 领取人数 (3/10), and goalReward 50 gives 金币+50.
                tvReceiveNum.setText("领取人数 (" + entity.getReceivedNumber()+"/"+entity.getNumber() + ")");
                tvCoins.setText("金币+" + entity.getGoalReward());
                tvContent.setText(entity.getTaskContent());
                tvPublisher.setText("发布者:"+entity.getCreateName());
            }
        }
    }
}
