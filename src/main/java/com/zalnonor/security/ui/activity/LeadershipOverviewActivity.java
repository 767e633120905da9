/*
 * Leader summary screen that fetches one set of figures and displays them. The figures are
 * employee totals, enterprise and branch office counts, and processed versus unprocessed counts in
 * three groups. initView looks up every view. initData attaches the two row click handlers and
 * then starts the single POST request in loadData. The two clickable rows both open
 * CompanyListActivity and differ only in the "type" extra they pass. No code here requests the
 * figures again, so they stay as first received for the life of the screen.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.LeaderAllLookBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.LeaderAllLookApi;
import com.zalnonor.security.other.DoubleClickHelper;

/**
 * <p>领导总览页</p>
 */
public class LeadershipOverviewActivity extends AppActivity {

    private RelativeLayout relativeMain;
    private TitleBar nbToolbar;
    private TextView tvEmployeesTotal;
    private TextView tvOnJob;
    private TextView tvQuitJob;
    private TextView tvEnterpriseNum;
    private TextView tvBranchOfficeNum;
    private TextView tvSecurityProcessed;
    private TextView tvSecurityUntreated;
    private TextView tvQualityProcessed;
    private TextView tvQualityUntreated;
    private TextView tvProblemProcessed;
    private TextView tvProblemUntreated;
    private LinearLayout llEnterprise;
    private LinearLayout llBranchOffice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leadership_overview;
    }

    @Override
    protected void initView() {
        relativeMain = findViewById(R.id.relative_main);
        nbToolbar = findViewById(R.id.nb_toolbar);
        tvEmployeesTotal = findViewById(R.id.tv_employees_total);
        tvOnJob = findViewById(R.id.tv_on_job);
        tvQuitJob = findViewById(R.id.tv_quit_job);
        tvEnterpriseNum = findViewById(R.id.tv_enterprise_num);
        tvBranchOfficeNum = findViewById(R.id.tv_branch_office_num);
        tvSecurityProcessed = findViewById(R.id.tv_security_processed);
        tvSecurityUntreated = findViewById(R.id.tv_security_untreated);
        tvQualityProcessed = findViewById(R.id.tv_quality_processed);
        tvQualityUntreated = findViewById(R.id.tv_quality_untreated);
        tvProblemProcessed = findViewById(R.id.tv_problem_processed);
        tvProblemUntreated = findViewById(R.id.tv_problem_untreated);
        llEnterprise = findViewById(R.id.ll_enterprise);
        llBranchOffice = findViewById(R.id.ll_branch_office);
    }

    @Override
    protected void initData() {
        // 企业点击事件
        llEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when DoubleClickHelper.isOnDoubleClick() returns true, so a
                // quick second tap does not start a second copy of the list screen.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                // The "type" extra tells CompanyListActivity which list to show. This row passes
                // "ent", and the branch office row passes "dep".
                intent.putExtra("type", "ent");
                intent.setClass(getActivity(), CompanyListActivity.class);
                startActivity(intent);
            }
        });

        // Branch office row. It uses the same guard and target as the enterprise row and changes
        // only the "type" extra.
        llBranchOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type", "dep");
                intent.setClass(getActivity(), CompanyListActivity.class);
                startActivity(intent);
            }
        });


        // The request starts after the listeners are set, so the rows respond to taps while it
        // runs and even if it fails.
        loadData();
    }

    /**
     * 获取信息
     */
    private void loadData() {
        // Shows a loading dialog that is hidden on both the success path and the failure path.
        showDialog();
        EasyHttp.post(this).server(new RequestServer2())
                .api(new LeaderAllLookApi())
                .request(new OnHttpListener<HttpData<LeaderAllLookBean>>() {
                    @Override
                    public void onSucceed(HttpData<LeaderAllLookBean> result) {
                        hideDialog();
                        // Copies each field of the response into its own TextView in one pass. The
                        // Ywc getters fill the processed views and the Wwc getters fill the
                        // untreated ones, in the same order for each of the three groups.
                        LeaderAllLookBean bean = result.getData();
                        tvEmployeesTotal.setText(bean.getTotal());
                        tvOnJob.setText(bean.getTotalPeopleZaizhi());
                        tvQuitJob.setText(bean.getTotalPeopleLizhi());
                        tvEnterpriseNum.setText(bean.getQiyeNum());
                        tvBranchOfficeNum.setText(bean.getFengongsiNum());
                        tvSecurityProcessed.setText(bean.getAnquanyinhuanYwc());
                        tvSecurityUntreated.setText(bean.getAnquanyinhuanWwc());
                        tvQualityProcessed.setText(bean.getZhiliangyinhuanYwc());
                        tvQualityUntreated.setText(bean.getZhiliangyinhuanWwc());
                        tvProblemProcessed.setText(bean.getRenwuYwc());
                        tvProblemUntreated.setText(bean.getRenwuWwc());
                    }
                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });

    }

}
