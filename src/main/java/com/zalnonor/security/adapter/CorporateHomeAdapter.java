/*
 * Lists companies in cards that show the legal person, phone, address, name and an optional
 * picture loaded through Glide. A tap on a card does not navigate here. It hands the entry's id
 * string to the OnItemCallBack set by setOnItemClickListener, so the owning screen decides what
 * happens. The callback is read at click time, not at bind time, so it may be set before or after
 * rows are bound.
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
import com.zalnonor.security.bean.CorporateHomeBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * function:企业列表适配器
 */

public class CorporateHomeAdapter extends BaseAdapter {

    /**
     * This is read only when a card is clicked, and while it is null, taps are ignored.
     */
    private OnItemCallBack callBack;
    private List<CorporateHomeBean.DataBean> itemList;
    private LayoutInflater inflater;
    private Context mContext;

    public CorporateHomeAdapter(Context context, List<CorporateHomeBean.DataBean> dataList) {
        this.mContext = context;
        this.itemList = dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so nothing is bound.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CorporateHomeBean.DataBean entity = itemList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            // The layout is inflated once per new row; recycled rows skip this and are rebound in
            // full below.
            convertView = inflater.inflate(R.layout.item_corporate_listview, null);
        }
        CardView companyCardview = ViewHolder.get(convertView, R.id.company_cardview);
        ImageView imgCompanyIcon = ViewHolder.get(convertView, R.id.img_company_icon);
        MTextView tvCompanyPerson = ViewHolder.get(convertView, R.id.tv_company_person);
        BTextView tvCompanyTitle = ViewHolder.get(convertView, R.id.tv_company_title);
        MTextView tvLinkway = ViewHolder.get(convertView, R.id.tv_linkway);
        MTextView tvLocation = ViewHolder.get(convertView, R.id.tv_location);
        // Each bind overwrites the row view's id with its position, replacing any id the layout
        // root had.
        convertView.setId(position);

        tvCompanyPerson.setText(entity.getEntLegal());
        tvLinkway.setText(entity.getPhone());
        tvLocation.setText(entity.getAddress());
        tvCompanyTitle.setText(entity.getEntName());
        // The logo is cleared when entPic is empty. Otherwise its value goes through
        // Utils.getImagePath first.
        if (!Utils.isStringEmpty(entity.getEntPic()))
            Glide.with(mContext).load(Utils.getImagePath(entity.getEntPic())).into(imgCompanyIcon);
        else
            Glide.with(mContext).clear(imgCompanyIcon);
        // The listener is reset on every bind, so a recycled card reports the id of the entry it
        // shows now, not of an earlier one.
        companyCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null){
                    callBack.setOnItemListener(entity.getId());
                }
            }
        });
        return convertView;
    }

    /**
     * Only one callback is held; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * The owner receives the clicked company's id exactly as getId returns it.
     */
    public interface OnItemCallBack{
        void setOnItemListener(String text);
    }

}
