/*
 * Feeds an ExpandableListView with two levels. Each GeneralSurveyBean is a group titled by its
 * type name, and its child list supplies rows that show a duty text and a checkbox. Check state
 * lives in the child beans, not the views. getChildView copies isCheck into the checkbox on each
 * bind, and a checkbox click flips the bean flag before echoing it back. Taps leave through
 * IChildCallBack, set by setOnItemClickListener: title taps report the child id, and checkbox taps
 * report the changed child bean.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnonor.security.R;
import com.zalnonor.security.http.bean.GeneralSurveyBean;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class GeneralSurveyAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<GeneralSurveyBean> groupList;
    private LayoutInflater inflater;
    /**
     * Null until setOnItemClickListener is called; checkbox taps still toggle the bean then, but
     * nobody is told.
     */
    private IChildCallBack callBack;

    public GeneralSurveyAdapter(Context context, List<GeneralSurveyBean> dataBeans) {
        mContext = context;
        groupList = dataBeans;
        // The inflater is fetched once from the context and reused for both group and child rows.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获得父项的数量
     */
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * 获得(某一个)父项下子项的数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's child list must be non-null; an empty list gives a group that expands to
        // nothing.
        return groupList.get(groupPosition).getChildList().size();
    }

    /**
     * 获得(某一个)父项下的数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    /**
     * 获得(某一个)父项下的某一个子项的数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getChildList().get(childPosition);
    }

    /**
     * 获得(某一个)父项的id
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false: after the data
        // changes, an id no longer identifies a bean.
        return groupPosition;
    }

    /**
     * 获得(某一个)父项下的某一个子项的id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; the first child of every group has id 0.
        return childPosition;
    }

    /**
     * 获得 子项和父项的id是否具有稳定性，说简洁的，就是子项和父项的id改变的话，是否会影响数据的变化，一般是false
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 用于获取父项view.
     * isExpanded：参数表示组的展开状态，如果为true表示展开，为false表示收起
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        final GeneralSurveyBean entity=groupList.get(groupPosition);

        if (view == null) {
            // Inflating with a null parent creates the row unattached and ignores the layout's
            // root layout parameters. A recycled view is kept, and only its title is rewritten.
            view = inflater.inflate(R.layout.item_general_group, null);
        }
        TextView tvGroupTitle = ViewHolder.get(view,R.id.tv_group_title);
        tvGroupTitle.setText(entity.getTypeName());
        return view;
    }

    /**
     * 用于获取子项view.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final GeneralSurveyBean.ChildListBean entity= groupList.get(groupPosition).getChildList().get(childPosition);
        if (view == null) {
            view = inflater.inflate(R.layout.item_general_child, null);
        }
        TextView tvChildTitle = ViewHolder.get(view,R.id.tv_child_title);
        final CheckBox chkChildSelect = ViewHolder.get(view,R.id.chk_child_select);
        tvChildTitle.setText(entity.getDuty());
        // Setting the checkbox from the bean on every bind makes a recycled row show this child's
        // flag, not the previous child's.
        chkChildSelect.setChecked(entity.isCheck());
        // An isWaring of "0" colours the title with color_6666, and any other value with
        // color_red. isWaring must not be null.
        if (entity.getIsWaring().equals("0")){
            tvChildTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_6666));
        }else {
            tvChildTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_red));
        }
        // Both listeners are rebound on every bind so they capture this row's entity.
        tvChildTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null){
                    callBack.setOnItemListener(entity.getId());
                }
            }
        });
        chkChildSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        // The bean flag is flipped first and the checkbox is then set from it, so
                        // the widget always ends matching the model. For example, a false bean
                        // becomes true, the box shows checked and the callback receives the bean
                        // with isCheck true.
                        if (entity.isCheck()){
                            entity.setCheck(false);
                            chkChildSelect.setChecked(entity.isCheck());
                        }else {
                            entity.setCheck(true);
                            chkChildSelect.setChecked(entity.isCheck());
                        }
                if (callBack!=null){
                    callBack.setOnChildListener(entity);
                }

            }
        });
        return view;
    }

    /**
     * 用来定义子View中某某一个项是否被选中,
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means ExpandableListView reports no child clicks, so interaction goes
        // only through the title and checkbox listeners.
        return false;
    }

    public void setOnItemClickListener(IChildCallBack callBack){
      this.callBack=callBack;
    }

    /**
     * Lets the host react to a checkbox change (with the child bean) or a title tap (with the
     * child id).
     */
    public interface IChildCallBack{
        void setOnChildListener(GeneralSurveyBean.ChildListBean entity);

        void setOnItemListener(String id);
    }
}
