package com.zalnonor.security.adapter;

import android.content.Context;

import com.zalnonor.security.bean.MajorHiddenDangerTwoBean;

import java.util.ArrayList;

/**
 * description: 风险两级类型列表 of the older screens; the rows are the newer list's, so its adapter serves both.
 */
public class MajorHiddenDangerTwoTypeAdpter extends com.zalnonor.security.ui.adapter.MajorHiddenDangerTwoTypeAdpter {

    public MajorHiddenDangerTwoTypeAdpter(Context context, ArrayList<MajorHiddenDangerTwoBean.DataBean> list) {
        super(context, list);
    }
}
