/*
 * Lists task types for a picker; this subclass's only job is to supply, through getName, the text
 * each row shows: the type's name.
 */
package com.zalnonor.security.adapter;

import android.content.Context;

import com.zalnonor.security.bean.TaskTypeBean;
import com.zalnonor.security.ui.adapter.NameListAdapter;

/**
 * function:任务类型弹窗列表，每行显示类型名称
 */

public class TaskTypeAdapter extends NameListAdapter<TaskTypeBean.DataBean> {

    public TaskTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(TaskTypeBean.DataBean item) {
        return item.getName();
    }
}
