/*
 * Fills a device list, one card per entity, with the entity's title, creator and department, and
 * passes the tapped entity's id to a registered callback. The list given to the constructor is
 * used directly rather than copied, so the caller's later changes appear once the list is
 * refreshed. Row views are reused when the list supplies one, and their children are looked up
 * through the ViewHolder helper.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.EquipmentHomeBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class EquipmentHomeAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<EquipmentHomeBean.DataBean> dataList;
	private ItemCallBack callBack;

	public EquipmentHomeAdapter(Context context, List<EquipmentHomeBean.DataBean> itemList) {
		this.mContext = context;
		this.dataList = itemList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still index it directly.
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
		final EquipmentHomeBean.DataBean entity = dataList.get(position);
		View itemView = null;
		// A null entity yields a null row view.
		if (entity != null) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_device_listview, null);
			}
			CardView deviceCardview = ViewHolder.get(convertView, R.id.device_cardview);
			BTextView tvDeviceTitle = ViewHolder.get(convertView, R.id.tv_device_title);
			ImageView ivDeviceIcon = ViewHolder.get(convertView, R.id.img_device_icon);
			MTextView tvDevicePurpose = ViewHolder.get(convertView, R.id.tv_device_purpose);
			MTextView tvDeviceSeller = ViewHolder.get(convertView, R.id.tv_device_seller);
			MTextView tvDeviceModel = ViewHolder.get(convertView, R.id.tv_device_model);
			BTextView tvDevicePrice = ViewHolder.get(convertView, R.id.tv_device_price);

			tvDeviceTitle.setText(entity.getTitle());
			tvDevicePurpose.setText(entity.getCreater());
			tvDeviceSeller.setText(entity.getDepartment());
			tvDeviceModel.setText(entity.getDepartment());
			// Cleared on each bind, so a reused row never keeps an earlier price text.
			tvDevicePrice.setText("");

			deviceCardview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks that Utils.isFastDoubleClick reports as a fast repeat on this card
					// within Constant.SECOND are dropped before reaching the callback.
					boolean isDoubleClick = Utils.isFastDoubleClick(deviceCardview, Constant.SECOND);
					if(!isDoubleClick){
						if(callBack != null){
							callBack.setOnClickListener(entity.getId());
						}
					}
				}
			});
			itemView = convertView;
		}

		return itemView;
	}

	public interface ItemCallBack {
		public void setOnClickListener(String id);
	}

	/**
	 * Only one callback is held; registering again replaces it, and with none set, taps do
	 * nothing.
	 */
	public void setOnClickListener(ItemCallBack callBack) {
		this.callBack = callBack;
	}
}
