/*
 * Shows a paged, pull-to-refresh list of log entries for the current member and lets the user
 * delete an entry after confirming in a dialog. Rows are fetched ten at a time through
 * HswLogListPresenter, and initData and failed are its callbacks: they replace or append rows, or
 * step the page counter back. A delete goes through the same presenter and answers in initDelete,
 * which reloads from page 1 on success. The first load runs once, from lazyLoad, after the view
 * exists and the fragment is visible.
 */
package com.zalnonor.security.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.HswLogListAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.HswLogListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.HswLogListContract;
import com.zalnonor.security.dialog.MessageDialogBuilder2;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.present.HswLogListPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 隐患日志
 */

public class HiddenListLogFragment extends BaseFragment implements HswLogListContract.View {

    /**
     * Backing list handed to the adapter; it is changed in place and then announced with
     * notifyDataSetChanged, so the field must keep pointing at this same list.
     */
    private List<HswLogListBean.DataBean> dataList;
    private HswLogListAdapter adapter;
    private View view;
    private XListView listView;
    private HswLogListContract.Presenter presenter;
    private boolean isPrepared;
    /**
     * 1-based page index sent as pageIndex. Refresh and a successful delete reset it to 1,
     * load-more raises it, and a failed later-page load lowers it again.
     */
    private int pageNumber = 1;
    /**
     * Set while a later page loads. List and delete share failed(), so only a failed load of a
     * later page steps the page back.
     */
    private boolean loadingMore;
    /**
     * Set by lazyLoad so its automatic first load happens only once per instance; refresh and
     * load-more do not check it.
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


    /**
     * loadData reads this "type" argument on every request, so the fragment has to be built here
     * and not through a bare constructor.
     */
    public static HiddenListLogFragment newInstance(String type) {
        HiddenListLogFragment f = new HiddenListLogFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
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
                // The counter moves before the request; if the load fails, failed or initData
                // lowers it so the next pull asks for the same page again.
                pageNumber ++;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new HswLogListAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HswLogListAdapter.IDeleteCallBack() {
            @Override
            public void setOnDeleteListener(String ids) {
                // Only the submit button calls delete with the row's ids; cancel just closes the
                // dialog and changes nothing.
                final MessageDialogBuilder2 builder = MessageDialogBuilder2.getInstance(getContext());
                builder.setTitles("删除")
                        .setContents("确定删除吗？")
                        .setEffect(Effectstype.Fadein)
                        .setDuration(700)
                        .setOnClickListener(new MessageDialogBuilder2.IMessageCallBack() {
                            @Override
                            public void setSubmitListener() {
                                builder.dismiss();
                                delete(ids);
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

    private void loadData() {
        // Recorded before the request so failed can tell a later-page load from a page-1 load or a
        // delete. Example: pageNumber 3 sets it true, and a failure returns pageNumber to 2.
        loadingMore = pageNumber > 1;
        ((BaseActivity) getActivity()).showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // Must match the 10 that initData uses to decide that a shorter page is the last one.
        map.put("pageSize","10");
        map.put("memberId", user.getMemberId());
        map.put("type", getArguments().getString("type"));

        presenter = new HswLogListPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        ((BaseActivity) getActivity()).dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        ((BaseActivity) getActivity()).displayToast(failed);
    }

    @Override
    public void initData(HswLogListBean bean) {
        // Cleared on any list reply, so a later delete failure cannot lower the page counter.
        loadingMore = false;
        if (bean == null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            return;
        } else if (bean.getState() == BaseActivity.SUCCESS) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            List<HswLogListBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // A non-empty page 1 replaces all rows; any later page is appended after the rows
                // already shown.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Selection moves to the last existing row before the new rows are added. With
                    // 10 rows shown, row index 9 is selected and the new rows become 10 to 19.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A page shorter than 10 rows counts as the last: 7 rows turn load-more off, a
                // full 10 keep it on.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }

            } else {
                // An empty page 1 clears the old rows; an empty later page keeps the shown rows
                // and leaves the load-more setting as it was.
                if (pageNumber == 1) {
                    dataList.clear();
                    if (listInfo != null) {
                        dataList.addAll(listInfo);
                    }
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                ((BaseActivity) getActivity()).dismisProgressDialog();
            }

        } else {
            listView.stopRefresh();
            listView.stopLoadMore();
            // A non-success state lowers a later page so it can be asked for again; page 1 stays
            // at 1.
            if (pageNumber > 1) {
                pageNumber--;
            }
            ((BaseActivity) getActivity()).displayToast(bean.getMessage());
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    private void delete(String ids) {
        ((BaseActivity) getActivity()).showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The chosen ids are sent as logId; the reply comes to initDelete, not to initData.
        map.put("logId", ids);
        presenter = new HswLogListPresenter(this);
        presenter.getDelete(map);

    }

    @Override
    public void initDelete(HandleMessageBean entity) {
        if (entity == null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            return;
        } else if (entity.getState() == BaseActivity.SUCCESS) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            ((BaseActivity) getActivity()).displayToast(entity.getMessage());
            // After a successful delete, the list is reloaded from page 1.
            pageNumber = 1;
            loadData();
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            ((BaseActivity) getActivity()).displayToast(entity.getMessage());
        }
    }


    @Override
    public void setPresenter(HswLogListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view has been created, the fragment is visible, and no automatic
        // load has run yet; first is set before loading so a repeat call returns at once.
        if (!isPrepared || !isVisible || first) {
            return;
        }
        first = true;
        loadData();
    }

}
