package com.zalnonor.security.app;

import android.content.Context;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : RecyclerView 适配器业务基类
 * Holds the list of items; each change notifies the RecyclerView. setData keeps the list it is
 * given (not a copy).
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    /** 列表数据 */
    private List<T> mDataSet;

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * 获取数据总数
     */
    public int getCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public T getItem(int position) {
        return mDataSet.get(position);
    }

    public void setData(List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    /**
     * 追加数据
     */
    public void addData(List<T> data) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        if (mDataSet != null) {
            mDataSet.clear();
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mDataSet.remove(position);
        notifyDataSetChanged();
    }
}
