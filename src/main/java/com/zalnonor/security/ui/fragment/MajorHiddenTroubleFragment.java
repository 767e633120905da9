/*
 * Shows a paged, pull-to-refresh list for the current member, fetched ten rows at a time with type
 * 0 through MajorHiddenExaminePresenter and drawn by MajorHiddenExamineAdapter with list type 1.
 * Unlike the other lists, one presenter is built in initView and reused for every request, so
 * initView must run before the first loadData. initData replaces or appends rows and turns
 * load-more off after a short page; failed and non-success replies step the page back. The first
 * load runs once, from lazyLoad.
 */
package com.zalnonor.security.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.MajorHiddenExamineAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MajorHiddenTreatBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.MajorHiddenExamineContract;
import com.zalnonor.security.present.MajorHiddenExaminePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MajorHiddenTroubleFragment extends BaseFragment implements MajorHiddenExamineContract.View {

    /**
     * Backing list handed to the adapter; it is filled in place and announced with
     * notifyDataSetChanged.
     */
    private List<MajorHiddenTreatBean.DataBean> dataList;
    private MajorHiddenExamineAdapter adapter;
    private View view;
    private XListView listView;
    private MajorHiddenExamineContract.Presenter presenter;
    private boolean isPrepared;
    /**
     * 1-based page index sent as pageIndex; refresh sets it to 1, load-more raises it, failures
     * lower it.
     */
    private int pageNumber = 1;
    private boolean first = false;
    /**
     * Passed by value to the adapter when it is built, so changing this field later does not reach
     * the adapter.
     */
    private int listType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_troubleshoot, container, false);
        isPrepared = true;
        initView(view);
        // Called after initView because loadData uses the presenter that initView creates.
        lazyLoad();
        return view;
    }


    private void initView(View view) {
        listView = (XListView) view.findViewById(R.id.trouble_listview);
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
                // Raised before the request; a failed or non-success reply lowers it again.
                pageNumber ++;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new MajorHiddenExamineAdapter(getContext(), dataList, listType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // The one presenter for this fragment; loadData calls it without building a new one.
        presenter = new MajorHiddenExaminePresenter(this);
    }

    private void loadData() {

        ((BaseActivity) getActivity()).showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize","10");
        map.put("memberId", user.getMemberId());
        // Requests type 0, where the other lists send 1 or their own argument.
        map.put("type", "0");
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        // Only a later page is stepped back; pageNumber 1 stays 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        ((BaseActivity) getActivity()).dismisProgressDialog();
        ((BaseActivity) getActivity()).displayToast(failed);
    }

    @Override
    public void initData(MajorHiddenTreatBean bean) {
        if (bean == null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            return;
        } else if (bean.getState() == BaseActivity.SUCCESS) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            List<MajorHiddenTreatBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // A non-empty page 1 replaces all rows; any later page is appended.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Selection moves to the last existing row before the new rows are added; with
                    // 20 rows shown, index 19 is selected.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A page shorter than 10 rows counts as the last: 3 rows turn load-more off, 10
                // keep it on.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }

            } else {
                // An empty page, page 1 included, keeps the current rows and only ends the pull in
                // progress.
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                ((BaseActivity) getActivity()).dismisProgressDialog();
            }

        } else {
            ((BaseActivity) getActivity()).displayToast(bean.getMessage());
            listView.stopRefresh();
            listView.stopLoadMore();
            // A non-success state lowers a later page so the same page is asked for on the next
            // pull.
            if (pageNumber > 1) {
                pageNumber--;
            }
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void initExamine(HandleMessageBean bean) {

    }

    @Override
    public void setPresenter(MajorHiddenExamineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void lazyLoad() {
        // Loads only after the view exists, while visible, and only for the first automatic call.
        if (!isPrepared || !isVisible || first) {
            return;
        }
        first = true;
        loadData();
    }
}
