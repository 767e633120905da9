/*
 * Displays received department-rectification tasks as card rows built from the item_need_dealwith
 * layout. Each row shows a title, a coin reward, the content and the task creator. A review status
 * line is derived from two string flags, and the card background is chosen from the notice number.
 * The host supplies the list and a flag at construction and can refresh the rows through setData.
 * Rows get no click handling from this adapter.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.QualityRecivedBmzgListBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * 功能：显示待处理列表
 */
public class QualityRecivedBmzgListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the caller's list object itself, so updates made through setData are visible to the
     * caller.
     */
    private List<QualityRecivedBmzgListBean.DataBean> dataList;
    /**
     * Stores the flag string given to the constructor.
     */
    private String mFlag;
    private LayoutInflater inflater;


    public QualityRecivedBmzgListAdapter(Context context, List<QualityRecivedBmzgListBean.DataBean> list, String flag) {
        this.mContext = context;
        this.mFlag = flag;
        this.dataList = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the shared list's contents in place with the new items, then triggers a redraw of
     * every row.
     */
    public void setData(List<QualityRecivedBmzgListBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // When no list was given, zero rows are reported.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the row order rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final QualityRecivedBmzgListBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        // A new row is inflated only when ListView does not offer one for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_need_dealwith, null);
        }
        LinearLayout layoutNeedWith = ViewHolder.get(convertView, R.id.layout_need_with);
        BTextView tvDealwithTitle = ViewHolder.get(convertView, R.id.tv_dealwith_title);
        MTextView tvDealwithCount = ViewHolder.get(convertView, R.id.tv_dealwith_count);
        MTextView tvDealwithContent = ViewHolder.get(convertView, R.id.tv_dealwith_content);//内容
        BTextView tvDealwithGlod = ViewHolder.get(convertView, R.id.tv_dealwith_glod);//获取金币
        BTextView tvTaskCreatePerson = ViewHolder.get(convertView, R.id.tv_task_create_person);//发起人
        BTextView tvTaskCreateState = ViewHolder.get(convertView, R.id.tv_task_create_state);//审核状态
        tvDealwithTitle.setText(entity.getTitle());
        // The reward gets the prefix 金币+; for example, a reward of "5" shows 金币+5.
        tvDealwithGlod.setText("金币+" + entity.getReward());
        // The count text is hidden on every row, whatever the layout declares.
        tvDealwithCount.setVisibility(View.GONE);
        // The status comes from two flags. isReward "0" gives 未审核, whatever isPass holds. isReward
        // "1" with isPass "0" gives 审核不通过, and isReward "1" with isPass "1" gives 审核通过.
        if (entity.getIsReward().equals("0")) {
            tvTaskCreateState.setText("未审核");
        } else {
            if (entity.getIsPass().equals("0")) {
                tvTaskCreateState.setText("审核不通过");
            } else {
                tvTaskCreateState.setText("审核通过");
            }
        }
        tvDealwithContent.setText(entity.getContent());
        tvTaskCreatePerson.setText("任务创建人：" + entity.getPubperson());
        // A noticeNumber of "0" gets bg_circular_layout, and any other value, for example "3",
        // gets bg_circular_needeal. Both branches set a background because a recycled card keeps
        // the last one it had.
        if (entity.getNoticeNumber().equals("0")) {
            layoutNeedWith.setBackgroundResource(R.drawable.bg_circular_layout);
        } else {
            layoutNeedWith.setBackgroundResource(R.drawable.bg_circular_needeal);
        }
        return convertView;
    }
}
