/*
 * Backs an image-picking grid: each picked bitmap fills a cell with a delete button, and while
 * fewer than four images are held, an extra trailing cell shows an add picture. Bitmaps live in
 * the adapter's own list, which setData replaces wholesale. Deletes are not applied here but
 * reported by position to the DeleteCallBack, so the owner must remove the bitmap and call setData
 * again.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * function:隐患上报添加图片gridview适配器
 */

public class DangerReportAdapter extends BaseAdapter {

    /**
     * This list is owned by the adapter and is filled only through setData.
     */
    private List<Bitmap> itemlist;
    private LayoutInflater inflater;
    private Context mContext;
    private boolean shape;
    private DeleteCallBack callBack;

    public DangerReportAdapter(Context context) {
        this.itemlist = new ArrayList<>();
        this.mContext = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * Copies the given bitmaps in, so later changes to the caller's list do not show until setData
     * is called again.
     */
    public void setData(List<Bitmap> list) {
        itemlist.clear();
        itemlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The trailing add cell is added while there are fewer than four images. With 2 bitmaps
        // the count is 3 and position 2 is the add cell; with 4 bitmaps the count is 4 and no add
        // cell appears.
        if (itemlist.size()<4){
            return itemlist.size()+1;
        }
        return itemlist.size();
    }

    @Override
    public Object getItem(int i) {
        return itemlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_report_gridview,null);
        }
        ImageView imgReportIcon = ViewHolder.get(convertView,R.id.img_report_icon);
        final MButton btnReportDelete = ViewHolder.get(convertView,R.id.btn_report_delete);
        // The cell whose index equals the list size is the add cell. Its delete button is hidden,
        // so delete clicks only come from image cells.
        if (position==itemlist.size()){
            imgReportIcon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.img_addpic_focused));
            btnReportDelete.setVisibility(View.GONE);
        }else{
            btnReportDelete.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(itemlist.get(position)).into(imgReportIcon);
        }
        // Forwards the bound position only when a callback is set and Utils.isFastDoubleClick
        // returns false for this button with Constant.SECOND.
        btnReportDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnReportDelete,Constant.SECOND)){
                    if (callBack != null){
                        callBack.setOnClickListener(position);
                    }
                }
            }
        });
        return convertView;
    }

    public void setOnDeleteListener(DeleteCallBack callBack){
        this.callBack = callBack;
    }

    public interface DeleteCallBack{
        void setOnClickListener(int position);
    }
}
