/*
 * Shows a paged list of supervision tasks for the signed-in member and lets the user confirm a
 * supervision action on a row. onResume, pull-to-refresh and pull-up load-more each set pageNumber
 * and call loadData, which sends the request through a new NoticeTaskListPresenter. The presenter
 * answers through initData, intSubmit or failed. Those callbacks update dataList, which is also
 * the adapter's list, stop the list indicators and roll pageNumber back when a later page fails.
 * Tapping a row's action opens a confirmation dialog; confirming calls submit, and a successful
 * intSubmit reloads page 1.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.NoticeTaskAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.NoticeTaskListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.NoticeTaskListContract;
import com.zalnonor.security.dialog.MessageDialogBuilder2;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.present.NoticeTaskListPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NoticeTaskListActivity extends BaseActivity implements NoticeTaskListContract.View {

    private NBToolBar nbToolbar;
    private XListView listView;
    private NoticeTaskAdapter adapter;
    private List<NoticeTaskListBean.DataBean> dataList;
    private NoticeTaskListContract.Presenter presenter;
    private View bottomView;
    /**
     * One-based page index sent as pageIndex. Resume, refresh and a successful submit reset it to
     * 1, load-more increments it, and the failure paths step it back.
     */
    private int pageNumber = 1;
    /**
     * Set by loadData when the request is for a page after the first, so failed() knows whether to
     * undo the load-more increment. initData and failed clear it.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_task_older);

        initView();
    }

    private void initView() {
        nbToolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.notice_listview);
        bottomView = findViewById(R.id.nav);

        nbToolbar.setMainTitle("督办列表");
        nbToolbar.setHideRightText();
        nbToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Load-more starts enabled; initData turns it off once a page comes back with fewer than
        // 10 rows.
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
                // Incremented before the request so it asks for the next page; failed() or a
                // non-success state in initData undoes this.
                pageNumber++;
                loadData();
            }
        });

        setChangeTranslucentColor(nbToolbar,bottomView,ContextCompat.getColor(this, R.color.color_8bbc));
        // initData changes this list in place with clear and addAll, then calls
        // notifyDataSetChanged on the adapter built from it.
        dataList = new ArrayList<>();
        adapter = new NoticeTaskAdapter(this, dataList);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new NoticeTaskAdapter.NoticeTaskCallBack() {
            @Override
            public void setOnNoticeListenter(final String taskId) {
                final MessageDialogBuilder2 builder = MessageDialogBuilder2.getInstance(NoticeTaskListActivity.this);
                builder.setDuration(700)
                        .setEffect(Effectstype.Fadein)
                       .setTitles("确定督办吗？")
                       .setOnClickListener(new MessageDialogBuilder2.IMessageCallBack() {
                              @Override
                              public void setSubmitListener() {
                                  // The dialog is closed before the request starts, so the
                                  // progress dialog from submit is not shown under it.
                                  builder.dismiss();
                                  submit(taskId);
                              }

                              @Override
                              public void setCancelListener() {
                               builder.dismiss();
                             }
                        });
                 builder.show();
            }
        });
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Only a load-more request advanced pageNumber, so only then is it stepped back. For
        // example, if page 3 fails, pageNumber returns to 2 and the next pull-up asks for page 3
        // again.
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        displayToast(failed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate. It starts again from page 1.
        pageNumber = 1;
        loadData();
    }

    private void submit(String taskId) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        // A new presenter is built for each request and replaces the field.
        presenter = new NoticeTaskListPresenter(this);
        presenter.getSubmit(map);
    }

    private void loadData() {
        showProgressDialog();

        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // Worked out before the request is sent, so a later failed() call can see which kind of
        // load is running.
        loadingMore = pageNumber > 1;
        // The page size of 10 is also the limit initData uses to decide whether more pages exist.
        map.put("pageSize", "10");
        // Needs a signed-in user, because the result of getUserInfo is used without a null check.
        map.put("memberId", user.getMemberId());

        presenter = new NoticeTaskListPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(NoticeTaskListBean bean) {
        // Cleared first so that every return path leaves it false.
        loadingMore = false;
        if (bean == null) {
            dismisProgressDialog();
            return;
        }

        if (bean.getState() == SUCCESS) {
            List<NoticeTaskListBean.DataBean> listInfo = bean.getData();
            dismisProgressDialog();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the rows and later pages append to them. Only the indicator that
                // matches the request is stopped.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // The selection moves to the last existing row before the new rows are
                    // appended, so the list stays where the user was reading.
                    listView.setSelection(dataList.size()-1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A short page is taken as the last one. For example, 7 rows turns load-more off.
                // Exactly 10 rows keeps it on, and if the next page is then empty, the empty
                // branch below handles it.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty first page clears the rows; a later empty page leaves them. Both
                // indicators are stopped because either a refresh or a load-more may be running.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }

        } else {
            displayToast(bean.getMessage());
            listView.stopRefresh();
            listView.stopLoadMore();
            // The same rollback as in failed(), but keyed on pageNumber because loadingMore has
            // already been cleared.
            if (pageNumber > 1) {
                pageNumber--;
            }
            dismisProgressDialog();
        }
    }

    @Override
    public void intSubmit(HandleMessageBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(bean.getMessage());
            // After a successful submit the list is reloaded from page 1, so the changed task
            // shows its new state.
            pageNumber = 1;
            loadData();
        } else {
            dismisProgressDialog();
            displayToast(bean.getMessage());
        }
    }

    @Override
    public void setPresenter(NoticeTaskListContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
