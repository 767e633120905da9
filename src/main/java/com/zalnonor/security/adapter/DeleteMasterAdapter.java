/*
 * Lists group members with a delete control on each row. Members are held in the adapter's own
 * list, which setData fills. A delete tap marks the member selected, removes it from that list and
 * passes the shortened list to the DeleteCallBack. The adapter does not redraw itself after a
 * removal, so the rows on screen change only when the owner refreshes it.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.MemberListBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * function:删除组员适配器
 */

public class DeleteMasterAdapter extends BaseAdapter {

    private List<MemberListBean.DataBean> dataList;
    private LayoutInflater inflater;
    private DeleteCallBack callBack;
    private Context mContext;

    public DeleteMasterAdapter(Context context) {
        this.mContext = context;
        this.dataList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataList==null?0:dataList.size();
    }

    /**
     * Copies the entries into the adapter's own list, so the caller's list object is not kept.
     */
    public void setData(List<MemberListBean.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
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
        final MemberListBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_delete_master, null);
        }
        BTextView tvMasterName = ViewHolder.get(convertView, R.id.tv_master_name);
        BTextView tvMasterTitle = ViewHolder.get(convertView, R.id.tv_master_title);
        final BTextView tvMasterDelete = ViewHolder.get(convertView,R.id.tv_master_delete);
        tvMasterName.setText(entity.getMemberName());
        tvMasterTitle.setText(entity.getMemberName());
        // With no callback set, a tap changes nothing, since the whole removal is gated on the
        // callback. Taps that Utils.isFastDoubleClick flags for Constant.SECOND are dropped as
        // well.
        tvMasterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(tvMasterDelete, Constant.SECOND)) {
                    if (callBack != null) {
                        // Marks the entry at the bound position, then removes the bound entity by
                        // object. The callback receives the adapter's own list, not a copy, so any
                        // change the owner makes to it changes what the adapter shows on its next
                        // redraw.
                        dataList.get(position).setSelected(true);
                        dataList.remove(entity);
                        callBack.setOnDeleteListener(dataList);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Only one callback is stored; setting a new one replaces the old one.
     */
    public void setOnItemClickListener(DeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface DeleteCallBack{
        void setOnDeleteListener(List<MemberListBean.DataBean> list);
    }
}
