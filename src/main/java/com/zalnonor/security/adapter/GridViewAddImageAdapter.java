/*
 * Feeds a grid of picked image paths: up to four thumbnails, plus a trailing add-picture cell
 * while there is room. Each image cell shows a delete button that reports its position to a
 * DeleteCallBack. The adapter removes nothing itself; the grid changes only when setData is called
 * with a new list, which is copied into the adapter's own list.
 */
package com.zalnonor.security.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class GridViewAddImageAdapter extends BaseAdapter {

    private Context mContext;
    private boolean shape;
    private List<String> itemlist = new ArrayList<>();
    private DeleteCallBack callBack;
    private final LayoutInflater inflater;

    public GridViewAddImageAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * 适配器更新数据
     */
    public void setData(List<String> list) {
        //先删除后添加
        itemlist.clear();
        itemlist.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Below four images an extra cell is counted for the add button. Two paths give 3 cells (0
        // and 1 are images, 2 is the add cell); four paths give exactly 4 cells and no add cell.
        if (itemlist.size() < 4) {
            return itemlist.size() + 1;
        } else {
            return itemlist.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Valid only for image positions. The add cell at index itemlist.size() has no backing
        // path.
        return itemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * SuppressLint silences the lint warning for inflating with a null parent; with no parent, the
     * layout params of the item's root are not applied.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_report_gridview, null);
        } else {
            view = convertView;
        }
        //初始化GridView按钮控件对象
        ImageView imgReportIcon = (ImageView) ViewHolder.get(view, R.id.img_report_icon);
        final MButton btnReportDelete = (MButton) ViewHolder.get(view, R.id.btn_report_delete);

        //图片判断, 添加加号图标
        if (position == itemlist.size()) {
            imgReportIcon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_addpic_focused));
            btnReportDelete.setVisibility(View.GONE);
        } else {
            btnReportDelete.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(Utils.getImagePath(itemlist.get(position))).into(imgReportIcon);
        }

        //图标按钮事件监听
        btnReportDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnReportDelete, Constant.SECOND)) {
                    if (callBack != null) {
                        // position is the index into itemlist, captured when this cell was last
                        // bound.
                        callBack.setOnClickListener(position);
                    }
                }
            }
        });
        return view;
    }

    public void setOnDeleteListener(DeleteCallBack callBack) {
        this.callBack = callBack;
    }

    //自定义回调监听事件
    public interface DeleteCallBack {
        void setOnClickListener(int position);
    }
}
