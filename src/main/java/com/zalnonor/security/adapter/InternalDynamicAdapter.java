/*
 * Feeds a RecyclerView with dynamic items, each row showing a title, a subtitle and a publish time
 * from an element of the held list. onCreateViewHolder inflates a row, and its ViewHolder looks
 * the views up once. onBindViewHolder fills those views for a position and makes a tap on the row
 * layout pass the item id to the ICallBack set by setOnItemClickListener. The list is held by
 * reference and has no setter here, so changes to the caller's list show only once the caller
 * notifies the adapter.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.InternalDynamicBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;

import java.util.List;

public class InternalDynamicAdapter extends RecyclerView.Adapter<InternalDynamicAdapter.ViewHolder>{

    private Context mContext;
    private List<InternalDynamicBean.DataBean> itemList;
    private LayoutInflater mInflater;
    public InternalDynamicAdapter(Context pContext, List<InternalDynamicBean.DataBean> pItemList) {
        mContext=pContext;
        itemList=pItemList;
        mInflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public InternalDynamicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout parameters that parent would
        // give, but leaves attaching to the RecyclerView, which adds the view itself.
        View v=mInflater.inflate(R.layout.item_dynamic_listview,parent,false);
        ViewHolder holder=new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(InternalDynamicAdapter.ViewHolder holder, int position) {
        final InternalDynamicBean.DataBean entity=itemList.get(position);
        holder.tvDynamicTitle.setText(entity.getTitle());
        holder.tvDynamicAstitle.setText(entity.getAstitle());
        holder.tvDynamicTime.setText(entity.getPubTime());
        // The listener is set on every bind because holders are reused across positions, and each
        // new listener captures the entity shown now.
        holder.layoutDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null){
                    callBack.setOnClickListener(entity.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return itemList==null ? 0 : itemList.size();
    }

    private ICallBack callBack;

    public void setOnItemClickListener(ICallBack pCallBack){
        callBack=pCallBack;
    }

    public interface ICallBack{
        void setOnClickListener(String pId);
    }


    /**
     * Holds the row's views so that each bind only sets text, without looking the views up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public BTextView tvDynamicTitle;
        public MTextView tvDynamicTime,tvDynamicAstitle;
        public LinearLayout layoutDynamic;
        public ViewHolder(View itemView) {
            super(itemView);
            tvDynamicTitle = (BTextView) itemView.findViewById(R.id.tv_dynamic_title);
            tvDynamicTime = (MTextView) itemView.findViewById(R.id.tv_dynamic_time);
            tvDynamicAstitle = (MTextView) itemView.findViewById(R.id.tv_dynamic_astitle);
            layoutDynamic = (LinearLayout) itemView.findViewById(R.id.layout_dynamic);
        }
    }
}
