/*
 * Shows service organizations as cards with a name and a picture, and reports a tapped card's id
 * to an optional listener. The adapter reads from the caller's list directly. Each getView binds a
 * new click listener that captures that row's entity, so a recycled card reports the entity it
 * currently shows.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.bean.ServiceOrganizeBean;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * 围观公益组织了解队伍
 */

public class ServiceOrganizeAdapter extends BaseAdapter {

    private List<ServiceOrganizeBean.DataBean> dataList;
    private LayoutInflater inflater;
    private Context mContext;
    private OnItemCallBack callBack;

    public ServiceOrganizeAdapter(Context context, List<ServiceOrganizeBean.DataBean> itemList) {
        this.mContext = context;
        this.dataList = itemList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        final ServiceOrganizeBean.DataBean entity = dataList.get(position);
        // A null entry returns a null view.
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_organize_listview,
                        null);
            }
            final CardView organizeCardview = ViewHolder.get(convertView,
                    R.id.organize_cardview);
            ImageView imgOrganizePicture = ViewHolder.get(convertView,
                    R.id.img_organize_picture);
            MTextView tvOrganizeTitle = ViewHolder.get(convertView,
                    R.id.tv_organize_title);
            tvOrganizeTitle.setText(entity.getOrgName());
            // For an empty path the image view is cleared, so it does not keep what it last showed.
            if (!Utils.isStringEmpty(entity.getPicPath())) {
                // Non-empty paths pass through Utils.getImagePath before Glide loads them.
                Glide.with(mContext).load(Utils.getImagePath(entity.getPicPath())).into(imgOrganizePicture);
            } else {
                Glide.with(mContext).load((String) null).into(imgOrganizePicture);
            }
            organizeCardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps repeated on the same card within Constant.SECOND are dropped by
                    // Utils.isFastDoubleClick; with no listener registered, a tap does nothing.
                    if (!Utils.isFastDoubleClick(organizeCardview, Constant.SECOND)) {
                        if (callBack != null) {
                            callBack.setOnClickListener(entity.getId());
                        }
                    }
                }
            });
            return convertView;
        }
        return null;
    }

    /**
     * Keeps one listener, and a later call replaces it. Because clicks read the field at tap time,
     * the new listener also serves cards bound earlier.
     */
    public void setOnItemClickListener(OnItemCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the id of the tapped organization.
     */
    public interface OnItemCallBack {
        void setOnClickListener(String id);
    }
}
