/*
 * Shows RiskTypeListBean items, used for both risk types and risk levels, as one text row each,
 * taking each row's text from getName.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;

import com.zalnonor.security.http.response.RiskTypeListBean;

/**
 * description: 风险类型/风险等级列表，每行显示一个名称
 */
public class RiskTypeListAdapter extends NameListAdapter<RiskTypeListBean> {

    public RiskTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(RiskTypeListBean item) {
        return item.getName();
    }
}
