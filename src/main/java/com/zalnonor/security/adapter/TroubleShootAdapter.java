/*
 * Backs a ListView with trouble-report items, where each row shows an item's title, department,
 * content and publish time. A tap on a row passes through a double-click filter and then goes to
 * an optional TroubleCallBack with that row's item. The adapter works on the caller's own list
 * object, and a flag fixed at construction shows or hides every row's message icon.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.TroubleShootBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class TroubleShootAdapter extends BaseAdapter {

    private List<TroubleShootBean.DataBean> dataList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; while null, row taps do nothing.
     */
    private TroubleCallBack callBack;
    private boolean isShow;

    public TroubleShootAdapter(Context context, List<TroubleShootBean.DataBean> itemList, boolean flag) {
        mContext = context;
        isShow = flag;
        dataList = itemList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
  /**
   * Empties the held list, copies in the new items and notifies observers so the ListView rebuilds
   * its rows.
   */
  public  void  setData(List<TroubleShootBean.DataBean> list){
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView asks for no views.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // Final so that the click listener below captures and reports this row's item.
        final TroubleShootBean.DataBean entity = dataList.get(position);
        if (entity != null) {    //isFastDoubleClick ，短时间内不重复响应
            if (convertView == null) {
                // Inflated only when no recycled row is supplied; otherwise the old row's views
                // are rebound with this item.
                convertView = inflater.inflate(R.layout.item_trouble_listview, null);
            }

            BTextView tvTroubleTitle = (BTextView) ViewHolder.get(convertView, R.id.tv_trouble_title);
            MTextView tvTroubleContent = (MTextView) ViewHolder.get(convertView, R.id.tv_trouble_content);
            MTextView tvTroubleTime = (MTextView) ViewHolder.get(convertView, R.id.tv_trouble_time);
            MTextView tvTroubleDepart = (MTextView) ViewHolder.get(convertView, R.id.tv_trouble_depart);
            ImageView imgTroubleMessage = (ImageView) ViewHolder.get(convertView, R.id.img_trouble_message);
            final LinearLayout layoutTrouble = (LinearLayout) ViewHolder.get(convertView, R.id.layout_trouble);

            // A new listener replaces the previous item's listener on every bind, so a recycled
            // row reports its current entity.
            layoutTrouble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isFastDoubleClick(layoutTrouble, Constant.SECOND)) {
                        if (callBack != null) {
                            callBack.setOnClickListener(entity);
                        }
                    }
                }
            });
            // Recycled rows keep their last visibility, so both branches must set it.
            if (isShow){
                imgTroubleMessage.setVisibility(View.VISIBLE);
            }else{
                imgTroubleMessage.setVisibility(View.GONE);
            }

            tvTroubleTitle.setText(entity.getDifficultName());
            tvTroubleDepart.setText(entity.getDepName());
            tvTroubleContent.setText(entity.getDifficultContent());
            tvTroubleTime.setText(entity.getPublishTime());
            itemView = convertView;
        }
        return itemView;
    }

    // 外部定义的回调接口对象,接口中有一个 setOnClickListener() 方法
    public interface TroubleCallBack {
        /**
         * Receives the tapped row's item once the double-click filter lets the tap through.
         */
        public void setOnClickListener(TroubleShootBean.DataBean entity);
    }

    //设置单击回调
    public void setOnItemClickListener(TroubleCallBack callBack) {
        // A later call replaces the earlier callback; null turns tap delivery off.
        this.callBack = callBack;
    }

}
