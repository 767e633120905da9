/*
 * Lists consultation messages and, depending on a mode string fixed for the whole list, offers
 * reply, forward and delete actions on each row. In mode "0" each button's visibility comes from
 * the entry's isReply and isCast flags; any other mode hides the action bar and the reply label.
 * Reply and forward start other screens directly with the entry's data, while delete is handed to
 * a callback registered through setOnItemClickListener, so the host screen decides what removal
 * means. Each click handler does nothing when Utils.isFastDoubleClick returns true for that button
 * with Constant.SECOND.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ReplyConsultBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.ui.employee.PublicTaskActivity;
import com.zalnonor.security.ui.employee.ReplyConsultDetailsActivity;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class ReplyConsultAdapter extends BaseAdapter {

    private List<ReplyConsultBean.DataBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Mode of the whole list, set once in the constructor: "0" selects the pending-reply layout
     * and anything else the my-replies layout; it is also passed on to the reply screen.
     */
    private String type;
    /**
     * Null until setOnItemClickListener is called; delete clicks are ignored while it is null.
     */
    private IExamineCallBack callBack;

    public ReplyConsultAdapter(Context context, List<ReplyConsultBean.DataBean> itemList, String type) {
        this.mContext = context;
        this.dataList = itemList;
        this.type = type;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears and refills the list object given to the constructor, so the caller's list changes
     * too; that list must be non-null and modifiable.
     */
    public void setData(List<ReplyConsultBean.DataBean> list) {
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
        // Final so the click listeners made below capture this row's entry; they are set again on
        // every bind, so a recycled row never acts on the entry it showed before.
        final ReplyConsultBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_reply_consult, null);
        }
        BTextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        BTextView tvIsReply = ViewHolder.get(convertView, R.id.tv_isReply);
        MTextView tvReplyContent = ViewHolder.get(convertView, R.id.tv_reply_content);
        MTextView tvReplyTime = ViewHolder.get(convertView, R.id.tv_reply_time);
        LinearLayout llReply = ViewHolder.get(convertView, R.id.ll_reply);
        final MButton btnReply = ViewHolder.get(convertView, R.id.btn_reply);
        final MButton btnForward = ViewHolder.get(convertView, R.id.btn_forward);
        final MButton btnaTskDel = ViewHolder.get(convertView, R.id.btn_task_del);
        MTextView tvReplyStatus = ViewHolder.get(convertView, R.id.tv_reply_status);


        tvName.setText(entity.getMemberName());
        tvReplyContent.setText(entity.getContent());
        tvReplyTime.setText(entity.getAddTime());

        // Example in mode "0": isReply "1" with isCast "0" hides reply and shows forward and
        // delete; isReply "1" with isCast "1" hides all three buttons, and the status line then
        // reports whether anyone submitted.
        if (type.equals("0")) {//待回复
            if (entity.getIsReply().equals("0")) {//未回复
                tvIsReply.setText("未回复");
                btnReply.setVisibility(View.VISIBLE);
                btnForward.setVisibility(View.GONE);
                btnaTskDel.setVisibility(View.GONE);
            } else {//已回复
                btnReply.setVisibility(View.GONE);
                tvIsReply.setText("已回复");
                if (entity.getIsCast().equals("0")) {//未转发
                    btnForward.setVisibility(View.VISIBLE);
                    btnaTskDel.setVisibility(View.VISIBLE);
                } else {//已转发
                    btnForward.setVisibility(View.GONE);
                    btnaTskDel.setVisibility(View.GONE);
                }
            }
            // The status line is filled only for forwarded rows and cleared otherwise. isDid "0"
            // shows "no submission"; any other value shows "yes".
            if (entity.getIsCast().equals("1")) {//已转发
                if (entity.getIsDid().equals("0"))
                    tvReplyStatus.setText("是否有人提交：否");
                else
                    tvReplyStatus.setText("是否有人提交：是");
            } else {
                tvReplyStatus.setText("");
            }

        } else {//我的回复
            // These views are only ever set to GONE and never made visible again, which holds up
            // because every row of one adapter uses the same mode.
            llReply.setVisibility(View.GONE);
            tvIsReply.setVisibility(View.GONE);
        }

        // The host gets both the row position and the entry id; the adapter itself never removes
        // anything from dataList.
        btnaTskDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnaTskDel, Constant.SECOND)) {
                    if (callBack != null)
                        callBack.setDelListener(position, entity.getId());
                }
            }
        });


        btnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnForward, Constant.SECOND)) {
                    // The user is read from BaseApplication at click time; the task screen gets
                    // type "3", the message content, the message id as transmitId and this user's
                    // member id.
                    UserInfoBean.DataBean user = BaseApplication.getUserInfo();
                    Intent task = new Intent(mContext, PublicTaskActivity.class);
                    task.putExtra("content", entity.getContent());
                    task.putExtra("type", "3");
                    task.putExtra("transmitId", entity.getId());
                    task.putExtra("transmitMemberId", user.getMemberId());
                    mContext.startActivity(task);
                }
            }
        });

        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnReply, Constant.SECOND)) {
                    // The whole entity goes into the intent, so the bean type must be Serializable
                    // or Parcelable; isReply is always sent as "1", and type passes the list mode
                    // through.
                    Intent intent = new Intent(mContext, ReplyConsultDetailsActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("isReply", "1");
                    intent.putExtra("entity", entity);
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(IExamineCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host screen to handle delete taps; setDelListener receives the row
     * position and the entry's id.
     */
    public interface IExamineCallBack {
        void setDelListener(int position, String id);
    }
}
