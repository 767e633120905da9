/*
 * Base ListView adapter that keeps its own list of items and shows each one as a single text row,
 * with the text coming from the subclass's getName. Callers fill it through setData, which
 * replaces the whole contents and redraws the list.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnonor.security.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗 ListView 的选择列表：每行显示一项的名称（子类给出名称）
 */
public abstract class NameListAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<T> dataList = new ArrayList<>();

    public NameListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected abstract String getName(T item);

    public void setData(List<T> list) {
        dataList.clear();
        // The items are copied into the adapter's own list, so later adds to or removals from the
        // caller's list do not reach the rows.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_name_list must be a TextView itself, because each row view is cast
        // straight to TextView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_name_list, parent, false);
        }
        ((TextView) convertView).setText(getName(dataList.get(position)));
        return convertView;
    }
}
