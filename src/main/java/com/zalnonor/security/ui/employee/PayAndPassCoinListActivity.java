/*
 * Shows the current member's paged list of coin records titled 未到帐记录 and lets each row be
 * confirmed or withdrawn through a confirmation dialog. The "type" intent extra chooses gift
 * wording and sureToPassCoin ("0") or payment wording and sureToPay ("1"), and it is also sent
 * with every page request. loadData sends the request through the presenter, and the results come
 * back through initData or failed. pageNumber and loadingMore are shared between loadData and
 * those callbacks: refresh and onResume go back to page 1, load-more moves forward one page, and a
 * failed load-more steps back. Each successful confirm or withdrawal reloads from page 1.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.PayAndPassCoinListAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.BaseBean;
import com.zalnonor.security.bean.PayAndPassCoinListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.PayAndPassCoinListContract;
import com.zalnonor.security.dialog.MessageDialogBuilder2;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.present.PayAndPassCoinListPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PayAndPassCoinListActivity extends BaseActivity implements PayAndPassCoinListContract.View {
    private NBToolBar toolBar;
    private View bottomView;
    private XListView listView;
    /**
     * Page index starting at 1. Load-more raises it, and refresh, resume and successful actions
     * reset it. A failed request that asked for a page beyond the first lowers it again.
     */
    private int pageNumber = 1;
    /**
     * Set by loadData only when it asks for a page beyond the first, so failed() knows whether the
     * pageNumber++ from onLoadMore must be undone.
     */
    private boolean loadingMore;
    private List<PayAndPassCoinListBean.DataBean> dataList;
    private PayAndPassCoinListAdapter adapter;
    private PayAndPassCoinListContract.Presenter presenter;
    /**
     * The "0" default is replaced in initView by the intent extra. "0" and "1" are the only values
     * the dialogs and actions react to.
     */
    private String type = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_list);
        initView();
    }

    private void initView() {
        // Read before the adapter is built on the lines below, because the adapter is given this
        // value.
        type = getIntent().getStringExtra("type");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = (XListView) findViewById(R.id.coin_listview);
        toolBar.setMainTitle("未到帐记录");
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // A refresh starts again from page 1, so initData will clear the list instead of
                // appending to it.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. If it fails, failed() or initData's error branch
                // rolls it back, so the next load-more asks for the same page again.
                pageNumber++;
                loadData();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView,
                ContextCompat.getColor(this, R.color.color_8bbc));

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataList = new ArrayList<>();
        // initData fills this same dataList object and then calls notifyDataSetChanged on the
        // adapter, so the list must not be replaced with a new instance.
        adapter = new PayAndPassCoinListAdapter(this, dataList, type);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PayAndPassCoinListAdapter.ICallBack() {
            @Override
            public void setOverListener(int position, final String id) {
                // For a type other than "0" or "1" the dialog title stays empty.
                String content = "";
                if (type.equals("0")) {
                    content = "您确定赠送金币吗";
                } else if (type.equals("1")) {
                    content = "您确定支付金币吗";
                }
                final MessageDialogBuilder2 builder = MessageDialogBuilder2
                        .getInstance(PayAndPassCoinListActivity.this);
                builder.setDuration(700).setEffect(Effectstype.Fadein)
                        .setTitles(content)
                        .setOnClickListener(new MessageDialogBuilder2.IMessageCallBack() {
                            @Override
                            public void setSubmitListener() {
                        // The dialog is dismissed in initSureToPassCoin or initSureToPay, or in
                        // failed() if the request errors.
                        showProgressDialog();
                        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
                        HashMap<String, String> map = new HashMap<>();
                        // A confirmation sends the logged-in member's id together with the record
                        // id that the adapter passes in.
                        map.put("memberId", user.getMemberId());
                        map.put("id", id);
                        if (type.equals("0")) {
                            //确定赠送
                            presenter.sureToPassCoin(map);
                        } else if (type.equals("1")) {
                            //确定支付
                            presenter.sureToPay(map);
                        }
                        builder.dismiss();
                    }

                    @Override
                    public void setCancelListener() {
                        builder.dismiss();
                    }
                });
                builder.show();
            }

            @Override
            public void setDelListener(int positon, final String id) {
                String content = "";
                if (type.equals("0")) {
                    content = "您确定撤回赠送吗";
                } else if (type.equals("1")) {
                    content = "您确定撤回支付吗";
                }
                final MessageDialogBuilder2 builder = MessageDialogBuilder2
                        .getInstance(PayAndPassCoinListActivity.this);
                builder.setDuration(700).setEffect(Effectstype.Fadein)
                        .setTitles(content)
                        .setOnClickListener(new MessageDialogBuilder2.IMessageCallBack() {
                            @Override
                            public void setSubmitListener() {
                                // A withdrawal sends only the record id. The result comes back in
                                // initSureToCancel, which reloads the list from page 1.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", id);
                                presenter.sureToCancel(map);
                                builder.dismiss();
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
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, starting again from the first page.
        pageNumber = 1;
        loadData();
    }

    /**
     * Builds a page request from memberId, pageIndex, a fixed pageSize and type. It creates a new
     * presenter each time and stores it in the field that the dialog callbacks use.
     */
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("pageIndex", String.valueOf(pageNumber));
        // Example: pageNumber 3 makes loadingMore true, while a refresh at page 1 makes it false.
        loadingMore = pageNumber > 1;
        // This page size of 10 must match the "< 10" check in initData that decides whether
        // another page can exist.
        map.put("pageSize", "10");
        map.put("type", type);
        presenter = new PayAndPassCoinListPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        // Transport or parse failure: stops both pull indicators. Example: a load-more from page 2
        // to 3 fails, pageNumber goes back to 2, and the next pull asks for 3 again.
        displayToast(failed);
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
    }

    @Override
    public void initData(PayAndPassCoinListBean bean) {
        // Cleared on any response, so a later failed() for a page-1 request does not roll the page
        // back.
        loadingMore = false;
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                List<PayAndPassCoinListBean.DataBean> listInfo = bean.getData();
        if (!Utils.isStringEmpty(listInfo)) {
            // Page 1 replaces the list contents, and later pages are appended after the existing
            // rows.
            if (pageNumber == 1) {
                dataList.clear();
                listView.stopRefresh();
            } else {
                // Selects the current last row before the append, so the view stays where the old
                // list ended rather than jumping.
                listView.setSelection(dataList.size() - 1);
                listView.stopLoadMore();
            }
            dataList.addAll(listInfo);
            adapter.notifyDataSetChanged();
            // A short page means the server has no more rows. Example: 7 rows on page 2 disables
            // load-more, and a later full page of 10 turns it back on.
            if (listInfo.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        } else {
            // An empty page 1 clears the list. An empty later page leaves the rows already shown.
            if (pageNumber == 1) {
                dataList.clear();
                listView.stopRefresh();
            }
            adapter.notifyDataSetChanged();
            listView.stopRefresh();
            listView.stopLoadMore();
            dismisProgressDialog();
        }
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
                listView.stopRefresh();
                listView.stopLoadMore();
                // The server rejected the request. This checks pageNumber instead of loadingMore,
                // because loadingMore was already cleared at the top of this method.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        }
    }

    /**
     * Result of a withdrawal. A null bean only closes the progress dialog and leaves the list
     * unchanged.
     */
    @Override
    public void initSureToCancel(BaseBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                // Reloads from the first page after the server accepts the withdrawal, so the list
                // reflects the change.
                pageNumber = 1;
                loadData();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    /**
     * Result of the type "1" confirmation started from the row dialog.
     */
    @Override
    public void initSureToPay(BaseBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                // Reloads from the first page after a successful payment.
                pageNumber = 1;
                loadData();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    /**
     * Result of the type "0" confirmation started from the row dialog.
     */
    @Override
    public void initSureToPassCoin(BaseBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                // Reloads from the first page after a successful gift.
                pageNumber = 1;
                loadData();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    /**
     * Any presenter stored here is replaced by the next loadData call, which creates its own.
     */
    @Override
    public void setPresenter(PayAndPassCoinListContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
