/*
 * Shows a fixed menu of five review categories, one row per string in the list. The string becomes
 * the row's count text, and the row's position alone picks its icon and label. Taps on a row's
 * content area are forwarded as that position to a DeleteCallBack set through setOnListener. The
 * shape flag is only stored and read back through its accessors.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskMenuExamineVerifyAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> itemlist = new ArrayList<>();
    private final LayoutInflater inflater;
    private boolean shape;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * Keeps the caller's list object, so setData changes the caller's list as well; a null list
     * makes getCount throw.
     */
    public TaskMenuExamineVerifyAdapter(Context mContext, List<String> itemlist) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<String> list) {
        this.itemlist.clear();
        this.itemlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.item_task_menu_examine_verify, null);
        }
        ImageView image = ViewHolder.get(convertView, R.id.image);
        MTextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvNum = ViewHolder.get(convertView, R.id.tv_num);
        LinearLayout llContent = ViewHolder.get(convertView, R.id.ll_content);
        // The string at this position is shown as the count beside the label.
        tvNum.setText(itemlist.get(position));
        // Positions 0 to 4 map to native task, safety hazard, quality hazard, suggestion and
        // mailbox; positions from 5 on get no icon or label set here.
        if (position == 0) {
            image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_examine_verify01));
            tvName.setText("原生任务");
        } else if (position == 1) {
            image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_examine_verify02));
            tvName.setText("安全隐患");
        } else if (position == 2) {
            image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_examine_verify03));
            tvName.setText("质量隐患");
        } else if (position == 3) {
            image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_examine_verify04));
            tvName.setText("建议");
        } else if (position == 4) {
            image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_examine_verify05));
            tvName.setText("信箱");
        }
        // A new listener is set on every bind so the captured position matches the current row
        // even when the view is recycled.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick(llContent, Constant.SECOND)) return;
                if (callBack != null) {
                    callBack.setOnClickListener(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Null until setOnListener is called; until then taps end after the double-click check.
     */
    private DeleteCallBack callBack;

    public void setOnListener(DeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface DeleteCallBack {
        void setOnClickListener(int position);
    }
}
