/*
 * Lists work types for a picker; this subclass's only job is to supply, through getName, the text
 * each row shows: the work type's name.
 */
package com.zalnonor.security.adapter;

import android.content.Context;

import com.zalnonor.security.bean.AllWorkTypeBean;
import com.zalnonor.security.ui.adapter.NameListAdapter;

/**
 * 工种选择列表，每行显示工种名称
 */
public class WorkTypeAdapter extends NameListAdapter<AllWorkTypeBean.DataBean> {

    public WorkTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(AllWorkTypeBean.DataBean item) {
        return item.getWorkTypeName();
    }
}
