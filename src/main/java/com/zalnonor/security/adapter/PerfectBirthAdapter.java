/*
 * Lists choices such as gender or political status for a picker; through getName, this subclass
 * supplies each row's text: the entry's name.
 */
package com.zalnonor.security.adapter;

import android.content.Context;

import com.zalnonor.security.bean.PerfectBirthBean;
import com.zalnonor.security.ui.adapter.NameListAdapter;

/**
 * 性别/政治面貌选择列表，每行显示名称
 */
public class PerfectBirthAdapter extends NameListAdapter<PerfectBirthBean> {

    public PerfectBirthAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(PerfectBirthBean item) {
        return item.getName();
    }
}
