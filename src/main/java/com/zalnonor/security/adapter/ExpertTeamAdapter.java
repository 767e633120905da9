/*
 * Renders expert teams as cards: a team picture with a semi-transparent title strip over it.
 * Clicking a card reports the team's id to a TeamCallBack. getView fills each reused card from the
 * list passed to the constructor. The callback field is read only when a click happens, so it may
 * be registered at any time.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.bean.ExpertTeamBean;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class ExpertTeamAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ExpertTeamBean.DataBean> dataList;
    private TeamCallBack callBack;

    public ExpertTeamAdapter(Context context, List<ExpertTeamBean.DataBean> data) {
        this.mContext = context;
        this.dataList = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final ExpertTeamBean.DataBean entity = dataList.get(position);
        if (entity != null) {
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_team_listview, null);
            } else {
                view = convertView;
            }

            //初始化ListView的Item布局控件
            final CardView organizeCardview = (CardView) ViewHolder.get(view, R.id.organize_cardview);
            ImageView imgTeamBg = (ImageView) ViewHolder.get(view, R.id.img_team_bg);
            LinearLayout layoutTeamBg = (LinearLayout) ViewHolder.get(view, R.id.layout_team_bg);
            MTextView tvTeamTitle = (MTextView) ViewHolder.get(view, R.id.tv_team_title);

            //设置背景色透明度
            layoutTeamBg.getBackground().mutate().setAlpha(80);
            tvTeamTitle.setText(entity.getTeamName());
            //团队图片加载
            if (!Utils.isStringEmpty(entity.getTeamPic())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getTeamPic())).into(imgTeamBg);
            } else {
                // When there is no picture, clearing Glide's request and the drawable keeps a
                // recycled card from showing the previous team's image, or from having a late load
                // land on it.
                Glide.with(mContext).clear(imgTeamBg);
                imgTeamBg.setImageDrawable(null);
            }

            //添加监听器
            organizeCardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isFastDoubleClick(organizeCardview, Constant.SECOND)) {
                        if (callBack != null) {
                            // Only the team id string is forwarded. Clicks are first filtered by
                            // Utils.isFastDoubleClick with Constant.SECOND and need a registered
                            // callback.
                            callBack.setOnClickListener(entity.getId());
                        }
                    }
                }
            });
            return view;
        }
        return null;
    }

    public void setOnItemClickListener(TeamCallBack callBack) {
        this.callBack = callBack;
    }

    public interface TeamCallBack {
        void setOnClickListener(String id);
    }
}
