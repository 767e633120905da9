/*
 * Supplies an ExpandableListView with groups taken from the bean list and children taken from each
 * group bean's child list. Each time a row is bound, its text and checkbox state are rebuilt from
 * the beans. Because rows are recycled, every bind also sets the checkbox again and replaces its
 * click listener so it points at that row's bean. The only link between the two levels is the
 * group refresh after a child tick.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.http.bean.MajorHiddenDangerTwoBean;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * description: 风险两级类型列表，一级与二级都可勾选
 * The ticks are kept on the beans of the list given here, so the caller gets them back in the
 * same list. Ticking a second-level item also ticks its first-level item.
 */
public class MajorHiddenDangerTwoTypeAdpter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    private List<? extends MajorHiddenDangerTwoBean> dataList;

    public MajorHiddenDangerTwoTypeAdpter(Context context, List<? extends MajorHiddenDangerTwoBean> list) {
        inflater = LayoutInflater.from(context);
        dataList = list;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so that group expands to no rows.
        return dataList.get(groupPosition).getChildList() == null ? 0 : dataList.get(groupPosition).getChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions and hasStableIds is false, so child ids repeat across groups: child
     * 0 of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_major_two_type_group, parent, false);
        }
        final MajorHiddenDangerTwoBean entity = dataList.get(groupPosition);
        TextView tvGroupName = ViewHolder.get(convertView, R.id.tv_group_name);
        final CheckBox chkGroup = ViewHolder.get(convertView, R.id.chk_group);
        tvGroupName.setText(entity.getName());
        chkGroup.setChecked(entity.isChecked());
        // A click listener is used rather than a change listener, so the setChecked call above,
        // made while rebinding a recycled row, never writes a stale value back into a bean.
        chkGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so isChecked gives the new
                // state. Ticking or unticking a group changes only the group bean; its children
                // keep their own ticks.
                entity.setChecked(chkGroup.isChecked());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_major_two_type_child, parent, false);
        }
        final MajorHiddenDangerTwoBean group = dataList.get(groupPosition);
        final MajorHiddenDangerTwoBean.ChildListBean entity = group.getChildList().get(childPosition);
        TextView tvChildName = ViewHolder.get(convertView, R.id.tv_child_name);
        final CheckBox chkChild = ViewHolder.get(convertView, R.id.chk_child);
        tvChildName.setText(entity.getName());
        chkChild.setChecked(entity.isChildChecked());
        chkChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entity.setChildChecked(chkChild.isChecked());
                // Only ticking travels upward. Unticking a child leaves the group ticked, and an
                // already ticked group skips the refresh. Example: group unticked, the user ticks
                // its second child, and the group bean becomes checked.
                if (chkChild.isChecked() && !group.isChecked()) {
                    group.setChecked(true);
                    // The group row was bound earlier, so without this redraw its checkbox would
                    // keep showing the old unticked state.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
