/*
 * Lists a member's suggestions as a paged, pull-to-refresh list and opens SuggestDetailActivity
 * for a tapped row. lazyLoad triggers the first loadData once the view exists and the fragment is
 * visible. loadData asks a new RationalizePresenter for a page of 10, with type fixed to 1.
 * Results come back through initData, which replaces or appends rows, or through failed, which
 * steps a later page back.
 */
package com.zalnonor.security.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.RationalizeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RationalizeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.RationalizeContract;
import com.zalnonor.security.present.RationalizePresenter;
import com.zalnonor.security.ui.employee.SuggestDetailActivity;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 合理化管理
 * 表示建议提出
 */
public class RationalSuggestFragment extends BaseFragment implements RationalizeContract.View {
    private View view;
    private XListView listView;
    private RationalizeAdapter adapter;
    private List<RationalizeBean.DataBean> dataList;
    /**
     * One-based page index; load-more increments it before the request, and refresh resets it to
     * 1.
     */
    private int pageNumber = 1;
    private boolean isPrepared;
    /**
     * Set by the first lazyLoad that passes its checks, so lazyLoad loads the list only once.
     */
    private boolean first = false;
    private RationalizeContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_troubleshoot, container, false);
        isPrepared = true;
        initView(view);
        // lazyLoad is called after initView, so listView and the adapter exist before any response
        // arrives.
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
                pageNumber++;
                loadData();
            }
        });

        dataList = new ArrayList<>();
        adapter = new RationalizeAdapter(getContext(), dataList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so position 1 reads item
                // 0.
                RationalizeBean.DataBean entity = (RationalizeBean.DataBean) adapter.getItem(position -1 );
                Intent intent=new Intent(getActivity(), SuggestDetailActivity.class);
                // The whole DataBean is passed to the detail screen in the intent under "entity".
                intent.putExtra("entity",entity);
                startActivity(intent);
            }
        });
    }


    private void loadData() {
        ((BaseActivity) getActivity()).showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        UserInfoBean.DataBean user= BaseApplication.getUserInfo();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        // Type is always 1 here, and no fragment arguments are read.
        map.put("type", "1");
        map.put("memberId", user.getMemberId());
        presenter= new RationalizePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        ((BaseActivity) getActivity()).dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Here the page is stepped back on any failure past page 1: a failed load-more of page 2
        // returns to page 1, and a failed refresh leaves page 1 as it is.
        if (pageNumber > 1) {
            pageNumber--;
        }
        ((BaseActivity) getActivity()).displayToast(failed);
    }

    @Override
    public void initData(RationalizeBean bean) {
        if (bean == null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        } else {
            if (bean.getState() == BaseActivity.SUCCESS) {
                ((BaseActivity) getActivity()).dismisProgressDialog();
                List<RationalizeBean.DataBean> listInfo = bean.getData();
                if (!Utils.isStringEmpty(listInfo)) {
                    if (pageNumber == 1) {
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        // Selects the last existing row before the new page is added, e.g. index
                        // 19 when two pages are shown.
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                    dataList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                    // A page shorter than the requested 10 turns load-more off; a full page turns
                    // it back on.
                    if (listInfo.size() < 10) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    // An empty page, even page 1 after a refresh, leaves the current rows in place
                    // and only stops the refresh and load-more indicators.
                    adapter.notifyDataSetChanged();
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    ((BaseActivity) getActivity()).dismisProgressDialog();
                }
            } else {
                listView.stopRefresh();
                listView.stopLoadMore();
                // A rejected later page is undone so that the next load-more requests it again.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                ((BaseActivity) getActivity()).displayToast(bean.getMessage());
                ((BaseActivity) getActivity()).dismisProgressDialog();
            }
        }
    }

    @Override
    public void delHTWS(HandleMessageBean bean) { }

    @Override
    public void setPresenter(RationalizeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; with isPrepared and first it limits lazyLoad to one
        // load after the view exists.
        if (!isPrepared || !isVisible || first) {
            return;
        }
        // 填充控件
        first = true;
        loadData();
    }
}
