/*
 * Lists devices for sale in cards that show the name, purpose, maker, model, price and an optional
 * picture. Card taps are throttled and then forwarded as the device's id string to the
 * ItemCallBack set through setOnClickListener; the adapter itself opens nothing. The device list
 * is the caller's own list, held by reference, so the caller can change it and then notify the
 * adapter.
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
import com.zalnonor.security.bean.DeviceHomeBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * function:设备售卖列表适配器
 */

public class DeviceHomeAdapter extends BaseAdapter {

    private List<DeviceHomeBean.DataBean> dataList;
    /**
     * This is read at click time, and while it is null, card taps are dropped.
     */
    private ItemCallBack callBack;
    private Context mContext;
    private LayoutInflater inflater;

    public DeviceHomeAdapter(Context context, List<DeviceHomeBean.DataBean> itemList) {
        mContext = context;
        dataList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no cards.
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
        final DeviceHomeBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; every field below is
            // set again either way.
            convertView = inflater.inflate(R.layout.item_device_listview, null);
        }
        final CardView deviceCardview = ViewHolder.get(convertView, R.id.device_cardview);
        BTextView tvDeviceTitle = ViewHolder.get(convertView, R.id.tv_device_title);
        ImageView imgDeviceIcon = ViewHolder.get(convertView, R.id.img_device_icon);
        MTextView tvDevicePurpose = ViewHolder.get(convertView, R.id.tv_device_purpose);
        MTextView tvDeviceSeller = ViewHolder.get(convertView, R.id.tv_device_seller);
        MTextView tvDeviceModel = ViewHolder.get(convertView, R.id.tv_device_model);
        BTextView tvDevicePrice = ViewHolder.get(convertView, R.id.tv_device_price);

        tvDeviceTitle.setText(entity.getEquipmentName());
        tvDevicePurpose.setText(entity.getEquipmentPurpose());
        tvDeviceSeller.setText(entity.getEquipmentFactory());
        tvDeviceModel.setText(entity.getEquipmentModel());
        tvDevicePrice.setText(entity.getEquipmentPrice());
        // With no picture, clear cancels any Glide request still pending for the recycled view and
        // setImageDrawable(null) empties it, so the previous row's picture is not left showing.
        if (!Utils.isStringEmpty(entity.getEquipmentPic())) {
            Glide.with(mContext).load(Utils.getImagePath(entity.getEquipmentPic())).into(imgDeviceIcon);
        } else {
            Glide.with(mContext).clear(imgDeviceIcon);
            imgDeviceIcon.setImageDrawable(null);
        }
        // The listener is rebuilt on every bind, so a recycled card reports the entity it shows
        // now. The final deviceCardview is the view that Utils.isFastDoubleClick checks.
        deviceCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(deviceCardview, Constant.SECOND)) {
                    if (callBack != null) {
                        callBack.setOnClickListener(entity.getId());
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * This only stores the item callback, replacing any earlier one; it does not attach any
     * listener to a view.
     */
    public void setOnClickListener(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ItemCallBack {
        void setOnClickListener(String text);
    }
}
