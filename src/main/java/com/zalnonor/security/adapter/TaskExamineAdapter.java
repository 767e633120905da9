/*
 * Lists reported items for review. Each row shows the reporter, type, reply state, validity and
 * report time, plus up to three buttons whose visibility and handlers follow the entry's string
 * fields. The review button opens TaskHandleActivity with the entry when the relevant reward flag
 * is "0", choosing the group or enterprise flag by the org field; otherwise it is shown disabled
 * as already reviewed. The finish and delete buttons report through an IExamineCallBack set by
 * setOnItemClickListener. When isTo is "1", the delete button is hidden on every row.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.HiddenTreatBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.ui.employee.TaskHandleActivity;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class TaskExamineAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Compared with "1" in getView; the value given to the constructor replaces this default.
     */
    private String isTo = "0";
    private List<HiddenTreatBean.DataBean> dataList;

    public TaskExamineAdapter(Context context, String isTo, List<HiddenTreatBean.DataBean> itemList) {
        mContext = context;
        this.isTo = isTo;
        this.dataList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties and refills the same list object handed to the constructor, so the calling screen
     * sees the new contents too; that list must be non-null and mutable.
     */
    public void setData(List<HiddenTreatBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HiddenTreatBean.DataBean entity = dataList.get(position);
        if (entity == null) return null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_task_examine, null);
        }
        BTextView tvTaskUsername = ViewHolder.get(convertView, R.id.tv_task_username);
        BTextView tvIsTasktype = ViewHolder.get(convertView, R.id.tv_is_tasktype);
        BTextView tvIsReply = ViewHolder.get(convertView, R.id.tv_is_reply);
        BTextView tvIsEffective = ViewHolder.get(convertView, R.id.tv_is_effective);
        MTextView tvReportDate = ViewHolder.get(convertView, R.id.tv_report_date);
        final MButton btnTaskOver = ViewHolder.get(convertView, R.id.btn_task_over);
        final MButton btnTaskExamine = ViewHolder.get(convertView, R.id.btn_task_examine);
        final MButton btnaTskDel = ViewHolder.get(convertView, R.id.btn_task_del);
        MTextView tvTaskStatus1 = ViewHolder.get(convertView, R.id.tv_report_status1);
        MTextView tvTaskStatus2 = ViewHolder.get(convertView, R.id.tv_report_status2);
        tvTaskUsername.setText(entity.getMemberName());
        tvIsTasktype.setText(entity.getType());
        // Any reply text other than the exact "not replied" string is shown as "replied"; a null
        // reply content throws here.
        if (entity.getReplyContent().equals("未回复")) {
            tvIsReply.setText("未回复");
        } else {
            tvIsReply.setText("已回复");
        }
        tvIsEffective.setText(entity.getIsPass());
        tvReportDate.setText("上报时间：" + entity.getAddTime());
        // The finish listener is attached on every bind, visible or not, and passes the entry's
        // content, picture path, id and member id to the callback.
        btnTaskOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastDoubleClick drops presses that come within Constant.SECOND of the
                // previous one.
                if (Utils.isFastDoubleClick(btnTaskOver, Constant.SECOND)) return;
                if (callBack != null) {
                    callBack.setOverListener(entity.getDangerContent(),entity.getPicPath(),entity.getId(),entity.getMemberId());
                }
            }
        });
        // An isCast of "0" shows "forwarded: no" and any other value "yes", while the submission
        // line below appears only when isCast is exactly "1".
        if (entity.getIsCast().equals("0")) {
            tvTaskStatus2.setText("任务是否已转发：否");
        } else {
            tvTaskStatus2.setText("任务是否已转发：是");
        }
        // For isCast "1", isDid "0" shows "no submission" and any other value "submitted"; other
        // isCast values blank the line so a recycled row shows no stale text.
        if (entity.getIsCast().equals("1")) {
            if (entity.getIsDid().equals("0")) {
                tvTaskStatus1.setText("是否有人提交：否");
            } else {
                tvTaskStatus1.setText("是否有人提交：是");
            }
        } else {
            tvTaskStatus1.setText("");
        }
        // With isReply "0" only the review button shows. Its text, colour and background are reset
        // because the same button may carry the disabled "reviewed" look from an earlier entry.
        if (entity.getIsReply().equals("0")) {
            btnTaskExamine.setVisibility(View.VISIBLE);
            btnTaskOver.setVisibility(View.GONE);
            btnaTskDel.setVisibility(View.GONE);
            btnTaskExamine.setText("审核");
            btnTaskExamine.setEnabled(true);
            btnTaskExamine.setClickable(true);
            btnTaskExamine.setTextColor(ContextCompat.getColor(mContext, R.color.color_9ad8));
            btnTaskExamine.setBackgroundResource(R.drawable.bg_button_normal);
        } else {
            btnTaskExamine.setVisibility(View.GONE);
            // When a reply exists, finish and delete appear only for a valid hazard whose isCast
            // is "0"; unreviewed or other results hide both.
            if (entity.getIsPass().equals("未审核")) {
                btnTaskOver.setVisibility(View.GONE);
                btnaTskDel.setVisibility(View.GONE);
            } else if (entity.getIsPass().equals("有效隐患")) {
                if (entity.getIsCast().equals("0")) {
                    btnTaskOver.setVisibility(View.VISIBLE);
                    btnaTskDel.setVisibility(View.VISIBLE);
                    btnaTskDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Utils.isFastDoubleClick(btnaTskDel, Constant.SECOND)) return;
                            if (callBack != null) {
                                // Passes the row position and entry id so the caller knows both
                                // which row and which record to remove.
                                callBack.setDelListener(position, entity.getId());
                            }
                        }
                    });
                } else {
                    btnTaskOver.setVisibility(View.GONE);
                    btnaTskDel.setVisibility(View.GONE);
                }
            } else {
                btnTaskOver.setVisibility(View.GONE);
                btnaTskDel.setVisibility(View.GONE);
            }
        }
        // An org of "0" marks a group entry and uses the group reward flag; any other org value
        // uses the enterprise flag, and the two branches otherwise act the same.
        if (entity.getOrg().equals("0")) {//集团
            if (entity.getIsGroupReward().equals("0")) {
                btnTaskExamine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick(btnTaskExamine, Constant.SECOND)) return;
                        Intent intent = new Intent(mContext, TaskHandleActivity.class);
                        // The whole entry travels as an extra, so DataBean is a type putExtra
                        // accepts, Serializable or Parcelable.
                        intent.putExtra("entity", entity);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // A non-"0" reward flag restyles the button as disabled "reviewed"; it is visible
                // only if isReply was "0" above.
                btnTaskExamine.setText("已审核");
                btnTaskExamine.setEnabled(false);
                btnTaskExamine.setClickable(false);
                btnTaskExamine.setTextColor(ContextCompat.getColor(mContext, R.color.color_9999));
                btnTaskExamine.setBackgroundResource(R.drawable.bg_button_prohibit);
            }
        } else {//企业
            if (entity.getIsEntReward().equals("0")) {
                btnTaskExamine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastDoubleClick(btnTaskExamine, Constant.SECOND)) return;
                        Intent intent = new Intent(mContext, TaskHandleActivity.class);
                        intent.putExtra("entity", entity);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                btnTaskExamine.setText("已审核");
                btnTaskExamine.setEnabled(false);
                btnTaskExamine.setClickable(false);
                btnTaskExamine.setTextColor(ContextCompat.getColor(mContext, R.color.color_9999));
                btnTaskExamine.setBackgroundResource(R.drawable.bg_button_prohibit);
            }
        }
        // Applied last so it overrides whatever delete visibility the branches above chose.
        if (isTo.equals("1")) {
            btnaTskDel.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Null until setOnItemClickListener is called; until then finish and delete taps stop after
     * the double-click check.
     */
    private IExamineCallBack callBack;

    public void setOnItemClickListener(IExamineCallBack callBack) {
        this.callBack = callBack;
    }

    public interface IExamineCallBack {
        void setDelListener(int position, String collectID);

        void setOverListener(String content,String picPath,String id,String memberId);
    }
}
