/*
 * Lists tasks waiting to be handled. Each row shows the name, taken count, reward, content,
 * creator and a review state, on a background chosen by whether the entry has notices. The string
 * flag given to the constructor picks which reward field is shown: "1" uses the reward value and
 * anything else the goal reward. Rows have no click handlers here. setData refills the list held
 * by reference and redraws.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.NeedDealtWithBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class NeedDealtWithAdapter extends BaseAdapter{


    private Context mContext;
    /**
     * Fixed at construction, so every row of one adapter reads the same reward field; it must not
     * be null, since equals is called on it.
     */
    private String mFlag;
    private List<NeedDealtWithBean.DataBean> dataList;
    private LayoutInflater inflater;
    public NeedDealtWithAdapter(Context pContext, List<NeedDealtWithBean.DataBean> pDatas,String pFlag) {
        mContext=pContext;
        mFlag=pFlag;
        dataList=pDatas;
        inflater= (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<NeedDealtWithBean.DataBean> pDatas){
        // clear runs before addAll, so pDatas must not be the held list itself, or the list would
        // end up empty.
        dataList.clear();
        dataList.addAll(pDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        NeedDealtWithBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_need_dealwith, null);
            }
            LinearLayout layout_need_with = ViewHolder.get(convertView, R.id.layout_need_with);
            BTextView tv_dealwith_title = ViewHolder.get(convertView, R.id.tv_dealwith_title);
            MTextView tv_dealwith_count = ViewHolder.get(convertView, R.id.tv_dealwith_count);
            MTextView tv_dealwith_content = ViewHolder.get(convertView, R.id.tv_dealwith_content);
            BTextView tv_dealwith_glod = ViewHolder.get(convertView, R.id.tv_dealwith_glod);
            BTextView tv_task_create_person= ViewHolder.get(convertView, R.id.tv_task_create_person);
            BTextView tv_task_create_state= ViewHolder.get(convertView, R.id.tv_task_create_state);
            tv_dealwith_title.setText(entity.getTaskName());
            // For example, 3 received out of 10 gives "领取人数 (3/10)".
            tv_dealwith_count.setText("领取人数 (" + entity.getReceivedNumber() + "/" + entity.getNumber()+")");
            if (mFlag.equals("1")){
                tv_dealwith_glod.setText("金币+" + entity.getReward());
            }else {
                tv_dealwith_glod.setText("金币+" + entity.getGoalReward());
            }
            // The state comes from two fields. isReward "0" means not yet reviewed, whatever
            // isPass holds. Otherwise isPass "0" gives the failed label and any other value the
            // passed label, so isReward "1" with isPass "0" shows failed.
            if (entity.getIsReward().equals("0")){   //未审核
                tv_task_create_state.setText("未审核");
            }else {      //已审核
                if (entity.getIsPass().equals("0")) {
                    tv_task_create_state.setText("审核不通过");
                } else {
                    tv_task_create_state.setText("审核通过");
                }
            }
            tv_dealwith_content.setText(entity.getTaskContent());
            tv_task_create_person.setText("任务创建人："+entity.getPubperson());
            // Only the exact string "0" gets the first background; any other count, for example
            // "2", gets the second. Both branches set the background, so recycled rows do not keep
            // the old one.
            if (entity.getNoticeNumber().equals("0")){
                layout_need_with.setBackgroundResource(R.drawable.bg_circular_layout);
            }else {
                layout_need_with.setBackgroundResource(R.drawable.bg_circular_needeal);
            }
            return convertView;
        }
    }
}
