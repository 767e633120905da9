/*
 * Shows a member's rectification task records as ListView rows, one per DataBean, using the shared
 * item_quality_mywzzltasklist layout. The host creates the adapter with a context and a list, then
 * calls setData to replace what is shown. getView writes the name, content and report time, plus a
 * submitted line and a reviewed line taken from string flags. While a row is unreviewed, its
 * examine button opens QualityMyWzzlTaskDetailActivity carrying that row's memberTaskId.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.QualityMyWzzlTaskBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.ui.employee.QualityMyWzzlTaskDetailActivity;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class QualityMyWzzlTaskListAdapter extends BaseAdapter {
    /**
     * This is the caller's own list object, held by reference, and setData edits it in place.
     */
    private List<QualityMyWzzlTaskBean.DataBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;
    private IExamineCallBack callBack;

    public QualityMyWzzlTaskListAdapter(Context context, List<QualityMyWzzlTaskBean.DataBean> itemList) {
        this.mContext = context;
        this.dataList = itemList;
        // The inflater is fetched once per adapter and then used for every new row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears the shared list, copies in the new items and notifies the view. Because the list is
     * shared, the caller's list ends up holding the new items too.
     */
    public void setData(List<QualityMyWzzlTaskBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as an empty one, so the view shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its index, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final QualityMyWzzlTaskBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        // A recycled row is used as it comes, and the layout is inflated only when convertView is
        // null.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_quality_mywzzltasklist, null);
        }
        BTextView tvTaskUsername = ViewHolder.get(convertView, R.id.tv_task_username);
        BTextView tvReportTitle = ViewHolder.get(convertView, R.id.tv_report_title);
        MTextView tvReportDate = ViewHolder.get(convertView, R.id.tv_report_date);
        MTextView tvTaskStatus1 = ViewHolder.get(convertView, R.id.tv_report_status1);
        MTextView tvTaskStatus2 = ViewHolder.get(convertView, R.id.tv_report_status2);
        MButton btnTaskExamine = ViewHolder.get(convertView, R.id.btn_task_examine);
        tvTaskUsername.setText(entity.getMemberName());
        tvReportTitle.setText(entity.getContent());
        tvReportDate.setText("上报时间：" + entity.getTime());
        // The submitted line is driven by isDid: "0" shows 否, and any other string, such as "1",
        // shows 是.
        if (entity.getIsDid().equals("0")) {
            tvTaskStatus1.setText("是否提交：否");
        } else {
            tvTaskStatus1.setText("是否提交：是");
        }
        // Reviewed line and button move together. With isPass "0" the row shows 否 and the button
        // appears; with any other value the row shows 是 and the button is GONE. Recycled rows
        // depend on both branches setting visibility.
        if (entity.getIsPass().equals("0")) {
            tvTaskStatus2.setText("任务是否已审核：否");
            btnTaskExamine.setVisibility(View.VISIBLE);
        } else {
            tvTaskStatus2.setText("任务是否已审核：是");
            btnTaskExamine.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind because the recycled button must capture this
        // row's entity, not the previous one.
        btnTaskExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started only when Utils.isFastDoubleClick returns false for this
                // button with Constant.SECOND.
                if (!Utils.isFastDoubleClick(btnTaskExamine, Constant.SECOND)) {
                    Intent intent = new Intent(mContext, QualityMyWzzlTaskDetailActivity.class);
                    intent.putExtra("memberTaskId",entity.getMemberTaskId());
                    mContext.startActivity(intent);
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

        public void setLookListListener(int position, String memberTaskId);//查看任务列表
    }


    /**
     * Keeps the listener in callBack; a later call overwrites it.
     */
    public void setOnItemClickListener(IExamineCallBack callBack) {
        this.callBack = callBack;
    }
}
