/*
 * Shows a paged list of items for the current user, filtered by the "type" extra, and opens a
 * detail screen for a tapped row. onResume resets to page 1 and calls loadData. loadData sends the
 * request through a freshly built presenter, which answers through initData or failed. pageNumber
 * is shared by the refresh and load-more listeners and by both callbacks, and the callbacks step
 * it back when a later page fails.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ExamineVerifyAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ExamineVerityBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ExamineVerityContract;
import com.zalnonor.security.present.ExamineVerityPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ExamineVerifyActivity extends BaseActivity implements
        ExamineVerityContract.View{

    private NBToolBar toolBar;
    private XListView listView;
    private ExamineVerifyAdapter adapter;
    private List<ExamineVerityBean.DataBean> dataList;
    private ExamineVerityContract.Presenter presenter;
    /**
     * 1-based page to request; onResume and refresh reset it to 1, and load-more raises it.
     */
    private int pageNumber = 1;
    /**
     * initView always overwrites this default with the "type" extra, which is null when the extra
     * is missing.
     */
    private String type = "1";
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_verify_older);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, and this call
        // is also the first load.
        pageNumber = 1;
        loadData();

    }

    private void initView() {

        type = getIntent().getStringExtra("type");
        listView = (XListView) findViewById(R.id.examine_listview);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("审核");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // If this page fails, failed or initData steps pageNumber back, so the next
                // load-more repeats it.
                pageNumber++;
                loadData();
            }
        });
        setChangeTranslucentColor(toolBar,bottomView,ContextCompat.getColor(this,R.color.color_8bbc));
        dataList = new ArrayList<ExamineVerityBean.DataBean>();
        adapter = new ExamineVerifyAdapter(this,dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is one less than the list position, so position 1 opens entry
                // 0; only that entry's id goes to ExamineDetailActivity.
                ExamineVerityBean.DataBean entity = (ExamineVerityBean.DataBean) adapter.getItem(position-1);
                Intent intent = new Intent(ExamineVerifyActivity.this,ExamineDetailActivity.class);
                intent.putExtra("id",entity.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Any failure while on a page above 1 steps it back; for example, a failed page 2 leaves
        // pageNumber at 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    /**
     * Requests pages of 10 rows; initData compares the returned count with 10 to decide whether
     * load-more stays on.
     */
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        map.put("type", type);
        map.put("memberId", user.getMemberId());
        LogUtils.d("ExamineVerifyActivity", Utils.logInfo(map));
        // The presenter field gets a new instance on every request.
        presenter = new ExamineVerityPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(ExamineVerityBean bean) {
        if (bean == null){
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<ExamineVerityBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the rows. A later page first selects the last existing row
                // (index 9 when 10 rows are shown) and is then appended.
                if (pageNumber == 1){
                    dataList.clear();
                    listView.stopRefresh();
                }else {
                    listView.setSelection(dataList.size()-1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // Fewer than 10 rows marks the last page, so load-more turns off; a full page
                // keeps it on.
                if (listInfo.size() < 10){
                    listView.setPullLoadEnable(false);
                }else {
                    listView.setPullLoadEnable(true);
                }
            }else {
                // An empty page 1 clears the rows; a later empty page leaves them. The load-more
                // setting stays as it was.
                if (pageNumber == 1) dataList.clear();
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        }else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            // A rejected later page is stepped back so that load-more asks for it again.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public void setPresenter(ExamineVerityContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
