/*
 * Fills a NameListAdapter with DeptListBean items, using getDepName as each row's text; rows
 * arrive through the inherited setData.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;

import com.zalnonor.security.http.response.DeptListBean;

/**
 * 部门选择列表，每行显示部门名称
 */
public class DeptListAdapter extends NameListAdapter<DeptListBean> {

    public DeptListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(DeptListBean item) {
        return item.getDepName();
    }
}
