/*
 * Lists exam papers page by page in a pull-to-refresh list. When the user comes back from a paper
 * they opened, the page holding it is reloaded in place. dataList is shared by the adapter, the
 * tap handler and initData. pageNumber holds the next page to request, and isResume with
 * pageRemoved tell initData whether a reply replaces a page in the middle of the list or is
 * appended. Every load goes through loadData to a new presenter, which answers through initData or
 * failed; both clear the two flags. Because onResume also runs after onCreate, the first page is
 * loaded as a resume reload.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ExamManagerAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ExamManageContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ExamManagePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ExamManageActivity extends BaseActivity implements ExamManageContract.View {
    private XListView listView;
    private NBToolBar toolBar;
    private List<ExamManageBean.DataBean> dataList;
    private ExamManagerAdapter adapter;
    private View bottomView;
    /**
     * 1-based page asked for by the next loadData; initData recomputes it from the list size after
     * each non-empty reply.
     */
    private int pageNumber = 1;
    /**
     * Also drives every offset into dataList, so changing it changes both the request size and the
     * page arithmetic.
     */
    private int pageSize = 10;
    private ExamManageContract.Presenter presenter;
    /**
     * True while a reload started from onResume is pending; that reply is inserted at the page
     * offset instead of appended.
     */
    boolean isResume = false;
    /**
     * Set by a tap once that page has already been cut out of dataList, so initData does not cut
     * it again.
     */
    private boolean pageRemoved = false;
    private LinearLayout layoutSearchCity, layoutSearchType;
    private MTextView tvCorporProvince;
    private CommonClassBean commonBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_manage_older);
        setCommon();
        initView();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void setCommon() {
        commonBean = new CommonClassBean();
        // The empty type id is sent with every request as typeId.
        commonBean.setTypeId("");
    }

    private void initView() {
        layoutSearchCity = (LinearLayout) findViewById(R.id.layout_search_city);
        tvCorporProvince = (MTextView) findViewById(R.id.tv_corpor_province);
        layoutSearchType = (LinearLayout) findViewById(R.id.layout_search_type);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.exam_listview);
        bottomView = findViewById(R.id.nav);
        layoutSearchType.setVisibility(View.GONE);
        toolBar.setMainTitle("考试管理");
        tvCorporProvince.setHint("-练习题-");
        tvCorporProvince.setVisibility(View.GONE);
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // A refresh restarts at page 1, and initData then clears the list because isResume
                // is false.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load more asks for the pageNumber stored by the last reply.
                loadData();
            }
        });
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的成绩
                openNewActivity(MineScoreActivity.class);
            }
        });
        dataList = new ArrayList<>();
        adapter = new ExamManagerAdapter(this, dataList);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ExamManagerAdapter.LookCallBack() {
            @Override
            public void setOnClickListener(ExamManageBean.DataBean entity, int position) {
                // This is the 1-based page holding the tapped item. For example, position 4 with
                // pageSize 10 gives 4/10+1 = 1, so items 0..9 are dropped. pageNumber is set to
                // this page so that onResume reloads only it.
                int page = position / pageSize + 1;
                pageNumber = page;
                pageRemoved = true;
                if (dataList.size() >= pageSize * page) {
                    // Removing always at the page start works because each removal shifts the next
                    // item into that index; the loop only counts pageSize removals.
                    for (int i = (page - 1) * pageSize; i < pageSize * page; i++) {
                        dataList.remove((page - 1) * pageSize);
                    }
                } else {
                    // drop everything from the start of this page to the end of the list
                    int i = (page - 1) * pageSize;
                    // i never changes, so this repeats until the list shrinks to i items, which
                    // removes the partial last page.
                    while (i < dataList.size()) {
                        dataList.remove((page - 1) * pageSize);
                    }
                }
                // Opening the paper covers this activity. Returning runs onResume, which reloads
                // the removed page at its old offset.
                Intent intent = new Intent(ExamManageActivity.this, OnLineAnswerActivity.class);
                // The subjects list is cast to Serializable for the extra, so its runtime type
                // must be serializable.
                intent.putExtra("ANSWERLIST", (Serializable) entity.getSubjects());
                intent.putExtra("id", entity.getId());
                intent.putExtra("totalNumber", entity.getTotalNumber());
                intent.putExtra("didNumber", entity.getDidNumber());
                startActivity(intent);
            }
        });
        layoutSearchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick(layoutSearchCity, Constant.SECOND)) {
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the coming reply as a resume reload. This also applies to the first load after
        // onCreate, when dataList is empty and the page goes in at index 0.
        isResume = true;
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", pageSize + "");
        map.put("memberId", bean.getMemberId());
        map.put("typeId", commonBean.getTypeId());
        // A new presenter is built for each request and replaces the one given through
        // setPresenter.
        presenter = new ExamManagePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        isResume = false;
        pageRemoved = false;
        displayToast(failed);
    }

    @Override
    public void initData(ExamManageBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            int pagenumber = 0;
            // Kept in a field so the empty-reply branch below can still read it.
            listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // On a normal load, page 1 replaces the list, and a later page is appended after
                // scrolling to the last existing row.
                if (!isResume) {
                    if (pageNumber == 1) {
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                } else {
                    if (dataList.size() > 2) {
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                }
                // This is the offset of the requested page in dataList; for pageNumber 3 and
                // pageSize 10 it is 20.
                int index = (pageNumber - 1) * pageSize;
                if (isResume) {
                    // Without a tap, the page at this offset is still shown, so it is dropped first.
                    if (!pageRemoved && index < dataList.size()) {
                        dataList.subList(index, dataList.size()).clear();
                    }
                    // min keeps the insertion inside the list; if fewer than index items remain,
                    // the page is appended at the end.
                    dataList.addAll(Math.min(index, dataList.size()), listInfo);
                } else {
                    dataList.addAll(listInfo);
                }
                adapter.notifyDataSetChanged();
                //当加载条数小于每页显示数（10）时停止加载更多
                if (listInfo.size() < pageSize) {
                    listView.setPullLoadEnable(false);
                    // A short page disables load more, and the next page is taken from the list
                    // size; for example, 23 items give 23/10+1 = 3.
                    pagenumber = (dataList.size() / pageSize) + 1;
                } else {
                    listView.setPullLoadEnable(true);
                    if (dataList.size() % pageSize != 0) { //不能整除
                        // For a full page with an uneven size, for example 25 items, the next page
                        // is 25/10+2 = 4.
                        pagenumber = (dataList.size() / pageSize) + 2;
                    } else {
                        // For an even size, for example 30 items, the next page is 30/10+1 = 4.
                        pagenumber = (dataList.size() / pageSize) + 1;
                    }
                }
                pageNumber = pagenumber;
            } else {
                // An empty reply on page 1 empties the list; on later pages the list is kept and
                // only the toast is shown.
                if (pageNumber == 1) {
                    dataList.clear();
                    if (listInfo != null) {
                        dataList.addAll(listInfo);
                    }
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                displayToast("没有试卷");
                dismisProgressDialog();
            }
        } else {
            // On a non-success state the server message is shown and the list is left as it is.
            displayToast(bean.getMessage());
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
        // The flag is reset after every reply, and in failed(), so the next response after a
        // failed resume reload is not handled as one.
        isResume = false;
        pageRemoved = false;
    }

    @Override
    public void setPresenter(ExamManageContract.Presenter presenter) {
        this.presenter = presenter;
    }
    /**
     * Last page received, read by both branches of initData; it starts as an empty list.
     */
    List<ExamManageBean.DataBean> listInfo = new ArrayList<>();
}
