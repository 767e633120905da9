/*
 * Lists hidden-danger entries for choosing, one text row per SecurityDangerBean, with the
 * inherited NameListAdapter drawing each row from the name returned here.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;

import com.zalnonor.security.http.bean.SecurityDangerBean;

/**
 * description: 选择隐患列表，每行显示一个隐患名称
 */
public class ChoiceDangerAdapter extends NameListAdapter<SecurityDangerBean> {

    public ChoiceDangerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(SecurityDangerBean item) {
        return item.getName();
    }
}
