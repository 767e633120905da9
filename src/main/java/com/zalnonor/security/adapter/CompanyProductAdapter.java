/*
 * Binds company product entries to list rows that show a title and a logo image loaded with Glide.
 * The constructor keeps the caller's list by reference, and every getView reads it by position.
 * Rows are recycled, and their child views are found through ViewHolder on each bind.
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
import com.zalnonor.security.bean.CompanyProductBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * function:企业档售卖产品
 */

public class CompanyProductAdapter extends BaseAdapter {

    private List<CompanyProductBean.DataBean> dataList;
    private LayoutInflater inflater;
    private Context mContext;

    public CompanyProductAdapter(Context context, List<CompanyProductBean.DataBean> itemList) {
        this.mContext = context;
        this.dataList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list from the constructor gives a count of 0, so the list shows empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CompanyProductBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        // A row is inflated only when no recycled view is offered. A recycled row keeps its old
        // logo until the Glide call below replaces or clears it, which is why both branches go
        // through Glide.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_company_product, null);
        }
        ImageView imgProductLogo = ViewHolder.get(convertView, R.id.img_product_logo);
        BTextView tvProductTitle = ViewHolder.get(convertView, R.id.tv_product_title);
        tvProductTitle.setText(entity.getTitle());
        // The logo is loaded when the entity has one; otherwise the view is cleared. Its value
        // goes through Utils.getImagePath before Glide loads it.
        if (!Utils.isStringEmpty(entity.getLogo()))
            Glide.with(mContext).load(Utils.getImagePath(entity.getLogo())).into(imgProductLogo);
        else
            Glide.with(mContext).load((String) null).into(imgProductLogo);
        return convertView;
    }
}
