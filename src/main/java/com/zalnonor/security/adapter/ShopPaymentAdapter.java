/*
 * Lists shops with logo, name, opening period and address. The adapter reads the list handed to
 * its constructor, and setData refills that same object rather than a copy, so the caller's list
 * changes too. Logos are loaded through Glide after Utils.getImagePath.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.bean.ShopPaymentBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * 商家收款
 */

public class ShopPaymentAdapter extends BaseAdapter {
    private List<ShopPaymentBean.DataBean> dataList;
    private LayoutInflater inflater;
    private Context mContext;

    public ShopPaymentAdapter(Context context, List<ShopPaymentBean.DataBean> itemList) {
        this.mContext = context;
        this.dataList = itemList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears, then adds into the caller's list object. Passing that same list here would empty it
     * before the copy and leave the adapter with nothing.
     */
    public void setData(List<ShopPaymentBean.DataBean> list) {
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
        final ShopPaymentBean.DataBean entity = dataList.get(position);
        // A null entry returns a null view.
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_payment_listview, null);
            }
            final ImageView imgPaymentLogo = ViewHolder.get(convertView, R.id.img_payment_logo);
            final BTextView tvPaymentTitle = ViewHolder.get(convertView, R.id.tv_payment_title);
            final MTextView tvPaymentTime = ViewHolder.get(convertView, R.id.tv_payment_time);
            final MTextView tvPaymentAddress = ViewHolder.get(convertView, R.id.tv_payment_address);
            tvPaymentTitle.setText(entity.getShopName());
            // Opening and closing times are joined with a hyphen: "9:00" and "18:00" become
            // "9:00-18:00", and a null part prints as "null".
            tvPaymentTime.setText(entity.getOpenTime() + "-" + entity.getEndTime());
            tvPaymentAddress.setText(entity.getCompanyAddress());
            // The logo is loaded only for a non-empty path; otherwise the image view is cleared.
            if (!Utils.isStringEmpty(entity.getLogoPath())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getLogoPath())).into(imgPaymentLogo);
            } else {
                Glide.with(mContext).load((String) null).into(imgPaymentLogo);
            }
            return convertView;
        }
        return null;
    }
}
