/*
 * Renders HiddenTreatBean rows for review in item_task_examine, showing reporter, type, reply
 * state, validity, and forward and submission flags, then decides which of three buttons show
 * based on the row's string flags. The examine button opens TaskHandleActivity with the whole
 * entity as an extra. The over and delete buttons hand data back through the IExamineCallBack set
 * with setOnItemClickListener. Every click first passes DoubleClickHelper, so repeated taps are
 * dropped. The isTo flag is checked last and can hide the delete button after all earlier
 * decisions.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.HiddenTreatBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.TaskHandleActivity;

import java.util.List;

public class TaskExamineAdapter extends AppAdapter<HiddenTreatBean> {

    private Context mContext;
    private final List<HiddenTreatBean> list;
    /**
     * Optional. While it is null, taps on the over and delete buttons do nothing after the
     * double-click check.
     */
    private IExamineCallBack callBack;
    /**
     * Only compared against "1". When it is "1", the delete button is hidden on every row,
     * whatever the entity state.
     */
    private String isTo = "0";

    public TaskExamineAdapter(Context context, String isTo, List<HiddenTreatBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.isTo = isTo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Stores one callback and replaces any earlier one. It receives over and delete button events,
     * not row clicks.
     */
    public void setOnItemClickListener(IExamineCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvTaskUsername;
        private TextView tvIsTasktype;
        private TextView tvIsReply;
        private TextView tvIsEffective;

        private TextView tvReportDate;
        private TextView tvReportStatus1;
        private TextView tvReportStatus2;

        private Button btnTaskDel;
        private Button btnTaskExamine;

        private Button btnTaskOver;

        private ViewHolder() {
            super(R.layout.item_task_examine);
            tvTaskUsername = findViewById(R.id.tv_task_username);
            tvIsTasktype = findViewById(R.id.tv_is_tasktype);
            tvIsReply = findViewById(R.id.tv_is_reply);
            tvIsEffective = findViewById(R.id.tv_is_effective);

            tvReportDate = findViewById(R.id.tv_report_date);
            tvReportStatus1 = findViewById(R.id.tv_report_status1);
            tvReportStatus2 = findViewById(R.id.tv_report_status2);

            btnTaskDel = findViewById(R.id.btn_task_del);
            btnTaskExamine = findViewById(R.id.btn_task_examine);

            btnTaskOver = findViewById(R.id.btn_task_over);
        }

        @Override
        public void onBindView(int position) {
            // The row is taken by index from the list passed to the constructor, so the position
            // must be valid in that list.
            HiddenTreatBean entity = list.get(position);

            tvTaskUsername.setText(entity.getMemberName());
            tvIsTasktype.setText(entity.getType());
            // Any reply content other than the exact text 未回复 is shown as 已回复 (replied). The
            // getter must not return null, because equals is called on its result.
            if(entity.getReplyContent().equals("未回复")){
                tvIsReply.setText("未回复");
            }else{
                tvIsReply.setText("已回复");
            }
            tvIsEffective.setText(entity.getIsPass());
            tvReportDate.setText("上报时间："+entity.getAddTime());

            // The over listener is attached on every bind, even when the button ends up hidden. It
            // passes the danger content, picture path, id and member id to the callback.
            btnTaskOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }

                    if (callBack != null) {
                        callBack.setOverListener(entity.getDangerContent(), entity.getPicPath(), entity.getId(), entity.getMemberId());
                    }
                }
            });

            // isCast "0" reads as not forwarded and any other value reads as forwarded. The
            // submission line appears only when isCast is exactly "1" and is blanked otherwise.
            // For example, isCast "2" shows 是 for forwarded and an empty submission line.
            if ((entity.getIsCast().equals("0"))){
                tvReportStatus2.setText("任务是否已转发：否");
            }else{
                tvReportStatus2.setText("任务是否已转发：是");
            }
            if (entity.getIsCast().equals("1")){
                if(entity.getIsDid().equals("0")){
                    tvReportStatus1.setText("是否有人提交：否");
                }else{
                    tvReportStatus1.setText("是否有人提交：是");
                }
            }else{
                tvReportStatus1.setText("");
            }
            //未回复时只显示审核按钮
            if (entity.getIsReply().equals("0")){
                btnTaskExamine.setVisibility(View.VISIBLE);
                btnTaskOver.setVisibility(View.GONE);
                btnTaskDel.setVisibility(View.GONE);
                btnTaskExamine.setText("审核");
                btnTaskExamine.setEnabled(true);
                btnTaskExamine.setClickable(true);
                btnTaskExamine.setTextColor(ContextCompat.getColor(mContext, R.color.color_9ad8));
                btnTaskExamine.setBackgroundResource(R.drawable.bg_button_normal);
            }else{
                btnTaskExamine.setVisibility(View.GONE);
                // Once replied, over and delete appear only for a row judged 有效隐患 that has not
                // been forwarded (isCast "0"). Any other validity text hides both.
                if (entity.getIsPass().equals("未审核")){
                    btnTaskOver.setVisibility(View.GONE);
                    btnTaskDel.setVisibility(View.GONE);
                }else if (entity.getIsPass().equals("有效隐患")){
                    if (entity.getIsCast().equals("0")){
                        btnTaskOver.setVisibility(View.VISIBLE);
                        btnTaskDel.setVisibility(View.VISIBLE);
                        // This branch is the only place the delete listener is set. It passes the
                        // position captured at bind time together with the entity id.
                        btnTaskDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (DoubleClickHelper.isOnDoubleClick()) {
                                    return;
                                }
                                if (callBack != null) {
                                    callBack.setDelListener(position, entity.getId());
                                }
                            }
                        });

                    }else{
                        btnTaskOver.setVisibility(View.GONE);
                        btnTaskDel.setVisibility(View.GONE);
                    }
                }else{
                    btnTaskOver.setVisibility(View.GONE);
                    btnTaskDel.setVisibility(View.GONE);
                }
            }
            // org "0" checks the personal reward flag, and any other org value checks the
            // enterprise flag. A flag of "0" makes the examine button open TaskHandleActivity. Any
            // other flag value greys the button out as 已审核. Because this runs after the reply
            // branch, an already rewarded row ends up disabled even when isReply is "0".
            if (entity.getOrg().equals("0")){
                //个人
                if (entity.getIsGroupReward().equals("0")){
                    //未审核
                    btnTaskExamine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DoubleClickHelper.isOnDoubleClick()) {
                                return;
                            }
                            // putExtra with the entity needs HiddenTreatBean to be Serializable or
                            // Parcelable for this Intent overload to apply.
                            Intent intent = new Intent(mContext, TaskHandleActivity.class);
                            intent.putExtra("entity", entity);
                            mContext.startActivity(intent);
                        }
                    });
                }else{
                    //已经审核
                    btnTaskExamine.setText("已审核");
                    btnTaskExamine.setEnabled(false);
                    btnTaskExamine.setClickable(false);
                    btnTaskExamine.setTextColor(ContextCompat.getColor(mContext, R.color.color_9999));
                    btnTaskExamine.setBackgroundResource(R.drawable.bg_button_prohibit);
                }
            }else{
                //企业
                if (entity.getIsEntReward().equals("0")){
                    btnTaskExamine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DoubleClickHelper.isOnDoubleClick()) {
                                return;
                            }

                            Intent intent = new Intent(mContext, TaskHandleActivity.class);
                            intent.putExtra("entity", entity);
                            mContext.startActivity(intent);
                        }
                    });
                }else{
                    //已经审核
                    btnTaskExamine.setText("已审核");
                    btnTaskExamine.setEnabled(false);
                    btnTaskExamine.setClickable(false);
                    btnTaskExamine.setTextColor(ContextCompat.getColor(mContext, R.color.color_9999));
                    btnTaskExamine.setBackgroundResource(R.drawable.bg_button_prohibit);
                }

            }

            // Runs last, so it overrides the delete visibility set in the 有效隐患 branch above.
            if(isTo.equals("1")){
                btnTaskDel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the hosting screen. setOverListener is fed from the over button.
     * setDelListener receives the bound position and the report id from the delete button.
     */
    public interface IExamineCallBack {
        void setOverListener(String dangerContent, String picpath, String id, String memberId);
        void setDelListener(int position, String id);
    }

}
