/*
 * Shows reservable experts, one row each, with name, type, introduction text and a round avatar.
 * Each row also has a consult button that hands that row's record to a registered ConsultCallBack.
 * getView reads the list passed to the constructor by position. The callback is set separately
 * through setOnItemClickListener; because each click reads the field when it happens, it can be
 * registered before or after rows are drawn.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.bean.ExpertReserveBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;
import com.zalnonor.security.widget.CircleImageView;

import java.util.List;

public class ExpertReserveAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ExpertReserveBean.DataBean> dataList;
    private ConsultCallBack callBack;

    public ExpertReserveAdapter(Context context, List<ExpertReserveBean.DataBean> itemList) {
        this.mContext = context;
        this.dataList = itemList;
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
        View view = null;
        final ExpertReserveBean.DataBean entity = dataList.get(position);
        if (entity != null) {
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_reserve_listview, null);
            } else {
                view = convertView;
            }

            //初始化ListView的Item布局控件
            CircleImageView reserveImage = (CircleImageView) ViewHolder.get(view, R.id.reserve_image);
            BTextView tvExpertName = (BTextView) ViewHolder.get(view, R.id.tv_expert_name);
            BTextView tvExpertMark = (BTextView) ViewHolder.get(view, R.id.tv_expert_mark);
            MTextView tvReserveIntroduce = (MTextView) ViewHolder.get(view, R.id.tv_reserve_introduce);
            final MTextView tvExpertReserve = (MTextView) ViewHolder.get(view, R.id.tv_expert_reserve);

            //设置控件显示内容
            tvExpertName.setText(entity.getExpertName());
            tvExpertMark.setText(entity.getType());
            tvReserveIntroduce.setText(entity.getContent());

            //头像加载
            if (!Utils.isStringEmpty(entity.getHeadImg())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getHeadImg())).into(reserveImage);
            } else {
                // A null model is still passed to Glide so that it clears this recycled avatar
                // view instead of leaving the previous expert's picture.
                Glide.with(mContext).load((String) null).into(reserveImage);
            }

            //在线咨询事件监听
            tvExpertReserve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click is forwarded only when Utils.isFastDoubleClick returns false for
                    // this button and Constant.SECOND, and only if a callback is registered;
                    // otherwise it is dropped.
                    if (!Utils.isFastDoubleClick(tvExpertReserve, Constant.SECOND)) {
                        if (callBack != null) {
                            callBack.setOnClickListener(entity);
                        }
                    }
                }
            });
            return view;
        }
        return null;
    }

    /**
     * Stores the single consult listener. A later call replaces it, and passing null stops
     * forwarding.
     */
    public void setOnItemClickListener(ConsultCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the full DataBean of the clicked row rather than its position.
     */
    public interface ConsultCallBack {
        void setOnClickListener(ExpertReserveBean.DataBean entity);
    }
}
