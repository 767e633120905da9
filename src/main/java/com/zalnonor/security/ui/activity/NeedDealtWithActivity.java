/*
 * Shows the activity_need_dealt_with layout with empty initView and initData, so no views are
 * bound and no data is loaded.
 */
package com.zalnonor.security.ui.activity;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;

/**
 * 需要处理的信息
 */

public class NeedDealtWithActivity extends AppActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_dealt_with;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
