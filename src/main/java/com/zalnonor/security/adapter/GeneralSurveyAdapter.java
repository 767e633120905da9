/*
 * Drives a two-level checklist. Each group is a survey category showing its type name, and each
 * child is a duty item with a checkbox and a title coloured by its warning flag. Check state lives
 * on the child beans themselves, so the adapter reads it on every bind and flips it on click,
 * which keeps it across scrolling and view reuse. Taps on the title and on the checkbox go to the
 * registered IChildCallBack through two separate methods: one receives the item id and the other
 * the whole child bean.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.GeneralSurveyBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class GeneralSurveyAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<GeneralSurveyBean.DataBean> groupList;
    private IChildCallBack callBack;

    public GeneralSurveyAdapter(Context context, List<GeneralSurveyBean.DataBean> dataBeans) {
        this.mContext = context;
        this.groupList = dataBeans;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //返回组的数量
    @Override
    public int getGroupCount() {
        // Needs a non-null group list. Every group also needs a non-null child list, because
        // getChildrenCount, getChild and getChildView read it directly.
        return groupList.size();
    }

    //返回指定组的子项数量
    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getChildList().size();
    }

    //返回指定组的数据
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    //返回指定组的子项的数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getChildList().get(childPosition);
    }

    //返回指定组的ID
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //返回指定组的指定子项的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (child 0 of every group gets 0), which matches
        // hasStableIds returning false.
        return childPosition;
    }

    //返回是否具有稳定的 IDs，对ID的改变意味着这个数据的改变
    @Override
    public boolean hasStableIds() {
        return false;
    }

    //设置父项所显示的内容
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GeneralSurveyBean.DataBean entity = groupList.get(groupPosition);
        View view;
        //当某项Item滚出屏幕，则利用此View重复利用
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_general_group, null);
        } else {
            view = convertView;
        }
        //初始化ListView的Group控件对象
        BTextView tvGroupTitle = (BTextView) ViewHolder.get(view, R.id.tv_group_title);
        //设置组布局控件
        tvGroupTitle.setText(entity.getTypeName());
        return view;
    }

    //设置子项所显示的内容
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        final GeneralSurveyBean.DataBean.ChildListBean entity = groupList.get(groupPosition).getChildList().get(childPosition);
        //当某项Item滚出屏幕，则利用此View重复利用
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_general_child, null);
        } else {
            view = convertView;
        }

        //初始化ListView的Child控件对象
        MTextView tvChildTitle = (MTextView) ViewHolder.get(view, R.id.tv_child_title);
        final CheckBox chkChildSelect = (CheckBox) ViewHolder.get(view, R.id.chk_child_select);
        //设置控件显示
        tvChildTitle.setText(entity.getDuty());
        //设置控件显示
        chkChildSelect.setChecked(entity.isCheck());
        //隐患点判断
        if (entity.getIsWaring().equals("0")) {
            tvChildTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_6666));
        } else {
            tvChildTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
        }

        //事件监听
        tvChildTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.setOnItemListener(entity.getId());
                }
            }
        });

        //事件监听
        chkChildSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is toggled first and the checkbox is then set from it, so the model
                // decides what is shown. For example, an unchecked item becomes checked, and the
                // callback then sees isCheck() as true.
                if (entity.isCheck()) {
                    entity.setCheck(false);
                    chkChildSelect.setChecked(entity.isCheck());
                } else {
                    entity.setCheck(true);
                    chkChildSelect.setChecked(entity.isCheck());
                }
                if (callBack != null) {
                    callBack.setOnChildListener(entity);
                }
            }
        });
        //返回被获取的View
        return view;
    }

    //设置子选项是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list's own child-click handling from firing, so child
        // interaction goes only through the listeners set in getChildView.
        return false;
    }

    public void setOnItemClickListener(IChildCallBack callBack) {
        this.callBack = callBack;
    }

    public interface IChildCallBack {
        void setOnItemListener(String id);

        void setOnChildListener(GeneralSurveyBean.DataBean.ChildListBean entity);
    }
}
