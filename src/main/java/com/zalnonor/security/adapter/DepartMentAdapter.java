/*
 * Lists departments for a picker; this subclass's only job is to supply, through getName, the text
 * each row shows: the department's name.
 */
package com.zalnonor.security.adapter;

import android.content.Context;

import com.zalnonor.security.bean.DepartMentBean;
import com.zalnonor.security.ui.adapter.NameListAdapter;

/**
 * 部门选择列表，每行显示部门名称
 */
public class DepartMentAdapter extends NameListAdapter<DepartMentBean.DataBean> {

    public DepartMentAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(DepartMentBean.DataBean item) {
        return item.getDepartmentName();
    }
}
