/*
 * Binds consultation entries to list rows and turns each entry's reply and cast flags into labels
 * and buttons. The constructor fixes the row list and a type string for the adapter's lifetime.
 * onBindView reads the entry at its position from that list, and only type "0" shows reply state,
 * while any other type hides the reply area. Buttons are wired on every bind: delete goes to the
 * host through IExamineCallBack and forward opens PublicTaskActivity. Each click first returns
 * early when DoubleClickHelper reports a repeated click.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.ReplyConsultBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.PublicTaskActivity;

import java.util.List;

public class ReplyConsultAdapter extends AppAdapter<ReplyConsultBean> {

    private Context mContext;

    /**
     * Set through setOnItemClickListener; while it is null, delete clicks are ignored.
     */
    private IExamineCallBack callBack;

    /**
     * onBindView reads rows from this list by position, so it must hold an entry at each position
     * the adapter binds.
     */
    private final List<ReplyConsultBean> list;

    /**
     * Compared with "0" on every bind, so a null type fails at that equals call.
     */
    private String type;

    public ReplyConsultAdapter(Context context, List<ReplyConsultBean> itemList, String type) {
        super(context);
        mContext = context;
        list = itemList;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setOnItemClickListener(IExamineCallBack callBack) {
        this.callBack = callBack;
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
            super(R.layout.item_reply_consult);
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
            ReplyConsultBean entity = list.get(position);
            tvName.setText(entity.getMemberName());
            tvReplyContent.setText(entity.getContent());
            tvReplyTime.setText(entity.getAddTime());
            // In type "0" each branch sets the visibility of all three buttons, so a recycled row
            // never keeps the buttons of the entry it showed before.
            if (type.equals("0")) {
                if (entity.getIsReply().equals("0")) {
                    tvIsReply.setText("未回复");
                    btnReply.setVisibility(View.VISIBLE);
                    btnForward.setVisibility(View.GONE);
                    btnaTskDel.setVisibility(View.GONE);
                } else {
                    btnReply.setVisibility(View.GONE);
                    tvIsReply.setText("已回复");
                    // A replied entry offers forward and delete only while isCast is "0"; once it
                    // is cast, both are hidden.
                    if (entity.getIsCast().equals("0")) {
                        btnForward.setVisibility(View.VISIBLE);
                        btnaTskDel.setVisibility(View.VISIBLE);
                    } else {
                        btnForward.setVisibility(View.GONE);
                        btnaTskDel.setVisibility(View.GONE);
                    }
                }
                // The status line appears only for cast entries and reports from isDid whether
                // anyone has submitted ("0" means no). For other entries the text is cleared, so a
                // recycled row loses its old status.
                if (entity.getIsCast().equals("1")) {
                    if (entity.getIsDid().equals("0")) {
                        tvReplyStatus.setText("是否有人提交：" + "否");
                    } else {
                        tvReplyStatus.setText("是否有人提交：" + "是");
                    }
                } else {
                    tvReplyStatus.setText("");
                }
            } else {
                llReply.setVisibility(View.GONE);
                tvIsReply.setVisibility(View.GONE);
            }
            // Listeners are replaced on each bind, so they capture this bind's position and
            // entity, and a recycled holder acts on the row it now shows.
            btnaTskDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }
                    if (callBack != null) {
                        // The callback's second argument receives the entry id, not a status
                        // value.
                        callBack.setDelListener(position, entity.getId());
                    }
                }
            });
            btnForward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }
                    // The task screen gets the entry's content, a fixed type of "3" and the entry
                    // id as transmitId.
                    Intent task = new Intent(mContext, PublicTaskActivity.class);
                    task.putExtra("content", entity.getContent());
                    task.putExtra("type", "3");
                    task.putExtra("transmitId", entity.getId());
                    mContext.startActivity(task);
                }
            });
            btnReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host to carry out a delete for the given row position and entry id.
     */
    public interface IExamineCallBack {
        void setDelListener(int position, String status);
    }
}
