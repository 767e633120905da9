/*
 * Shows AllWorkTypeBean items as single text rows in a NameListAdapter, with getWorkTypeName
 * giving each row's text.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;

import com.zalnonor.security.http.response.AllWorkTypeBean;

/**
 * 工种（及政治面貌）选择列表，每行显示名称
 */
public class WorkTypeAdapter extends NameListAdapter<AllWorkTypeBean> {

    public WorkTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(AllWorkTypeBean item) {
        return item.getWorkTypeName();
    }
}
