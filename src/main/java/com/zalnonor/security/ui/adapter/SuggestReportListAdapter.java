/*
 * Binds a list of SuggestReportListBean rows into item_work_email_report_list views, showing
 * sender, content and time for each row, and decides whether the reply strip and its forward
 * button appear. That decision depends only on the type and status strings given to the
 * constructor, not on any field of the row, so every row in one adapter gets the same button
 * layout. The base AppAdapter creates holders through onCreateViewHolder, and this class lays the
 * rows out vertically through the LinearLayoutManager it returns.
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
import com.zalnonor.security.http.response.SuggestReportListBean;

import java.util.List;

public class SuggestReportListAdapter extends AppAdapter<SuggestReportListBean> {

    private Context mContext;
    private final List<SuggestReportListBean> list;
    private InformationListItemAdapter adapter;
    private String type;//类型：1普通消息，2建议，3任务
    /**
     * Compared in onBindView against "0" to "5". Which codes matter depends on type. A value that
     * matches no branch leaves the reply strip at whatever visibility the view already had.
     */
    private String status;

    /**
     * Type and status stay fixed for the adapter's lifetime because no setter exists. Showing
     * another type or status needs a new adapter.
     */
    public SuggestReportListAdapter(Context context,List<SuggestReportListBean> list,String type,String status) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.type = type;
        this.status = status;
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
            // The delete, reply and is-reply views are hidden on every bind, before the type
            // check, so none of them ever shows in this list.
            final SuggestReportListBean entity = getItem(position);
            tvName.setText(entity.getSendMemberName());
            tvReplyContent.setText(entity.getContent());
            tvReplyTime.setText(entity.getAddTime());
            tvIsReply.setVisibility(View.GONE);
            btnaTskDel.setVisibility(View.GONE);
            btnReply.setVisibility(View.GONE);

            //类型：1普通消息，2建议，3任务
            if ("1".equals(type)){
                //普通消息
                llReply.setVisibility(View.GONE);
            }else if ("2".equals(type)){
                //建议
                if ("0".equals(status)){
                    //待审核
                    llReply.setVisibility(View.VISIBLE);
                    // A suggestion awaiting review (status "0") or awaiting reply (status "3")
                    // shows the reply strip, and both statuses label the forward button 审核. For
                    // example, type "2" with status "3" makes llReply visible and the button reads
                    // 审核.
                    btnForward.setVisibility(View.VISIBLE);
                    btnForward.setText("审核");
                }else if ("1".equals(status)){
                    //已回复
                    llReply.setVisibility(View.GONE);
                }else if ("2".equals(status)){
                    //已删除，不显示按钮，直接隐藏
                    llReply.setVisibility(View.GONE);
                }else if ("3".equals(status)){
                    //待回复
                    llReply.setVisibility(View.VISIBLE);
                    btnForward.setVisibility(View.VISIBLE);
                    btnForward.setText("审核");
                }else if ("4".equals(status)){
                    //调查；此时没有按钮，需要直接隐藏
                    llReply.setVisibility(View.GONE);
                }else if ("5".equals(status)){
                    //已审核，待回复
                    llReply.setVisibility(View.GONE);
                }
            }else if ("3".equals(type)){
                //任务
                if ("0".equals(status)){
                    //待审核
                    llReply.setVisibility(View.VISIBLE);
                    // Tasks reuse the same status codes, but status "0" labels the button 提交
                    // (submit) while status "3" still uses 审核. Status "5" has no task branch, so
                    // it leaves visibility untouched.
                    btnForward.setVisibility(View.VISIBLE);
                    btnForward.setText("提交");
                }else if ("1".equals(status)){
                    //已回复
                    llReply.setVisibility(View.GONE);
                }else if ("2".equals(status)){
                    //已删除，不显示按钮，直接隐藏
                    llReply.setVisibility(View.GONE);
                }else if ("3".equals(status)){
                    //待回复
                    llReply.setVisibility(View.VISIBLE);
                    btnForward.setVisibility(View.VISIBLE);
                    btnForward.setText("审核");
                }else if ("4".equals(status)){
                    //调查；此时没有按钮，需要直接隐藏
                    llReply.setVisibility(View.GONE);
                }
            }

        }
    }
}
