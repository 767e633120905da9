/*
 * Lists training items with a title, a "trained" badge, reward and duration, plus a view button
 * that reports the training id and position through LookCallBack. Each bind marks the entry as
 * checkable again and gives the button its active background. The first tap clears that mark,
 * switches the button to the disabled background and calls back once. Later taps on that row do
 * nothing until the row is bound again.
 */
package com.zalnonor.security.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.TrainEducateBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class TrainEducateAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<TrainEducateBean.DataBean> itemList;

    public TrainEducateAdapter(Context context, List<TrainEducateBean.DataBean> dataBeans) {
        mContext = context;
        this.itemList = dataBeans;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TrainEducateBean.DataBean entity = itemList.get(position);
        BTextView tIsEducate;
        if (entity == null) return null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_educate_listview, null);
        }
        BTextView tvEducateTitle = ViewHolder.get(convertView, R.id.tv_educate_title);
        BTextView tvEducateIntroduce = ViewHolder.get(convertView, R.id.tv_educate_introduce);
        tIsEducate = ViewHolder.get(convertView, R.id.tv_is_educate);
        MTextView tvEducateReward = ViewHolder.get(convertView, R.id.tv_educate_reward);
        MTextView tvEducateTime = ViewHolder.get(convertView, R.id.tv_educate_time);
        final MTextView tvEducateLook = ViewHolder.get(convertView, R.id.tv_educate_look);
        tvEducateTitle.setText(entity.getTrainName());
        // Only an isRead of exactly "1" shows the badge; a null isRead throws.
        if (!entity.getIsRead().equals("1")) {
            tIsEducate.setVisibility(View.GONE);
        } else {
            tIsEducate.setVisibility(View.VISIBLE);
            tIsEducate.setText("已培训");
        }
        // String.valueOf converts the reward to text before it is displayed.
        tvEducateReward.setText(String.valueOf(entity.getReward()));
        tvEducateTime.setText(entity.getTrainDuring());
        // Reset on every bind, so scrolling a tapped row out of sight and back enables its view
        // button again.
        entity.setCheck(true);
        tvEducateLook.setBackgroundResource(R.drawable.bg_button_background);
        tvEducateLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick(tvEducateLook, Constant.SECOND)) return;
                // Acts as a one-shot guard. Example: the first tap sees true, sets false, greys
                // the button and calls back; a second tap sees false and returns.
                if (entity.isCheck()) {
                    entity.setCheck(false);
                    tvEducateLook.setBackgroundResource(R.drawable.bg_button_prohibit);
                    if (callBack != null) {
                        callBack.setOnClickListener(entity.getId(), position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Null until setOnItemClickListener is called; a tap before then still disables the button but
     * notifies no one.
     */
    private LookCallBack callBack;
    public void setOnItemClickListener(LookCallBack callBack){
        this.callBack=callBack;
    }

    public interface LookCallBack {
        void setOnClickListener(String trainId,int position);
    }
}
