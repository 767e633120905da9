/*
 * Lists hazard reports vertically, showing the executor, category, reply state, validity and
 * report time, and decides per row which action buttons appear. The status string given to the
 * constructor fixes the list's mode for its whole life; in mode "1", each bean's task status
 * further picks the button. No click listeners are set here, so this class only controls button
 * labels and visibility.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.MyDangerListBean;
import com.zalnonor.security.utils.Utils;

import java.util.List;

public class MyDangerListAdapter extends AppAdapter<MyDangerListBean> {

    private Context mContext;
    private final List<MyDangerListBean> list;
    private InformationListItemAdapter adapter;
    /**
     * The mode code is compared with equals on every bind, so it must not be null. The values
     * handled are "0d", "0e" and "1" through "6".
     */
    private String status;
    public MyDangerListAdapter(Context context, List<MyDangerListBean> list,String  status) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvTaskUsername;
        private TextView tvIsTasktype;
        private TextView tvIsReply;
        private TextView tvIsEffective;
        private TextView tvReportDate;
        private Button btnTaskDel;
        private Button btnTaskOver;
        private Button btnTaskExamine;
        private LinearLayout llButton;

        private ViewHolder() {
            super(R.layout.item_my_danger_list);

            tvTaskUsername = findViewById(R.id.tv_task_username);
            tvIsTasktype = findViewById(R.id.tv_is_tasktype);
            tvIsReply = findViewById(R.id.tv_is_reply);
            tvIsEffective = findViewById(R.id.tv_is_effective);
            tvReportDate = findViewById(R.id.tv_report_date);
            btnTaskDel = findViewById(R.id.btn_task_del);
            btnTaskOver = findViewById(R.id.btn_task_over);
            btnTaskExamine = findViewById(R.id.btn_task_examine);
            llButton = findViewById(R.id.ll_button);


        }

        @Override
        public void onBindView(int position) {
            MyDangerListBean entity = getItem(position);
            tvTaskUsername.setText(entity.getMemberName());//(区域)执行人
            tvIsTasktype.setText(entity.getType());//隐患类别

            // An empty reply and the literal "未回复" both count as no reply; any other text shows
            // "已回复". getReplyContent() must not be null.
            if (entity.getReplyContent().equals("未回复") || entity.getReplyContent().equals("")) {
                tvIsReply.setText("未回复");
            } else {
                tvIsReply.setText("已回复");
            }

            // The validity text is shown exactly as the bean returns it.
            tvIsEffective.setText(entity.getIsPass());
            tvReportDate.setText("上报时间：" + entity.getAddTime());
            // "0d" and "0e" produce the same row: the bar is visible with only btnTaskExamine,
            // carrying whatever label it already has.
            if (status.equals("0d")) {
                btnTaskOver.setVisibility(View.GONE);
                btnTaskExamine.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.VISIBLE);

            } else if (status.equals("0e")) {
                btnTaskOver.setVisibility(View.GONE);
                btnTaskExamine.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.VISIBLE);

            }else if (status.equals("1")) {
                // In mode "1" the task status decides: "0" gives btnTaskOver labelled 审核, "1"
                // hides the whole bar, and any other value, including null, gives btnTaskOver
                // labelled 转发. Putting the constant first keeps a null task status from throwing.
                if ("0".equals(entity.getTaskStatus())){
                    btnTaskOver.setText("审核");
                    btnTaskOver.setVisibility(View.VISIBLE);
                    btnTaskExamine.setVisibility(View.GONE);
                    llButton.setVisibility(View.VISIBLE);
                }else if ("1".equals(entity.getTaskStatus())){
                    btnTaskExamine.setVisibility(View.GONE);
                    btnTaskOver.setVisibility(View.GONE);
                    llButton.setVisibility(View.GONE);
                }else {
                    btnTaskOver.setText("转发");
                    btnTaskOver.setVisibility(View.VISIBLE);
                    btnTaskExamine.setVisibility(View.GONE);
                    llButton.setVisibility(View.VISIBLE);
                }
            } else if (status.equals("2")||status.equals("3")) {
                // Modes "2" and "3", like "5" and "6" below, hide the bar and both buttons.
                btnTaskOver.setVisibility(View.GONE);
                btnTaskExamine.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);

            } else if (status.equals("4")) {
                // Mode "4" shows a single 上报 button, and then hides the whole bar once submitTime
                // is non-empty. For example, an empty submitTime keeps the bar visible, while any
                // submit time hides it.
                btnTaskOver.setVisibility(View.GONE);
                btnTaskExamine.setVisibility(View.VISIBLE);
                btnTaskExamine.setText("上报");
                llButton.setVisibility(View.VISIBLE);
                if (!Utils.isEmpty(entity.getSubmitTime())){//已上报
                    llButton.setVisibility(View.GONE);
                }

            } else if (status.equals("5")||status.equals("6")) {
                // Same as modes "2" and "3": no buttons for these rows.
                btnTaskOver.setVisibility(View.GONE);
                btnTaskExamine.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);

            }

        }
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }


}
