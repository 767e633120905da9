/*
 * Displays the suggestion layout and nothing else: initView and initData bind no views and load no
 * data.
 */
package com.zalnonor.security.ui.activity;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;

public class SuggestDetailActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }
}
