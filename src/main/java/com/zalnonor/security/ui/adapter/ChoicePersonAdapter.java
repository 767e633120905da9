/*
 * A grid adapter listing chosen people by name and appending two control cells, an add button and
 * a remove button. setData replaces the names; getView shows a name cell for each entry and, after
 * them, a plus cell followed by a minus cell. Taps on those controls go to the ICallBack set
 * through setOnItemClickListener, which decides what choosing or deleting means.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.LableEntityBean;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoicePersonAdapter extends BaseAdapter {
    private ICallBack callBack;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Created empty in the constructor and never reassigned, so the null check in getCount only
     * ever takes the size branch.
     */
    private List<LableEntityBean> dataList;

    public ChoicePersonAdapter(Context context) {
        this.mContext = context;
        dataList = new ArrayList<>();
        inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the names wholesale; an empty list leaves just the two control cells.
     */
    public void setData(List<LableEntityBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // two extra cells for the add and remove buttons
        return dataList != null ? dataList.size() + 2 : 2;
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choice_person, null);
        }
        final TextView tvRepairTitle = ViewHolder.get(convertView, R.id.tv_choice_user);
        ImageView imgPlus = ViewHolder.get(convertView, R.id.img_plus);
        ImageView imgReduce = ViewHolder.get(convertView, R.id.img_reduce);
        RelativeLayout relative = ViewHolder.get(convertView, R.id.relative_grid);
        // Positions below the list size are name cells; when Utils.isStringEmpty reports the list
        // empty, every cell falls to the control branch.
        if (!Utils.isStringEmpty(dataList) && position < dataList.size()) {
            tvRepairTitle.setText(dataList.get(position).getName());
            relative.setVisibility(View.VISIBLE);
            imgPlus.setVisibility(View.GONE);
            imgReduce.setVisibility(View.GONE);
        } else {
            // The name box is hidden so a recycled view that showed a name does not keep it in a
            // control cell.
            relative.setVisibility(View.GONE);
            // With getCount being size plus 2, lastIndex equals the list size, e.g. with 3 names
            // there are 5 cells: 0 to 2 show names, 3 the plus button and 4 the minus button.
            int lastIndex = getCount() - 2;
            if (position == lastIndex) {
                imgPlus.setVisibility(View.VISIBLE);
                imgReduce.setVisibility(View.GONE);
                imgPlus.setImageResource(R.drawable.img_plus);
            } else {
                imgReduce.setVisibility(View.VISIBLE);
                imgPlus.setVisibility(View.GONE);
                imgReduce.setImageResource(R.drawable.img_reduce);
            }
            // Listeners are attached to both images in each control cell, but only the image made
            // visible above can be tapped.
            imgPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.setChoiceListener();
                    }
                }
            });
            imgReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack .setDeleteListener();
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Registering the callback is needed for the plus and minus cells to have any effect; without
     * it their taps are ignored.
     */
    public void setOnItemClickListener(ICallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * setChoiceListener fires from the plus cell and setDeleteListener from the minus cell;
     * neither passes a position.
     */
    public interface ICallBack {
        public void setChoiceListener();

        public void setDeleteListener();
    }
}
