/*
 * Shows members with a check box each, for picking several at once. The checked state lives on
 * each member bean, not on the row views, so it survives scrolling and row reuse. Each tap flips
 * the bean, redraws the box from it and passes the member to the listener given to
 * setOnCountListener.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.MemberListBean;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * function:选择人员适配器，勾选状态保存在 bean 的 selected 上
 */

public class ChoiceMasterAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: setData copies the items in, so later edits to the caller's list are
     * not seen here.
     */
    private List<MemberListBean.DataBean> dataList;
    private LayoutInflater inflater;
    private TotalCallBack callBack;

    public ChoiceMasterAdapter(Context context) {
        this.dataList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<MemberListBean.DataBean> list) {
        dataList.clear();
        // The list passed in must not be null, since addAll would throw on it.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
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
        final MemberListBean.DataBean entity = dataList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choice_master, null);
        }
        final CheckBox chkMasterSelect = ViewHolder.get(convertView, R.id.chk_master_select);
        TextView tvMasterName = ViewHolder.get(convertView, R.id.tv_master_name);
        // Set from the bean on every bind, so a recycled row never keeps the previous member's
        // tick.
        chkMasterSelect.setChecked(entity.isSelected());
        tvMasterName.setText(entity.getMemberName());
        // 点击勾选框：切换选中状态并通知界面更新人数
        chkMasterSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped first and the box is then set from it, so box and bean agree
                // even though tapping a CheckBox has already toggled it.
                entity.setSelected(!entity.isSelected());
                chkMasterSelect.setChecked(entity.isSelected());
                // The listener gets the member after its flag has changed; with no listener set, a
                // tap only changes the flag.
                if (callBack != null) {
                    callBack.setOnNumberListener(entity);
                }
            }
        });
        return convertView;
    }

    public void setOnCountListener(TotalCallBack callBack) {
        this.callBack = callBack;
    }

    public interface TotalCallBack {
        void setOnNumberListener(MemberListBean.DataBean entity);
    }
}
