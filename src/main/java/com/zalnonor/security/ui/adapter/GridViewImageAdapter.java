/*
 * Shows picked images as a grid using the same row layout and Glide loading as the add-image grid.
 * The count equals the number of paths, so no add tile is produced, and every cell ends with its
 * delete button hidden. setData copies the paths into the adapter's own list and refreshes the
 * grid. A DeleteCallBack can be registered through setOnDeleteListener.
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

public class GridViewImageAdapter extends BaseAdapter {

    private Context mContext;
    private final LayoutInflater inflater;
    /**
     * This is the adapter's own copy, so later changes to the caller's list need another setData.
     */
    private List<String> itemlist = new ArrayList<String>();
    private DeleteCallBack callBack;
    public GridViewImageAdapter(Context context) {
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
        // The count equals the path count exactly, so positions run from 0 to size minus 1 and
        // getItem is valid for each.
        return itemlist.size();
    }

    @Override
    public Object getItem(int position) {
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
        if (position == itemlist.size()) {
            imgReportIcon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_addpic_focused));
            btnReportDelete.setVisibility(View.GONE);
        }else {
            // Each path is resolved through Utils.getImagePath before Glide loads it. The launcher
            // icon shows while loading and if loading fails.
            Glide.with(mContext).load(Utils.getImagePath(itemlist.get(position)))
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(imgReportIcon);
        }
        // This runs after both branches, so each cell ends with the delete button gone whatever
        // the branch set.
        btnReportDelete.setVisibility(View.GONE);
        btnReportDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()){
                    return;
                }
                if (callBack!=null){
                  // The grid position equals the index in the path list.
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
