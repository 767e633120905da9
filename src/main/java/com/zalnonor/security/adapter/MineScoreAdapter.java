/*
 * Lists quiz score entries, each row showing a subject name, its question count, the coin reward
 * and the correct rate from an element of the list given to the constructor. There is no setter,
 * so rows change only if the caller changes that list and notifies the adapter. Rows have no click
 * handlers.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.MineScoreBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class MineScoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<MineScoreBean.DataBean> dataList;
    private LayoutInflater inflater;
    public MineScoreAdapter(Context pContext, List<MineScoreBean.DataBean> pDatas) {
        dataList=pDatas;
        mContext=pContext;
        inflater= (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return dataList==null ? 0 : dataList.size();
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
        MineScoreBean.DataBean entity=dataList.get(position);
        if (entity==null){
            return null;
        }
        if (convertView==null){
            // Every text below is set again on a recycled view, so nothing from its earlier entry
            // remains.
            convertView=inflater.inflate(R.layout.item_score_listview,null);
        }
        BTextView tv_subject_title=ViewHolder.get(convertView,R.id.tv_subject_title);
        MTextView tv_subject_count=ViewHolder.get(convertView,R.id.tv_subject_count);
        BTextView tv_gold_coin=ViewHolder.get(convertView,R.id.tv_gold_coin);
        BTextView tv_right_rate=ViewHolder.get(convertView,R.id.tv_right_rate);

        tv_subject_title.setText(entity.getName());
        // Wraps the count in fixed text; for example, a subject count of 12 gives "共12道题目".
        tv_subject_count.setText("共"+entity.getSubjectCount()+"道题目");
        // A gold coin value of 5 gives "金币+5".
        tv_gold_coin.setText("金币+"+entity.getGoldCoin());
        tv_right_rate.setText(entity.getProbability());
        // The row view's id is overwritten with its position, so the row at index 2 gets id 2, and
        // a recycled view takes the id of the position it now shows.
        convertView.setId(position);
        return convertView;
    }
}
