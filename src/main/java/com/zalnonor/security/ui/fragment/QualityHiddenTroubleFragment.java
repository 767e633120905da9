/*
 * Shows a paged, pull-to-refresh list for the current member, fetched ten rows at a time with type
 * 1 through QualityHiddenTreatPresenter, and opens ReportDetailActivity for a tapped row. loadData
 * builds the request and a fresh presenter. initData replaces or appends rows and turns load-more
 * off once a page comes back short. failed and non-success replies lower the page counter so the
 * same page can be pulled again. The first load runs once, from lazyLoad, when the view exists and
 * the fragment is visible.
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
import com.zalnonor.security.adapter.QualityHiddenTreatAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.QualityHiddenTreatBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QualityHiddenTreatContract;
import com.zalnonor.security.present.QualityHiddenTreatPresenter;
import com.zalnonor.security.ui.employee.ReportDetailActivity;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QualityHiddenTroubleFragment extends BaseFragment implements QualityHiddenTreatContract.View {

    /**
     * Backing list handed to the adapter; it is cleared and filled in place, then announced with
     * notifyDataSetChanged.
     */
    private List<QualityHiddenTreatBean.DataBean> dataList;
    private QualityHiddenTreatAdapter adapter;
    private View view;
    private XListView listView;
    private QualityHiddenTreatContract.Presenter presenter;
    private boolean isPrepared;
    /**
     * 1-based page index sent as pageIndex; refresh sets it to 1, load-more raises it, failures
     * lower it.
     */
    private int pageNumber = 1;
    /**
     * Set by lazyLoad so its automatic first load happens only once per instance.
     */
    private boolean first = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_troubleshoot, container, false);
        isPrepared = true;
        initView(view);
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
                // Raised before the request; failed or a non-success reply lowers it again, so a
                // failed pull retries this page.
                pageNumber ++;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new QualityHiddenTreatAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the row's index in the adapter, so
                // position 1 opens row 0, whose id goes to the detail screen as "id".
                QualityHiddenTreatBean.DataBean entity = (QualityHiddenTreatBean.DataBean) adapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                intent.putExtra("id", entity.getId());
                startActivity(intent);

            }
        });

    }

    private void loadData() {
        ((BaseActivity) getActivity()).showProgressDialog();
        // 加载数据
        HashMap<String, String> map = new HashMap<>();
        // The logged-in member's id limits the list to that member.
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize","10");
        map.put("memberId", user.getMemberId());
        map.put("type", "1");
        // A new presenter is built for each request and replaces the field.
        presenter = new QualityHiddenTreatPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Only a later page is stepped back; pageNumber 1 stays 1, so a refresh retries page 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        ((BaseActivity) getActivity()).dismisProgressDialog();
        ((BaseActivity) getActivity()).displayToast(failed);
    }

    @Override
    public void initData(QualityHiddenTreatBean bean) {
        if (bean == null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            return;
        } else if (bean.getState() == BaseActivity.SUCCESS) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            List<QualityHiddenTreatBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // A non-empty page 1 replaces all rows; any later page is appended after the
                // current ones.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Selection moves to the last existing row before the new rows are added; with
                    // 10 rows shown, index 9 is selected.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A page shorter than 10 rows counts as the last: 6 rows turn load-more off, 10
                // rows keep it on.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }

            } else {
                // An empty page, even page 1, keeps the current rows and only ends the pull in
                // progress.
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                ((BaseActivity) getActivity()).dismisProgressDialog();
            }

        } else {
            listView.stopRefresh();
            listView.stopLoadMore();
            // A non-success state lowers a later page so the same page is asked for on the next
            // pull.
            if (pageNumber > 1) {
                pageNumber--;
            }
            ((BaseActivity) getActivity()).displayToast(bean.getMessage());
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(QualityHiddenTreatContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the view has been created and the fragment is visible, and only for the
        // first automatic call; first is set before loading.
        if (!isPrepared || !isVisible || first) {
            return;
        }
        first = true;
        loadData();
    }


}
