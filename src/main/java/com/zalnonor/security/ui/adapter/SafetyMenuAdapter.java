/*
 * Binds RationalizeBean suggestions into an examine list row that shows company, reporter, content
 * and time, and chooses which action buttons appear from the reply, review and transfer flags. The
 * pass button opens ExamineHandleActivity with the whole bean. Forward opens PublicTaskActivity
 * with the content, image paths, the type "suggest_trans" and the bean id. Delete only reports the
 * position and id to the registered callback. Each button ignores repeat taps caught by
 * DoubleClickHelper.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.RationalizeBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.ExamineHandleActivity;
import com.zalnonor.security.ui.activity.PublicTaskActivity;

import java.util.List;

public class SafetyMenuAdapter extends AppAdapter<RationalizeBean> {

    private Context mContext;
    private final List<RationalizeBean> list;
    /**
     * Set through setOnItemClickListener; while it is null, the delete button does nothing.
     */
    private ExamineListAdapter.IExamineCallBack callBack;

    public SafetyMenuAdapter(Context context, List<RationalizeBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @Override
    public SafetyMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SafetyMenuAdapter.ViewHolder();
    }

    public void setOnItemClickListener(ExamineListAdapter.IExamineCallBack callBack) {

        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public interface IExamineCallBack {

        void setDelListener(int position, String id);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvExamineName, tvExaminePerson, tvExamineContent, tvExamineTime, tvExamineStatus;
        private Button btnaTskDel, btnExamineForward, btnExaminePass;

        private ViewHolder() {
            super(R.layout.item_examine_listview);

            tvExamineName = findViewById(R.id.tv_examine_name);
            tvExaminePerson = findViewById(R.id.tv_examine_person);
            tvExamineContent = findViewById(R.id.tv_examine_content);
            tvExamineTime = findViewById(R.id.tv_examine_time);
            tvExamineStatus = findViewById(R.id.tv_examine_status);
            btnaTskDel = findViewById(R.id.btn_task_del);
            btnExamineForward = findViewById(R.id.btn_examine_forward);
            btnExaminePass = findViewById(R.id.btn_examine_pass);
        }

        @Override
        public void onBindView(int position) {

            // Reads from the constructor's list, not from the adapter's own data, so the two must
            // hold the same items in the same order.
            final RationalizeBean entity = list.get(position);

            tvExamineName.setText(entity.getEntName());

            tvExamineTime.setText("上报时间：" + entity.getAddTime());

            tvExamineContent.setText(entity.getSuggestContent());

            // With isReply "0" only the pass button shows. Otherwise forward and delete show only
            // when isPass is "1" and isCast is "0". For example, isReply "1", isPass "1" and
            // isCast "1" hide all three buttons.
            if (entity.getIsReply().equals("0")) {

                btnExaminePass.setVisibility(View.VISIBLE);
                btnExamineForward.setVisibility(View.GONE);
                btnaTskDel.setVisibility(View.GONE);
            } else {

                btnExaminePass.setVisibility(View.GONE);

                // isPass is compared with a text label here and with the code "1" in the next
                // branch; any other value hides both buttons.
                if (entity.getIsPass().equals("未审核")){

                    btnExamineForward.setVisibility(View.GONE);
                    btnaTskDel.setVisibility(View.GONE);
                }else if (entity.getIsPass().equals("1")){

                    if (entity.getIsCast().equals("0")){

                        btnExamineForward.setVisibility(View.VISIBLE);
                        btnaTskDel.setVisibility(View.VISIBLE);
                    }else {

                        btnExamineForward.setVisibility(View.GONE);
                        btnaTskDel.setVisibility(View.GONE);
                    }

                }else {
                    btnExamineForward.setVisibility(View.GONE);
                    btnaTskDel.setVisibility(View.GONE);
                }

            }

            btnExaminePass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }

                    Intent intent = new Intent(mContext, ExamineHandleActivity.class);
                    intent.putExtra("entity", entity);
                    mContext.startActivity(intent);
                }
            });

            tvExaminePerson.setText("上报人：" + entity.getMemberName());

            // The submission status is shown only for items with isCast "1"; other items clear it.
            if (entity.getIsCast().equals("1")) {

                // Any isDid value other than "0" is shown as yes.
                if (entity.getIsDid().equals("0")) {

                    tvExamineStatus.setText("是否有人提交：否");
                } else {

                    tvExamineStatus.setText("是否有人提交：是");
                }
            } else {

                tvExamineStatus.setText("");
            }

            btnaTskDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }

                    if (callBack != null) {

                        // Sends both the position and the id, so the host can remove the row
                        // locally and identify the item to the server.
                        callBack.setDelListener(position, entity.getId());
                    }
                }
            });

            btnExamineForward.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }

                    Intent intent = new Intent(mContext, PublicTaskActivity.class);
                    intent.putExtra("content", entity.getSuggestContent());
                    intent.putExtra("picPath", entity.getPicPath());
                    intent.putExtra("type", "suggest_trans");
                    intent.putExtra("transmitId", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
