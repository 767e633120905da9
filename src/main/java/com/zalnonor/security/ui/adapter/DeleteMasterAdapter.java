/*
 * A ListView adapter listing members, each with a delete action. setData replaces the rows,
 * getView binds the member name into both text views, and a delete tap marks the bean selected,
 * removes it from the adapter's list and hands that list to the DeleteCallBack. The adapter does
 * not redraw after a delete, so the owner of the callback decides how the screen refreshes.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.http.bean.MemberListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeleteMasterAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Created in the constructor and never reassigned; delete taps modify it in place.
     */
    private List<MemberListBean> dataList;
    private LayoutInflater inflater;

    public DeleteMasterAdapter(Context context) {
        this.mContext = context;
        dataList = new ArrayList<>();
        inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Clears before adding, so each call replaces the rows.
     */
    public void setData(List<MemberListBean> list) {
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
        // The row's bean is captured here so the delete listener removes this exact object even if
        // the list shifts later.
        final MemberListBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_delete_master, null);
        }
        final TextView tvMasterName = ViewHolder.get(convertView, R.id.tv_master_name);
        final TextView tvMasterTitle = ViewHolder.get(convertView, R.id.tv_master_title);
        TextView tvMasterDelete = ViewHolder.get(convertView, R.id.tv_master_delete);
        tvMasterName.setText(entity.getMemberName());
        // Both the title and the name view show the member name.
        tvMasterTitle.setText(entity.getMemberName());
        tvMasterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that DoubleClickHelper reports as a double click is dropped, so one
                // gesture cannot remove two rows.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // With no callback registered the tap changes nothing, not even the list.
                if (callBack != null) {
                    // The bean is flagged before removal, so the callback's owner can see which
                    // member was deleted through that flag.
                    dataList.get(position).setSelected(true);
                    dataList.remove(entity);
                    // The list passed is the adapter's own dataList, not a copy, and
                    // notifyDataSetChanged is not called here.
                    callBack.setOnDeleteListener(dataList);
                }
            }
        });
        return convertView;
    }

    private DeleteCallBack callBack;

    public void setOnItemClickListener(DeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface DeleteCallBack {
        public void setOnDeleteListener(List<MemberListBean> list);
    }
}
