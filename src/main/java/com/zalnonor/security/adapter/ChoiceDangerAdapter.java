/*
 * Lists hazard types for a picker; this subclass's only job is to supply, through getName, the
 * text each row shows: the type's name.
 */
package com.zalnonor.security.adapter;

import android.content.Context;

import com.zalnonor.security.bean.SecurityDangerBean;
import com.zalnonor.security.ui.adapter.NameListAdapter;

/**
 * function:安全质量弹窗列表，每行显示隐患类型名称
 */

public class ChoiceDangerAdapter extends NameListAdapter<SecurityDangerBean.DataBean> {

    public ChoiceDangerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(SecurityDangerBean.DataBean item) {
        return item.getName();
    }
}
