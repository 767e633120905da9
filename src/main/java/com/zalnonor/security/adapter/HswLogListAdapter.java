/*
 * Shows log entries in a list view, one row per element of a list held by reference, with each
 * entry's content, reply, name and time plus a delete button. setData swaps in new rows and
 * getView binds one row. A tap on the delete button passes that entry's id to the IDeleteCallBack
 * registered through setOnItemClickListener; with no callback set, the tap does nothing.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.HswLogListBean;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class HswLogListAdapter extends BaseAdapter{

    private Context mContext;
    private List<HswLogListBean.DataBean> dataList;
    private LayoutInflater inflater;
    public HswLogListAdapter(Context pContext, List<HswLogListBean.DataBean> pDatas) {
        mContext= pContext;
        // The caller's list is kept rather than copied, so setData later empties and refills that
        // same list object.
        dataList=pDatas;
        inflater= (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<HswLogListBean.DataBean> pDatas){
        // clear runs before addAll, so pDatas must be a different list from the held one; passing
        // the held list itself would leave it empty.
        dataList.clear();
        dataList.addAll(pDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing here.
        return dataList==null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the index; for example, the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HswLogListBean.DataBean entity=dataList.get(position);
        if (entity==null){
            return null;
        }
        // A recycled row view is reused as it is, and every text below is set again, so nothing
        // from the entry it showed before remains.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_log_listview,null);
        }
        MTextView tv_log_content=ViewHolder.get(convertView,R.id.tv_log_content);
        MTextView tv_log_replay=ViewHolder.get(convertView,R.id.tv_log_replay);
        MTextView tv_log_person=ViewHolder.get(convertView,R.id.tv_log_person);
        MTextView tv_log_datetime=ViewHolder.get(convertView,R.id.tv_log_datetime);
        final MButton btn_log_delete=ViewHolder.get(convertView,R.id.btn_log_delete);
        tv_log_content.setText(entity.getContent());
        tv_log_replay.setText(entity.getReplyContent());
        tv_log_person.setText(entity.getVarifyName());
        tv_log_datetime.setText(entity.getAddTime());
        // The listener is replaced on each bind, so a recycled row reports the id of the entry it
        // now shows, not the one it showed earlier.
        btn_log_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null){
                    callBack.setOnDeleteListener(entity.getId());
                }
            }
        });
        return convertView;
    }

    private IDeleteCallBack callBack;

    public void setOnItemClickListener(IDeleteCallBack pCallBack){
        callBack=pCallBack;
    }

    public interface IDeleteCallBack{
        void setOnDeleteListener(String pId);
    }
}
