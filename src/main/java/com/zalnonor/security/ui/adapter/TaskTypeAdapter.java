/*
 * Shows TaskTypeBean items as single text rows in a NameListAdapter, with getName giving each
 * row's text.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;

import com.zalnonor.security.http.bean.TaskTypeBean;

/**
 * 任务类型选择列表，每行显示类型名称（TaskListPopup 的 ListView 用）
 */
public class TaskTypeAdapter extends NameListAdapter<TaskTypeBean> {

    public TaskTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(TaskTypeBean item) {
        return item.getName();
    }
}
