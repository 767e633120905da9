/*
 * A grid adapter for report photos that shows each attached bitmap with a delete button and, while
 * fewer than four photos exist, a trailing add-picture cell. setData replaces the bitmaps, getView
 * decides per position between a photo cell and the add cell, and delete taps go to the
 * DeleteCallBack with the tapped position. The shape flag is stored and exposed through its
 * accessors; the code shown never reads it.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DangerReportAdapter extends BaseAdapter {
    private boolean shape;
    private List<Bitmap> itemlist = new ArrayList<Bitmap>();
    private Context mContext;
    private final LayoutInflater inflater;

    public DangerReportAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * Replaces the bitmaps wholesale and redraws, so the add cell reappears once the count drops
     * below four.
     */
    public void setData(List<Bitmap> list) {
        itemlist.clear();
        itemlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the grid at four photos, e.g. 2 bitmaps give 3 cells with the add cell at position
        // 2, while 4 bitmaps give 4 cells and no add cell.
        if (itemlist.size() < 4) {
            return itemlist.size() + 1;
        } else {
            return itemlist.size();
        }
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
        final ImageView imgReportIcon = ViewHolder.get(convertView, R.id.img_report_icon);
        final Button btnReportDelete = ViewHolder.get(convertView, R.id.btn_report_delete);
        // Only the extra cell can have a position equal to the list size, so this branch marks the
        // add-picture slot.
        if (position == itemlist.size()) {
            imgReportIcon.setImageBitmap(BitmapFactory.decodeResource(
                    mContext.getResources(), R.drawable.img_addpic_focused));
            // The add cell has no photo to remove, so its delete button is hidden.
            btnReportDelete.setVisibility(View.GONE);
        } else {
            // Glide loads the in-memory bitmap, falling back to the launcher icon while loading or
            // on failure.
            Glide.with(mContext)
                    .load(itemlist.get(position))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imgReportIcon);
            btnReportDelete.setVisibility(View.VISIBLE);
        }
        // Set on every cell, but the add cell's button is hidden, so only photo cells can report a
        // delete.
        btnReportDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that DoubleClickHelper reports as a double click is dropped, so one
                // gesture does not send two deletes.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                if (callBack != null) {
                    // Only the position is passed; removing the bitmap and calling setData again
                    // is left to the callback's owner.
                    callBack.setOnClickListener(position);
                }
            }
        });
        return convertView;
    }

    private DeleteCallBack callBack;

    public void setOnDeleteListener(DeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface DeleteCallBack {
        public void setOnClickListener(int position);
    }

}
