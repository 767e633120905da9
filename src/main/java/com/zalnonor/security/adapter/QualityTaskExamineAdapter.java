/*
 * Fills the rows of a hazard-report review list from QualityHiddenTreatBean items, using the
 * item_quality_task_examine layout. For each item, getView derives the text labels and the
 * visibility and look of five buttons from string flags on the item. It also reads two
 * adapter-wide settings: isTo, fixed at construction, and state, which setData(String) can change.
 * Some buttons report through the IExamineCallBack registered with setOnItemClickListener, and
 * others start activities directly. Rows are recycled, so each bind decides visibility for every
 * button, and later checks such as isTo run after earlier ones so that they override them.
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
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.QualityHiddenTreatBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.ui.employee.BmzgPublicTaskActivity;
import com.zalnonor.security.ui.employee.QualityMyWzzlBmzgListActivity;
import com.zalnonor.security.ui.employee.QualityTaskHandleActivity;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class QualityTaskExamineAdapter extends BaseAdapter {
    /**
     * The caller's list, held by reference and edited in place by setData(List).
     */
    private List<QualityHiddenTreatBean.DataBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;
    private IExamineCallBack callBack;
    /**
     * When this is "1", every row hides its delete button, whatever the item's flags say. Its
     * default "0" applies only until the constructor overwrites it.
     */
    private String isTo = "0";
    /**
     * When this is "3", every row shows the task-list button. It can change after construction
     * through setData(String).
     */
    private String state = "0";
    public QualityTaskExamineAdapter(Context context, String isTo,String state,List<QualityHiddenTreatBean.DataBean> itemList) {
        this.mContext = context;
        this.isTo = isTo;
        this.state = state;
        this.dataList = itemList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears the shared list, refills it from the argument and redraws the rows; state and isTo
     * stay as they were.
     */
    public void setData(List<QualityHiddenTreatBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Changes only the adapter-wide state and redraws, so the items stay the same while the
     * task-list button may appear or disappear.
     */
    public void setData(String state){
        this.state = state;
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
        // Row ids are just positions and shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final QualityHiddenTreatBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            // Inflates only when no recycled row is handed in.
            convertView = inflater.inflate(R.layout.item_quality_task_examine, null);
        }
        BTextView tvTaskUsername = ViewHolder.get(convertView, R.id.tv_task_username);
        BTextView tvIsTasktype = ViewHolder.get(convertView, R.id.tv_is_tasktype);
        BTextView tvIsReply = ViewHolder.get(convertView, R.id.tv_is_reply);
        BTextView tvIsEffective = ViewHolder.get(convertView, R.id.tv_is_effective);
        MTextView tvReportDate = ViewHolder.get(convertView, R.id.tv_report_date);
        MButton btnTaskOver = ViewHolder.get(convertView, R.id.btn_task_over);
        MButton btnTaskExamine = ViewHolder.get(convertView, R.id.btn_task_examine);
        MButton btnaTskDel = ViewHolder.get(convertView, R.id.btn_task_del);
        MButton btnaTaskList =ViewHolder.get(convertView,R.id.btn_my_wzzl_task_list);//任务列表
        MButton btnBmzg =ViewHolder.get(convertView,R.id.btn_bmzg);
        MTextView tvTaskStatus1 = ViewHolder.get(convertView, R.id.tv_report_status1);
        MTextView tvTaskStatus2 = ViewHolder.get(convertView, R.id.tv_report_status2);
        tvTaskUsername.setText(entity.getMemberName());
        tvIsTasktype.setText(entity.getType());
        // Only the exact text 未回复 counts as not replied, and any other reply content shows 已回复.
        if (entity.getReplyContent().equals("未回复")) {
            tvIsReply.setText("未回复");
        } else {
            tvIsReply.setText("已回复");
        }
        // Here isPass holds a text label, shown as it is. The branches below compare it with 未审核
        // and 有效隐患.
        tvIsEffective.setText(entity.getIsPass());
        tvReportDate.setText("上报时间：" + entity.getAddTime());
        // Completing rectification reports the danger content, picture path, item id and member id
        // to the registered callback, if one exists.
        btnTaskOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnTaskOver, Constant.SECOND)) {
                    if (callBack != null) {
                        callBack.setOverListener(entity.getDangerContent(), entity.getPicPath(), entity.getId(),entity.getMemberId());
                    }
                }
            }
        });
        // An isCast of "0" means the task is not forwarded; any other value shows it as forwarded.
        if (entity.getIsCast().equals("0")) {
            tvTaskStatus2.setText("任务是否已转发：否");
        } else {
            tvTaskStatus2.setText("任务是否已转发：是");
        }
        // The submission line appears only when isCast is exactly "1". Otherwise it is set to
        // empty text so a recycled row does not keep the previous item's line.
        if (entity.getIsCast().equals("1")) {
            if (entity.getIsDid().equals("0")) {
                tvTaskStatus1.setText("是否有人提交：否");
            } else {
                tvTaskStatus1.setText("是否有人提交：是");
            }

        } else {
            tvTaskStatus1.setText("");
        }
        // When isReply is "0", the examine button is shown and reset to its enabled 审核 look. This
        // reset runs before the org check below so that check can switch it to the disabled 已审核
        // look.
        if (entity.getIsReply().equals("0")) {
            btnTaskExamine.setVisibility(View.VISIBLE);
            btnTaskOver.setVisibility(View.GONE);
            btnaTskDel.setVisibility(View.GONE);
            btnTaskExamine.setText("审核");
            btnTaskExamine.setEnabled(true);
            btnTaskExamine.setClickable(true);
            btnTaskExamine.setTextColor(ContextCompat.getColor(mContext,R.color.color_9ad8));
            btnTaskExamine.setBackgroundResource(R.drawable.bg_button_normal);
        } else {
            // For replied items the examine button is hidden, and complete and delete appear only
            // for 有效隐患 items not yet forwarded. For example, isReply "1", isPass 有效隐患 and isCast
            // "0" show both buttons, while isCast "1" hides both.
            btnTaskExamine.setVisibility(View.GONE);
            if (entity.getIsPass().equals("未审核")) {
                btnTaskOver.setVisibility(View.GONE);
                btnaTskDel.setVisibility(View.GONE);
            } else if (entity.getIsPass().equals("有效隐患")) {
                if (entity.getIsCast().equals("0")) {
                    btnTaskOver.setVisibility(View.VISIBLE);
                    btnaTskDel.setVisibility(View.VISIBLE);
                    // The delete listener is attached only in this branch, where delete can be
                    // visible. It reports the row position and the item id.
                    btnaTskDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Utils.isFastDoubleClick(btnaTskDel, Constant.SECOND)) {
                                if (callBack != null) {
                                    callBack.setDelListener(position, entity.getId());
                                }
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
        // If org is "0", review is decided by isGroupReward; any other org value uses isEntReward.
        // Both paths lead either to the same handling screen or to the same disabled look. For
        // example, org "1" with isEntReward "1" gives a grey, unclickable 已审核 button.
        if (entity.getOrg().equals("0")) {
            if (entity.getIsGroupReward().equals("0")) {
                btnTaskExamine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Utils.isFastDoubleClick(btnTaskExamine, Constant.SECOND)) {
                            Intent intent = new Intent(mContext, QualityTaskHandleActivity.class);
                            // The whole item goes in as an extra, which Intent accepts only if
                            // DataBean is Serializable or Parcelable.
                            intent.putExtra("entity", entity);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                btnTaskExamine.setText("已审核");
                btnTaskExamine.setEnabled(false);
                btnTaskExamine.setClickable(false);
                btnTaskExamine.setTextColor(ContextCompat.getColor(mContext,R.color.color_9999));
                btnTaskExamine.setBackgroundResource(R.drawable.bg_button_prohibit);
            }
        } else {
            if (entity.getIsEntReward().equals("0")) {
                btnTaskExamine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Utils.isFastDoubleClick(btnTaskExamine, Constant.SECOND)) {
                            Intent intent = new Intent(mContext, QualityTaskHandleActivity.class);
                            intent.putExtra("entity", entity);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                btnTaskExamine.setText("已审核");
                btnTaskExamine.setEnabled(false);
                btnTaskExamine.setClickable(false);
                btnTaskExamine.setTextColor(ContextCompat.getColor(mContext,R.color.color_9999));
                btnTaskExamine.setBackgroundResource(R.drawable.bg_button_prohibit);
            }
        }
        // This runs after the delete decision above, so isTo "1" hides delete even where the
        // item's flags made it visible.
        if(isTo.equals("1")){
            btnaTskDel.setVisibility(View.GONE);
        }

        // Shown only when state is exactly "3", and hidden in every other case, so recycled rows
        // follow the current state.
        if(state.equals("3")){
            btnaTaskList.setVisibility(View.VISIBLE);
        }else {
            btnaTaskList.setVisibility(View.GONE);
        }
        //按钮转部门整改
        if(entity.getIsDid().equals("0")){
            // With isDid "0" the department button is hidden, and its text is not updated because
            // it cannot be seen.
            btnBmzg.setVisibility(View.GONE);
        }else {
            // A submitted item shows the button only once it has a reply: isDid "1" with isReply
            // "0" hides it, and isDid "1" with isReply "1" shows it.
            if(entity.getIsReply().equals("0")){
                btnBmzg.setVisibility(View.GONE);
            }else {
                btnBmzg.setVisibility(View.VISIBLE);
            }
            // An isCastToBmzzg of "0" offers to send the task to a department; any other value
            // offers the department list.
            if(entity.getIsCastToBmzzg().equals("0")){
                btnBmzg.setText("转部门整改");
            }else {
                btnBmzg.setText("部门整改列表");
            }
        }
        btnBmzg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utils.isFastDoubleClick(btnBmzg, Constant.SECOND)){
                    // The transmitMemberId sent below is the logged-in user's member id from
                    // BaseApplication.getUserInfo, not the item's memberId.
                    UserInfoBean.DataBean user = BaseApplication.getUserInfo();
                    // The click branches on the same flag as the label, so the action always
                    // matches the text the button shows.
                    if(entity.getIsCastToBmzzg().equals("0")){
                        Intent intent = new Intent(mContext, BmzgPublicTaskActivity.class);
                        intent.putExtra("content",entity.getDangerContent());
                        intent.putExtra("picPath",entity.getPicPath());
                        intent.putExtra("type","1");
                        intent.putExtra("transmitId",entity.getId());
                        intent.putExtra("transmitMemberId",user.getMemberId());
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, QualityMyWzzlBmzgListActivity.class);
                        // The department rectification list is opened for this item, keyed by its
                        // id as dangerId.
                        intent.putExtra("dangerId",entity.getId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        // The listener is set on every row, but it can only fire while the button is visible,
        // which happens when state is "3". It passes the row position and the item's id to
        // setLookListListener.
        btnaTaskList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入任务列表页面
                if(!Utils.isFastDoubleClick(btnaTaskList, Constant.SECOND) && callBack != null){
                    callBack.setLookListListener(position,entity.getId());
                }
            }
        });
        return convertView;
    }

    /**
     * 回调接口
     */
    public interface IExamineCallBack {
        public void setOverListener(String dangerContent, String picPath, String transmitId, String transmitMemberId);//完成整改
        public void setDelListener(int position, String transmitId);//删除
        public void setLookListListener(int position,String memberTaskId);//查看任务列表
    }


    /**
     * Stores the callback. Each click checks it for null, so taps made before registration do
     * nothing.
     */
    public void setOnItemClickListener(IExamineCallBack callBack) {
        this.callBack = callBack;
    }
}
