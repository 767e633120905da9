/*
 * Binds sub-task review entries into item_task_sub_task_list rows in a vertical linear list. Items
 * come from the base AppAdapter through getItem. Each ViewHolder looks up its six text views once,
 * when it is created. On every bind it refills them from the entry's task name, execution
 * description, member name and submit time, plus a review flag and a submit flag.
 */
package com.zalnonor.security.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.TaskSubTaskListBean;

import java.util.List;

/**
 * @项目： security
 * @类名： TaskSubTaskListAdapter
 * @描述： 安全标准化 子任务审核界面 列表 适配器
 */
public class TaskSubTaskListAdapter extends AppAdapter<TaskSubTaskListBean> {
    private Context mContext;
    private final List<TaskSubTaskListBean> list;
    public TaskSubTaskListAdapter(Context context, List<TaskSubTaskListBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TaskSubTaskListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskSubTaskListAdapter.ViewHolder();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Java runs these field initialisers after the super constructor returns, so every
     * findViewById lookup happens after the item_task_sub_task_list layout id has been handed to
     * the base holder.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder{
        private TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        private TextView tvVerityState = (TextView)findViewById(R.id.tv_verity_state);
        private TextView tvVerityStatus = (TextView)findViewById(R.id.tv_verity_status);
        private TextView tvVerityContent = (TextView)findViewById(R.id.tv_verity_content);
        private TextView tvTime = (TextView)findViewById(R.id.tv_time);
        private TextView tvName = (TextView)findViewById(R.id.tv_name);

        private ViewHolder() {
            super(R.layout.item_task_sub_task_list);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            final TaskSubTaskListBean entity = getItem(position);
            tvTitle.setText(entity.getTaskName());
            tvVerityContent.setText(entity.getExecutionDescrib());

            // Only the exact string "0" gives the not-reviewed label, and every other value shows
            // the reviewed label. Both branches call setText, so a recycled row never keeps the
            // previous entry's text.
            if (entity.getIsPass().equals("0")){
                tvVerityState.setText("未审核");
            } else {
                tvVerityState.setText("已审核");
            }

            // The submit time is shown as the bean returns it, after a fixed prefix, with no date
            // formatting here.
            tvTime.setText("提交时间:" + entity.getAddTime());

            // Uses the same rule as the review flag: "0" means not submitted, and any other value
            // means submitted.
            if (entity.getIsSubmit().equals("0")){
                tvVerityStatus.setText("未提交");
            } else {
                tvVerityStatus.setText("已提交");
            }

            tvName.setText(entity.getMemberName());

        }
    }
}
