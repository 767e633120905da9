/*
 * Binds work-report entries into a vertical list, where each row shows the sender name, content
 * and add time from its entry. The type and status codes are fixed when the adapter is built and
 * are the same for every row, so all rows share one arrangement of the reply area and forward
 * button and only the texts differ. Each bind first hides the reply marker and the delete and
 * reply buttons, then chooses the reply area's visibility and the forward button's label from the
 * type and status pair.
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

import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.WorkEmailReportListBean;

import java.util.List;

/**
 * 工作汇报
 *
 */
public class WorkEmailReportListAdapter extends AppAdapter<WorkEmailReportListBean> {
    private final List<WorkEmailReportListBean> list;
    /**
     * Compared against the string codes "1" to "3" in onBindView; a code matching no branch leaves
     * the reply area as the layout inflated it.
     */
    private String type;
    private Context mContext;
    /**
     * Checked only when type is "2" or "3"; the values handled there run from "0" to "5".
     */
    private String status;
    private InformationListItemAdapter adapter;

    public WorkEmailReportListAdapter(Context context, List<WorkEmailReportListBean> list, String type, String status) {
        super(context);
        mContext = context;
        this.list = list;
        this.type = type;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is built from the same item layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private TextView tvName;
        private TextView tvIsReply;
        private TextView tvReplyContent;
        private TextView tvReplyTime;
        private TextView tvReplyStatus;
        private LinearLayout llReply;
        private Button btnaTskDel;
        private Button btnForward;
        private Button btnReply;

        private ViewHolder() {
            // The base holder inflates this layout first, which the findViewById calls below
            // depend on.
            super(R.layout.item_work_email_report_list);
            tvName = findViewById(R.id.tv_name);
            tvIsReply = findViewById(R.id.tv_isReply);
            tvReplyContent = findViewById(R.id.tv_reply_content);
            tvReplyTime = findViewById(R.id.tv_reply_time);
            tvReplyStatus = findViewById(R.id.tv_reply_status);
            llReply = findViewById(R.id.ll_reply);
            btnaTskDel = findViewById(R.id.btn_task_del);
            btnForward = findViewById(R.id.btn_forward);
            btnReply = findViewById(R.id.btn_reply);
        }

        @Override
        public void onBindView(int position) {
            WorkEmailReportListBean entity = getItem(position);
            tvName.setText(entity.getSendMemberName());
            tvReplyContent.setText(entity.getContent());
            tvReplyTime.setText(entity.getAddTime());

            // No branch below shows these three again, so they stay hidden on every row.
            tvIsReply.setVisibility(View.GONE);
            btnaTskDel.setVisibility(View.GONE);
            btnReply.setVisibility(View.GONE);

            // Example: type "2" with status "0" or "3" shows the reply area with a review label,
            // while statuses "1", "2", "4" and "5" hide it. Type "3" labels the button for submit
            // on status "0" and for review on "3". Type "3" has no branch for "5", so that status
            // keeps the layout's default. The forward button is only ever made visible here, never
            // hidden.
            if ("1".equals(type)) {
                llReply.setVisibility(View.GONE);
            } else if ("2".equals(type)) {
                //待我审核的情况下 下面显示操作按钮
                if ("0".equals(status)) {
                    llReply.setVisibility(View.VISIBLE);
                    btnForward.setVisibility(View.VISIBLE);
                    btnForward.setText("审核");
                } else if ("1".equals(status)) {
                    llReply.setVisibility(View.GONE);
                } else if ("2".equals(status)) {
                    llReply.setVisibility(View.GONE);
                } else if ("3".equals(status)) {
                    llReply.setVisibility(View.VISIBLE);
                    btnForward.setVisibility(View.VISIBLE);
                    btnForward.setText("审核");
                } else if ("4".equals(status)) {
                    llReply.setVisibility(View.GONE);
                } else if ("5".equals(status)) {
                    llReply.setVisibility(View.GONE);
                }
            } else if ("3".equals(type)) {
                if ("0".equals(status)) {
                    llReply.setVisibility(View.VISIBLE);
                    btnForward.setVisibility(View.VISIBLE);
                    btnForward.setText("提交");
                } else if ("1".equals(status)) {
                    llReply.setVisibility(View.GONE);
                } else if ("2".equals(status)) {
                    llReply.setVisibility(View.GONE);
                } else if ("3".equals(status)) {
                    llReply.setVisibility(View.VISIBLE);
                    btnForward.setVisibility(View.VISIBLE);
                    btnForward.setText("审核");
                } else if ("4".equals(status)) {
                    llReply.setVisibility(View.GONE);
                }
            }

        }
    }


    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Rows stack vertically in a single column.
        return new LinearLayoutManager(context);
    }
}
