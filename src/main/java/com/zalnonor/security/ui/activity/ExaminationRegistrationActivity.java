/*
 * Binds a title bar, a pull-to-refresh layout and a recycler view from its layout; no data is
 * loaded, so the list stays empty.
 */
package com.zalnonor.security.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;

public class ExaminationRegistrationActivity extends AppActivity {
    private TitleBar nbToolbar;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_registration;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        slRefresh = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Left empty, so nothing fills the recycler view or listens to the refresh layout.
     */
    @Override
    protected void initData() {

    }
}
