/*
 * Shows a paged list of training items for the logged-in member, filtered by a category picked
 * from a popup. loadData sends memberId, pageIndex, pageSize and typeId to a
 * TrainEducatePresenter, which answers through initData or failed. initData merges each page into
 * dataList, which the adapter displays. pageNumber is shared by pull-to-refresh, load-more, the
 * category popup and item taps: each sets it before loadData, and initData moves it to the next
 * page after a merge. An item tap removes that item's page before opening the detail screen, and
 * the load that onResume starts on return puts a fresh copy back at the same offset.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.TrainEducateAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.TrainEducateBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TrainEducateContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.PaperTrainTypePopup;
import com.zalnonor.security.popu.TypePopupWindow;
import com.zalnonor.security.present.TrainEducatePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 培训教育
 */
public class TrainEducateActivity extends BaseActivity implements TrainEducateContract.View {

    /**
     * Rebuilt on every loadData call; setPresenter can also replace it.
     */
    private TrainEducateContract.Presenter presenter;
    private NBToolBar toolbar;
    private LinearLayout layoutSearchCity, layoutSearchType;
    private XListView listView;
    private View bottomView;
    private MTextView tvCorporProvince;
    /**
     * 1-based page index sent as pageIndex; after each successful non-empty load, initData
     * recomputes it to point at the next page to fetch.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Backing list shared with the adapter and changed in place, so the adapter must be notified
     * after each change.
     */
    private List<TrainEducateBean.DataBean> dataList;
    private TrainEducateAdapter adapter;
    /**
     * Holds the selected category id sent as typeId; setCommon gives it a blank id before the
     * first load.
     */
    private CommonClassBean commonBean;
    /**
     * Set by onResume and cleared when the next load ends, whether or not it succeeds. While set,
     * initData inserts the page at its own offset instead of clearing or appending.
     */
    boolean isResume = false;
    /**
     * Set by an item tap once that item's page has been cut from dataList, so the resume load does
     * not remove it a second time; cleared together with isResume.
     */
    private boolean pageRemoved = false;
    /**
     * The page most recently received from the server.
     */
    List<TrainEducateBean.DataBean> listInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_educate);
        // Must run before the first load from onResume, because loadData reads commonBean.
        setCommon();
        initView();
    }

    private void setCommon() {
        commonBean = new CommonClassBean();
        commonBean.setTypeId("");
    }

    private void initView() {
        layoutSearchCity = (LinearLayout) findViewById(R.id.layout_search_city);
        tvCorporProvince = (MTextView) findViewById(R.id.tv_corpor_province);
        layoutSearchType = (LinearLayout) findViewById(R.id.layout_search_type);
        listView = (XListView) findViewById(R.id.educate_listview);
        toolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);

        layoutSearchType.setVisibility(View.GONE);
        toolbar.setMainTitle("培训教育");
        tvCorporProvince.setHint("-请选择分类-");
        toolbar.setHideRightText();

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // A refresh restarts at page 1, so initData clears the list before adding.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Uses the pageNumber that initData left after the previous load.
                loadData();
            }
        });

        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataList = new ArrayList<>();
        adapter = new TrainEducateAdapter(this, dataList);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TrainEducateAdapter.LookCallBack() {
            @Override
            public void setOnClickListener(String ids, int position) {
                // Example with pageSize 10: tapping position 13 gives page 2, which holds items 10
                // to 19.
                int i = position / pageSize + 1;
                pageNumber = i;
                pageRemoved = true;
                // For a full page, removing at the page's first index pageSize times shifts later
                // items down each time, so exactly that page is cut out.
                if (dataList.size() >= i * pageSize) {
                    for (int j = (i - 1) * pageSize; j < pageSize * i; j++) {
                        dataList.remove((i - 1) * pageSize);
                    }
                } else {
                    // drop everything from the start of this page to the end
                    int j = (i - 1) * pageSize;
                    while (j < dataList.size()) {
                        dataList.remove((i - 1) * pageSize);
                    }
                }
                // The page removed above is reloaded by onResume when the user returns from the
                // detail screen.
                Intent intent = new Intent(TrainEducateActivity.this, EducateDetailActivity.class);
                intent.putExtra("id", ids);
                startActivity(intent);

            }
        });

        setChangeTranslucentColor(toolbar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

        layoutSearchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(layoutSearchCity, Constant.SECOND)) {
                    PaperTrainTypePopup popup = new PaperTrainTypePopup(TrainEducateActivity.this, "1");
                    popup.setOnItemClickListener(new TypePopupWindow.TypeCallBack() {
                        @Override
                        public void setOnClickListener(String tid, String name) {
                            // A new category restarts at page 1, so items from the old category
                            // are cleared.
                            pageNumber = 1;
                            tvCorporProvince.setText(name);
                            commonBean.setTypeId(tid);
                            loadData();
                        }
                    });
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores full window opacity when the popup closes.
                            Utils.setBackgroundAlpha(TrainEducateActivity.this, 1f);
                        }
                    });
                    popup.showAsDropDown(layoutSearchCity, 0, 0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load as well; with an
        // empty list the offset insert acts like a plain add.
        isResume = true;
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", bean.getMemberId());
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", pageSize + "");
        map.put("typeId", commonBean.getTypeId());
        Gson gson = new Gson();
        final String jsonStr = gson.toJson(map);
        // The JSON is built only for this log line; the presenter receives the map itself.
        Log.d("tttttttttttttttttttt", jsonStr);
        presenter = new TrainEducatePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        // Stops both refresh and load-more, since either can lead here.
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        isResume = false;
        pageRemoved = false;
        displayToast(failed);
    }

    @Override
    public void initData(TrainEducateBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            listInfo = bean.getData();
            // A page with items, as judged by Utils.isStringEmpty, is merged into dataList.
            if (!Utils.isStringEmpty(listInfo)) {
                if (!isResume) {
                    // Page 1 from a refresh or a category change replaces the whole list.
                    if (pageNumber == 1) {
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        // For load-more, scrolls to the last item already shown before the new
                        // page is appended.
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }

                } else {
                    if (dataList.size() > 2) {
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                }
                int i = 0;
                // Start offset of this page in dataList; for example, page 2 with pageSize 10
                // starts at 10.
                i = (pageNumber - 1) * pageSize;
                if (isResume) {
                    // Without a tap, the page at this offset is still shown, so it is dropped first.
                    if (!pageRemoved && i < dataList.size()) {
                        dataList.subList(i, dataList.size()).clear();
                    }
                    // Math.min keeps the index valid: when fewer items than the offset remain, the
                    // page is appended at the end.
                    dataList.addAll(Math.min(i, dataList.size()), listInfo);
                } else {
                    dataList.addAll(listInfo);
                }
                adapter.notifyDataSetChanged();
                // A short page means the server has no more items, so load-more is turned off.
                if (listInfo.size() < pageSize) {
                    listView.setPullLoadEnable(false);
                    pageNumber = dataList.size() / pageSize + 1;
                } else {
                    listView.setPullLoadEnable(true);

                    // Example: 30 items gives pageNumber 4, while 35 items after a full page gives
                    // 35 / 10 + 2 = 5.
                    if (dataList.size() % pageSize != 0) {
                        pageNumber = dataList.size() / pageSize + 2;
                    } else {
                        pageNumber = dataList.size() / pageSize + 1;
                    }
                }
            } else {
                // Empty page 1: the list is emptied, with listInfo possibly null, and the adapter
                // is set on the list view again.
                if (pageNumber == 1) {
                    dataList.clear();
                    if (listInfo != null) {
                        dataList.addAll(listInfo);
                    }
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            // On a non-success state, only the server message is shown; dataList and pageNumber
            // stay as they were.
            displayToast(bean.getMessage());
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
        // isResume is reset after every reply, and in failed(), so a resume load that fails does
        // not leave it set for the next request.
        isResume = false;
        pageRemoved = false;
    }

    @Override
    public void setPresenter(TrainEducateContract.Presenter presenter) {
        this.presenter = presenter;
    }


}
