/*
 * Backs a grid of picked images followed by an add-picture tile while fewer than four are held.
 * setData copies the given paths into the adapter's own list and refreshes the grid. getCount adds
 * one slot for the tile, which getView recognises as the position equal to the list size. Other
 * cells load their path through Utils.getImagePath and Glide and show a delete button. That button
 * reports the tapped position to the DeleteCallBack.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridViewAddImageAdapter extends BaseAdapter {
    private Context mContext;
    private final LayoutInflater inflater;
    /**
     * This is the adapter's own copy, so later changes to the caller's list need another setData.
     */
    private List<String> itemlist = new ArrayList<String>();
    private DeleteCallBack callBack;
    public GridViewAddImageAdapter(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public boolean isShape() {
        return shape;
    }
    public void setShape(boolean shape){
    this.shape=shape;
    }
    private boolean shape;

    /**
     * 更新数据
     * @param list
     */
    public void setData(List<String> list) {
        // Clears and then refills in place; a null list throws on addAll after the old contents
        // are already gone.
        itemlist.clear();
        itemlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Examples: 0 images give 1 slot (tile only), 3 give 4, and 4 give 4 with no tile.
        if (itemlist.size() < 4) {
            return itemlist.size() + 1;
        }else {
            return itemlist.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below the list size; the tile slot has no path.
        return itemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_report_gridview, null);
        }
        ImageView imgReportIcon = ViewHolder.get(convertView, R.id.img_report_icon);
        Button btnReportDelete = ViewHolder.get(convertView, R.id.btn_report_delete);
        // The position equal to the list size is the add tile. It shows a fixed drawable, decoded
        // on every bind, and no delete button.
        if (position == itemlist.size()) {
            imgReportIcon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_addpic_focused));
            btnReportDelete.setVisibility(View.GONE);
        }else {
            // The launcher icon shows while loading and if loading fails.
            Glide.with(mContext).load(Utils.getImagePath(itemlist.get(position)))
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(imgReportIcon);
            btnReportDelete.setVisibility(View.VISIBLE);
        }
        // Every cell gets the listener, but on the tile the button is gone, so it cannot be tapped
        // there.
        btnReportDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()){
                    return;
                }
                if (callBack!=null){
                  // The grid position equals the index in the path list, so the handler can remove
                  // that path directly.
                  callBack.setOnClickListener(position);
                }
            }
        });
        return convertView;
    }

    public void setOnDeleteListener(DeleteCallBack callBack){
      this.callBack=callBack;
    }

    public interface DeleteCallBack{
        void setOnClickListener(int position);
    }
}
