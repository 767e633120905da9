/*
 * Lists tasks a user can take. Each row shows the name, the taken count against the limit, the
 * reward and the content, plus a take button and a delete button. Both buttons drop rapid repeat
 * taps, then pass the task id to the ReceiveCallBack registered through setOnItemClickListener,
 * each to its own method. Whether the delete button shows depends on the entity's recall flag, and
 * whether the take button is active and the reward visible depends on isCanBind. setData refills
 * the list held by reference and redraws.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.MineTaskBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class MineTaskAdapter extends BaseAdapter {

    private Context mContext;
    private List<MineTaskBean.DataBean> dataList;
    private LayoutInflater inflater;

    public MineTaskAdapter(Context pContext, List<MineTaskBean.DataBean> pDatas) {
        this.mContext = pContext;
        this.dataList = pDatas;
        this.inflater= (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<MineTaskBean.DataBean> pDatas){
        // clear runs before addAll, so pDatas must not be the held list itself, or the list would
        // end up empty.
        dataList.clear();
        dataList.addAll(pDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return dataList==null ? 0 : dataList.size();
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
        final MineTaskBean.DataBean entity=dataList.get(position);
        if (entity==null){
            return null;
        }
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_minetask_listview,null);
        }
        BTextView tv_minetask_title=ViewHolder.get(convertView,R.id.tv_minetask_title);
        MTextView tv_minetask_count=ViewHolder.get(convertView,R.id.tv_minetask_count);
        MTextView tv_minetask_content=ViewHolder.get(convertView,R.id.tv_minetask_content);
        final MButton tv_minetask_del=ViewHolder.get(convertView,R.id.tv_minetask_del);
        final MButton btn_minetask_receive=ViewHolder.get(convertView,R.id.btn_minetask_receive);
        BTextView tv_minetask_glod=ViewHolder.get(convertView,R.id.tv_minetask_glod);
        tv_minetask_title.setText(entity.getTaskName());
        // Shows taken against total; for example, 3 received out of 10 gives "领取人数 (3/10)".
        tv_minetask_count.setText("领取人数 ("+entity.getReceivedNumber()+"/"+entity.getNumber()+")");
        tv_minetask_glod.setText("金币+"+entity.getGoalReward());
        tv_minetask_content.setText(entity.getTaskContent());
        // Both listeners are replaced on every bind, so a recycled row reports the id of the task
        // it now shows.
        btn_minetask_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.isFastDoubleClick returns true for this button, the tap is dropped
                // and the callback is not called.
                if (Utils.isFastDoubleClick(btn_minetask_receive,Constant.SECOND)){
                    return;
                }
                if (callBack!=null){
                    callBack.setOnClickListener(entity.getId());
                }
            }
        });

        tv_minetask_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick(tv_minetask_del,Constant.SECOND)){
                    return;
                }
                if (callBack!=null){
                    // Deletion reaches the callback through its own method, so the receiver can
                    // tell it apart from taking the task.
                    callBack.setOnDelClickListener(entity.getId());
                }
            }
        });

        // Only the exact string "0" hides delete; any other value shows it. Both branches set
        // visibility, so recycled rows never keep the previous state.
        if (entity.getCanrRecall().equals("0")){
            tv_minetask_del.setVisibility(View.GONE);
        }else {
            tv_minetask_del.setVisibility(View.VISIBLE);
        }
        if (entity.isCanBind()){
            // An active task gets the normal background, the take label and a visible reward.
            btn_minetask_receive.setBackgroundResource(R.drawable.bg_button_background);
            btn_minetask_receive.setClickable(true);
            btn_minetask_receive.setText("立即领取");
            tv_minetask_glod.setVisibility(View.VISIBLE);
        }else {
            // Android's setOnClickListener makes a view clickable, so this call must come after
            // the listener set above, or the button would accept taps again.
            btn_minetask_receive.setClickable(false);
            btn_minetask_receive.setBackgroundResource(R.drawable.bg_prohibit_background);
            btn_minetask_receive.setText("已领取");
            tv_minetask_glod.setVisibility(View.GONE);
        }
        return convertView;
    }

    private ReceiveCallBack callBack;

    public void setOnItemClickListener(ReceiveCallBack pCallBack){
        callBack=pCallBack;
    }

    public interface ReceiveCallBack{
        void setOnClickListener(String pId);
        void setOnDelClickListener(String pId);
    }

}
