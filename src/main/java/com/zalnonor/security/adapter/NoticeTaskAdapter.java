/*
 * Shows task rows in a ListView, each with a title, content and reward, and passes the tapped
 * row's task id to a registered NoticeTaskCallBack. The type label is filled in but always hidden.
 * The adapter works on the list object handed to the constructor. setData clears and refills that
 * same list in place, so it must be non-null and modifiable, and the caller's reference sees the
 * new contents. A claim tap goes through a fast-double-click check before it reaches the callback.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.NoticeTaskListBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * 待领任务
 */
public class NoticeTaskAdapter extends BaseAdapter {
    private Context mContext;
    private List<NoticeTaskListBean.DataBean> dataList;
    private LayoutInflater inflater;

    public NoticeTaskAdapter(Context mContext, List<NoticeTaskListBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the new items into the constructor's list instead of replacing the reference, then
     * redraws all rows.
     */
    public void setData(List<NoticeTaskListBean.DataBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero when the constructor got no list. getItem and getView index the list directly and
        // rely on being called only below this count.
        return (dataList == null) ? 0 : dataList.size();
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
        // A null entry yields no row view at all.
        final NoticeTaskListBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        // Rows are recycled. Every text and the button listener are set again below, so a reused
        // row never keeps values from its previous task.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notice_listview, null);
        }
        BTextView tvNoticeTitle = (BTextView) ViewHolder.get(convertView, R.id.tv_notice_title);
        MTextView tvNoticeContent = (MTextView) ViewHolder.get(convertView, R.id.tv_notice_content);
        BTextView tvNoticeType = (BTextView) ViewHolder.get(convertView, R.id.tv_notice_type);
        BTextView tvNoticeGlod = (BTextView) ViewHolder.get(convertView, R.id.tv_notice_glod);
        final MButton btnNoticeTask = (MButton) ViewHolder.get(convertView, R.id.btn_notice_task);
        tvNoticeTitle.setText(entity.getTaskName());
        tvNoticeContent.setText(entity.getTaskContent());
        // For example, a reward of 5 shows as "奖励+5".
        tvNoticeGlod.setText("奖励+" + entity.getGoalReward());
        tvNoticeType.setText("类型：" + entity.getType());
        // The type text is still set but never shown.
        tvNoticeType.setVisibility(View.GONE);
        // A new listener is attached on each bind. A recycled button therefore reports the task
        // captured in the latest bind.
        btnNoticeTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Utils.isFastDoubleClick flags for this button, judged with
                // Constant.SECOND, is dropped.
                if (Utils.isFastDoubleClick(btnNoticeTask, Constant.SECOND)) {
                    return;
                } else {
                    // With no callback registered, a tap does nothing.
                    if (callBack != null) {
                        callBack.setOnNoticeListenter(entity.getTaskId());
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private NoticeTaskCallBack callBack;

    public void setOnItemClickListener(NoticeTaskCallBack callBack) {
        this.callBack = callBack;
    }

    public interface NoticeTaskCallBack {
        void setOnNoticeListenter(String taskId);
    }
}
