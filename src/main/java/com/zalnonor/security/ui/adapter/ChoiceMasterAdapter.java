/*
 * A ListView adapter for picking members from a list, where each row shows a checkbox, the member
 * name and a detail text. setData replaces the displayed rows, getView binds each row from its
 * MemberListBean, and tapping the checkbox flips that bean's selected flag. After each flip the
 * registered TotalCallBack receives the bean, so the screen can recount or collect the selection.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.http.bean.MemberListBean;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoiceMasterAdapter extends BaseAdapter {
    private List<MemberListBean> itemList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the rows shown; setData copies only references, so the beans are the caller's own
     * objects and selection changes made here are visible to the caller.
     */
    private List<MemberListBean> dataList = new ArrayList<>();

    public ChoiceMasterAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears before adding, so each call replaces the rows rather than appending; an empty list
     * shows no rows.
     */
    public void setData(List<MemberListBean> list) {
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
        final MemberListBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choice_master, null);
        }
        final CheckBox chkMasterSelect = ViewHolder.get(convertView, R.id.chk_master_select);
        final TextView tvMasterName = ViewHolder.get(convertView, R.id.tv_master_name);
        final TextView tvMasterTitle = ViewHolder.get(convertView, R.id.tv_master_title);
        // The checkbox state is always taken from the bean, so a recycled row view never keeps the
        // previous row's tick.
        chkMasterSelect.setChecked(entity.isSelected());
        tvMasterName.setText(entity.getMemberName());
        // Each part is trimmed and joined with fixed spacing, e.g. name " x " and phone "1" become
        // "x   1", then a blank line, then enterprise and department separated by two spaces.
        tvMasterTitle.setText(entity.getMemberName().trim() + "   " + entity.getMemberPhone().trim()
                + "\n\n" + entity.getEntName().trim() + "  " + entity.getDepName().trim());
        // Both branches store the new flag first and then mirror it on the checkbox, keeping the
        // bean as the single record of selection.
        chkMasterSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.isSelected()) {
                    entity.setSelected(false);
                    chkMasterSelect.setChecked(entity.isSelected());
                } else {
                    entity.setSelected(true);
                    chkMasterSelect.setChecked(entity.isSelected());
                }
                // The callback runs after the flag changes, so the receiver reads the bean's new
                // selected state.
                if (callBack != null) {
                    callBack.setOnNumberListener(entity);
                }
            }
        });
        return convertView;
    }

    private TotalCallBack callBack;

    public void setOnCountListener(TotalCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host screen to react each time one member's selection is toggled.
     */
    public interface TotalCallBack {
        public void setOnNumberListener(MemberListBean memberListBean);
    }


}
