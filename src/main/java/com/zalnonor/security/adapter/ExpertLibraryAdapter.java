/*
 * Binds a list of expert records to list rows: each row shows name, type, sex, age and profession
 * text, plus an avatar fetched through Glide. The adapter keeps the caller's list reference rather
 * than a copy, so setData and the owner share one list object. getView reads entries from that
 * list by position and reuses convertView when the list view hands one back.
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
import com.zalnonor.security.bean.ExpertLibraryBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class ExpertLibraryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ExpertLibraryBean.DataBean> itemList;
    private Context mContext;

    /**
     * The list is stored without copying. A null list makes getCount return 0, but setData needs a
     * non-null list because it clears and refills this same object.
     */
    public ExpertLibraryAdapter(Context context, List<ExpertLibraryBean.DataBean> data) {
        this.mContext = context;
        this.itemList = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 适配器更新数据
     */
    public void setData(List<ExpertLibraryBean.DataBean> list) {
        //先删除后添加
        itemList.clear();
        // The held list is the caller's object, so clearing and refilling changes it in place;
        // notifyDataSetChanged then makes the list view call getCount and getView again.
        itemList.addAll(list);
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final ExpertLibraryBean.DataBean entity = itemList.get(position);
        if (entity != null) {
            // A recycled row is reused as it is. Every text and the image below are overwritten,
            // so nothing from the row's earlier entry stays visible.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_expert_listview, null);
            } else {
                view = convertView;
            }

            //初始化ListView的Item布局控件
            ImageView imgExpertPhoto = (ImageView) ViewHolder.get(view, R.id.img_expert_photo);
            BTextView tvExpertName = (BTextView) ViewHolder.get(view, R.id.tv_expert_name);
            BTextView tvExpertMark = (BTextView) ViewHolder.get(view, R.id.tv_expert_mark);
            MTextView tvExpertSex = (MTextView) ViewHolder.get(view, R.id.tv_expert_sex);
            MTextView tvExpertYear = (MTextView) ViewHolder.get(view, R.id.tv_expert_year);
            MTextView tvExpertDescribe = (MTextView) ViewHolder.get(view, R.id.tv_expert_describe);

            //设置控件显示内容
            tvExpertName.setText(entity.getExpertName());
            tvExpertMark.setText(entity.getType());
            tvExpertSex.setText(entity.getSex());
            // The age is concatenated with the unit suffix, so an age of 45 shows as 45岁.
            tvExpertYear.setText(entity.getAge() + "岁");
            tvExpertDescribe.setText(entity.getExpertProfession());

            //头像加载
            if (!Utils.isStringEmpty(entity.getHeadImg())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getHeadImg())).into(imgExpertPhoto);
            } else {
                // A null model is still passed to Glide so that it cancels any request left on
                // this recycled ImageView and drops the previous expert's avatar.
                Glide.with(mContext).load((String) null).into(imgExpertPhoto);
            }
            // The row view's id is set to its position, so code holding the view can read the row
            // index from getId().
            view.setId(position);
            return view;
        }
        return null;
    }
}
