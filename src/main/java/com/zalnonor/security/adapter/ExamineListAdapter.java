/*
 * Lists reported suggestions with company name, report time, content and reporter. The isReply,
 * isPass and isCast codes on each record decide which action buttons its row shows. The pass
 * button opens ExamineHandleActivity with the record. The forward button opens PublicTaskActivity,
 * filled from the record and the current user. The delete button hands the row position and record
 * id to the IExamineCallBack. Each action ignores a tap when Utils.isFastDoubleClick returns true
 * for its button.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.RationalizeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.ui.employee.ExamineHandleActivity;
import com.zalnonor.security.ui.employee.PublicTaskActivity;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class ExamineListAdapter extends BaseAdapter {

    private List<RationalizeBean.DataBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;
    private IExamineCallBack callBack;

    public ExamineListAdapter(Context context, List<RationalizeBean.DataBean> itemList) {
        this.dataList = itemList;
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        final RationalizeBean.DataBean entity = dataList.get(position);
        // A null record yields no view at all.
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_examine_listview, null);
        }

        BTextView tvExamineName = (BTextView) ViewHolder.get(convertView, R.id.tv_examine_name);
        MTextView tvExamineContent = (MTextView) ViewHolder.get(convertView, R.id.tv_examine_content);
        MTextView tvExamineTime = (MTextView) ViewHolder.get(convertView, R.id.tv_examine_time);
        final MButton btnExamineForward = (MButton) ViewHolder.get(convertView, R.id.btn_examine_forward);
        final MButton btnExaminePass = (MButton) ViewHolder.get(convertView, R.id.btn_examine_pass);
        MTextView tvExaminePerson = (MTextView) ViewHolder.get(convertView, R.id.tv_examine_person);
        MTextView tvExamineStatus = (MTextView) ViewHolder.get(convertView, R.id.tv_examine_status);
        final MButton btnaTskDel = (MButton) ViewHolder.get(convertView, R.id.btn_task_del);

        //空间赋值
        tvExamineName.setText(entity.getEntName());
        tvExamineTime.setText("上报时间：" + entity.getAddTime());
        tvExamineContent.setText(entity.getSuggestContent());
        // Every branch sets all three buttons, because a recycled view would otherwise keep the
        // visibility of the row it showed before. isReply "0" shows only the pass button.
        // Otherwise, forward and delete appear only when isPass is "1" and isCast is "0"; an
        // isPass of "未审核" or any other value hides both. Example: isReply "1", isPass "1", isCast
        // "1" hides all three buttons.
        if (entity.getIsReply().equals("0")) {
            btnExaminePass.setVisibility(View.VISIBLE);
            btnExamineForward.setVisibility(View.GONE);
            btnaTskDel.setVisibility(View.GONE);
        } else {
            btnExaminePass.setVisibility(View.GONE);
            if (entity.getIsPass().equals("未审核")) {
                btnExamineForward.setVisibility(View.GONE);
                btnaTskDel.setVisibility(View.GONE);
            } else if (entity.getIsPass().equals("1")) {
                if (entity.getIsCast().equals("0")) {
                    btnExamineForward.setVisibility(View.VISIBLE);
                    btnaTskDel.setVisibility(View.VISIBLE);
                } else {
                    btnExamineForward.setVisibility(View.GONE);
                    btnaTskDel.setVisibility(View.GONE);
                }
            } else {
                btnExamineForward.setVisibility(View.GONE);
                btnaTskDel.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on each bind, so they act on this row's entity and position.
        btnExaminePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnExaminePass, Constant.SECOND)) {
                    Intent intent = new Intent(mContext, ExamineHandleActivity.class);
                    intent.putExtra("entity", entity);
                    mContext.startActivity(intent);
                }
            }
        });

        tvExaminePerson.setText("上报人：" + entity.getMemberName());
        // The status line is filled only when isCast is "1", reading isDid "0" as no and any other
        // value as yes. Otherwise it is cleared, so a recycled view shows no earlier status.
        if (entity.getIsCast().equals("1")) {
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
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick(btnaTskDel, Constant.SECOND)) {
                    if (callBack != null) {
                        callBack.setDelListener(position, entity.getId());
                    }
                }
            }
        });

        btnExamineForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnExamineForward, Constant.SECOND)) {
                    // The current user is read at tap time, not at bind time, to fill the
                    // transmitMemberId extra.
                    UserInfoBean.DataBean user = BaseApplication.getUserInfo();
                    Intent intent = new Intent(mContext, PublicTaskActivity.class);
                    intent.putExtra("content", entity.getSuggestContent());
                    intent.putExtra("picPath", entity.getPicPath());
                    // Forwards always send type "2", with the record id as transmitId.
                    intent.putExtra("type", "2");
                    intent.putExtra("transmitId", entity.getId());
                    intent.putExtra("transmitMemberId", user.getMemberId());
                    mContext.startActivity(intent);
                }
            }
        });
        // Sets the row view's id to its position, replacing any id it had.
        convertView.setId(position);
        return convertView;
    }

    /**
     * Receives the position and record id of the row whose delete button was tapped.
     */
    public interface IExamineCallBack {
        void setDelListener(int position, String id);
    }

    public void setOnItemClickListener(IExamineCallBack callBack) {
        this.callBack = callBack;
    }
}
