/*
 * Lists major-hazard records for review, showing member name, reviewer, content, time and a state
 * label with one action button. The int list type given to the constructor picks the mode. Type 1
 * shows the content in a second text view, with no buttons and no click handling. Any other value
 * wires the action button to IExamineCallBack.setOverListener and the content area to
 * setItemListener, each guarded against rapid repeat taps. setData refills the list held by
 * reference in place before notifying the view.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.MajorHiddenTreatBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class MajorHiddenExamineAdapter extends BaseAdapter {

    private Context mContext;
    private List<MajorHiddenTreatBean.DataBean> dataList;
    private LayoutInflater inflater;
    /**
     * Fixed at construction, so every row of one adapter takes the same branch below, and the
     * visibility changes made for type 1 never need undoing on recycled rows.
     */
    private int listType=0;

    public MajorHiddenExamineAdapter(Context pContext, List<MajorHiddenTreatBean.DataBean> pTaskEntityList,int pListType) {
        mContext=pContext;
        dataList=pTaskEntityList;
        listType=pListType;
        inflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<MajorHiddenTreatBean.DataBean> pData){
        // clear runs before addAll, so pData must not be the held list itself, or the result would
        // be empty.
        dataList.clear();
        dataList.addAll(pData);
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MajorHiddenTreatBean.DataBean entity=dataList.get(position);
        if (entity==null){
            return null;
        }
        if (convertView==null){
            // When a recycled view is passed in, it keeps whatever the previous entry left on it
            // unless a step below sets that property again.
            convertView=inflater.inflate(R.layout.item_major_task_examine,null);
        }
        BTextView tv_name=ViewHolder.get(convertView,R.id.tv_name);
        MTextView tv_state=ViewHolder.get(convertView,R.id.tv_state);
        MTextView tv_time=ViewHolder.get(convertView,R.id.tv_time);
        final LinearLayout ll_content=ViewHolder.get(convertView,R.id.ll_content);
        LinearLayout ll_btn=ViewHolder.get(convertView,R.id.ll_btn);
        final MButton btn_task_examine=ViewHolder.get(convertView,R.id.btn_task_examine);
        MTextView tv_content=ViewHolder.get(convertView,R.id.tv_content);
        MTextView tv_content2=ViewHolder.get(convertView,R.id.tv_content2);
        MTextView tv_examxine_name=ViewHolder.get(convertView,R.id.tv_examxine_name);
        tv_name.setText(entity.getMemberName());
        // The reviewer name is shown after a fixed label prefix.
        tv_examxine_name.setText("审核人:"+entity.getVerifyName());
        // States "0" to "3" each set the state label and the button text. States 0 to 2 show the
        // button and state 3 hides it, which also restores visibility on a row recycled from a
        // state-3 entry. A state outside these four leaves the label, text and visibility as the
        // recycled view last had them.
        if(entity.getState().equals("0")){
            tv_state.setText("未审核");
            btn_task_examine.setText("审核");
            btn_task_examine.setVisibility(View.VISIBLE);
        }else if (entity.getState().equals("1")){
            tv_state.setText("已审核");
            btn_task_examine.setText("落实");
            btn_task_examine.setVisibility(View.VISIBLE);
        }else if (entity.getState().equals("2")){
            tv_state.setText("落实中");
            btn_task_examine.setText("完成");
            btn_task_examine.setVisibility(View.VISIBLE);
        }else if (entity.getState().equals("3")){
            tv_state.setText("已完成");
            btn_task_examine.setText("销号");
            btn_task_examine.setVisibility(View.GONE);
        }

        // listType 1 is a read-only list: no buttons, no click handling
        if (listType==1){
            ll_btn.setVisibility(View.GONE);
            tv_state.setVisibility(View.GONE);
            tv_content2.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            tv_content2.setText(entity.getContent());
        }else {
            btn_task_examine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When Utils.isFastDoubleClick returns true for this button, the tap is
                    // dropped before it reaches the callback, so one press does not start the
                    // action twice.
                    if (Utils.isFastDoubleClick(btn_task_examine,Constant.SECOND)){
                        return;
                    }
                    if (callBack!=null){
                        // position and entity are captured when the row is bound; because setData
                        // calls notifyDataSetChanged, rows are bound again and these follow the
                        // current list.
                        callBack.setOverListener(position,entity.getContent(),entity.getId());
                    }
                }
            });

            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same repeat-tap guard applies to the content area, checked against that
                    // area's own view.
                    if (Utils.isFastDoubleClick(ll_content,Constant.SECOND)){
                        return;
                    }
                    if (callBack!=null){
                        // Unlike the button, a tap on the content area hands over the whole entity
                        // rather than only its content and id.
                        callBack.setItemListener(position,entity);
                    }
                }
            });
        }
        // This is set in both modes, although in type 1 tv_content is hidden and tv_content2
        // carries the text.
        tv_content.setText(entity.getContent());
        tv_time.setText(entity.getAddTime());
        return convertView;
    }

    private IExamineCallBack callBack;

    public void setOnItemClickListener(IExamineCallBack pCallBack){
        callBack=pCallBack;
    }

    public interface IExamineCallBack{
        void setItemListener(int Position,MajorHiddenTreatBean.DataBean pBean);
        void setOverListener(int Position,String Content,String Id);
    }

}
