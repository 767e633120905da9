/*
 * Shows one member's log entries of a given type as a paged list with pull-to-refresh, load-more
 * and delete. onCreateView builds the list and its listeners, then lazyLoad asks for page 1 once
 * the view exists and the fragment is visible. loadData sends pageIndex, a page size of 10, the
 * member id and the type argument through a new HswLogListPresenter, which answers through
 * initData or failed. A delete passes through a confirmation dialog, delete and initDelete.
 * pageNumber and loadingMore are shared by the request and response paths, so a later page that
 * fails can be stepped back.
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
 * 合理化管理
 */
public class RationalListLogFragment extends BaseFragment implements HswLogListContract.View{
    private View view;
    private XListView listView;
    private HswLogListAdapter adapter;
    private List<HswLogListBean.DataBean> dataList;
    /**
     * One-based page index sent as pageIndex; load-more raises it before the request, refresh and
     * a successful delete reset it to 1, and failed or rejected later pages lower it again.
     */
    private int pageNumber = 1;
    /**
     * Set while a later page loads. List and delete share failed(), so only a failed load of a
     * later page steps the page back.
     */
    private boolean loadingMore;
    /**
     * Set once the view is inflated; lazyLoad loads nothing before then.
     */
    private boolean isPrepared;
    /**
     * Becomes true on the first lazyLoad that passes its checks, so later lazyLoad calls do not
     * load again.
     */
    private boolean first = false;
    /**
     * Replaced by a fresh presenter on every loadData and delete call.
     */
    private HswLogListContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_troubleshoot, container, false);
        isPrepared = true;
        // initView runs before lazyLoad because the response handlers use listView, dataList and
        // adapter, which initView creates.
        initView(view);
        lazyLoad();
        return view;
    }

    /**
     * The type stored here is read from the arguments on every load, so the fragment needs
     * arguments holding "type" before loadData runs.
     */
    public static RationalListLogFragment newInstance(String type) {
        RationalListLogFragment f = new RationalListLogFragment();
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
                // The page is advanced before the request; if that page fails, failed or initData
                // steps it back so the next load-more asks for the same page again.
                pageNumber++;
                loadData();
            }
        });

        dataList = new ArrayList<>();
        // dataList is handed to the adapter here and is the list that initData later clears and
        // appends to before calling notifyDataSetChanged.
        adapter = new HswLogListAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HswLogListAdapter.IDeleteCallBack() {
            @Override
            public void setOnDeleteListener(final String ids) {
                // Only the submit button passes the ids on to delete; cancel just closes the
                // dialog.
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
        // For example, pageNumber 3 marks a later page, while a first load or refresh at page 1
        // clears the flag.
        loadingMore = pageNumber > 1;
        ((BaseActivity) getActivity()).showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // Page size 10 is the number initData compares each page against to decide whether more
        // pages may exist.
        map.put("pageSize", "10");
        map.put("memberId",user.getMemberId());
        map.put("type", getArguments().getString("type"));
        presenter= new HswLogListPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        // Only a failed later page is undone: a failed load of page 3 sets pageNumber back to 2.
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        ((BaseActivity) getActivity()).dismisProgressDialog();
        ((BaseActivity) getActivity()).displayToast(failed);
    }

    @Override
    public void initData(HswLogListBean bean) {
        // Any response ends the pending load, so the flag is cleared before the bean is examined.
        loadingMore = false;
        // A null bean only closes the progress dialog; the rows and the page number stay as they
        // were.
        if (bean == null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        } else {
            if (bean.getState() == BaseActivity.SUCCESS) {
                ((BaseActivity) getActivity()).dismisProgressDialog();
                List<HswLogListBean.DataBean> listInfo = bean.getData();
                if (!Utils.isStringEmpty(listInfo)) {
                    // Page 1 replaces the rows; a later page keeps them and appends.
                    if (pageNumber == 1) {
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        // Selection moves to the last row held before the append, e.g. index 9
                        // after one page of 10, so the view stays at the old end of the list.
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                    dataList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                    // A short page marks the end: with 23 entries, pages of 10, 10 and 3 leave
                    // load-more switched off after the third.
                    if (listInfo.size() < 10) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    // An empty page 1 empties the list; an empty later page leaves the shown rows
                    // and the pull-load setting unchanged.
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
                // A rejected later page is taken back so the next load-more asks for it again;
                // page 1 stays at 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                ((BaseActivity) getActivity()).displayToast(bean.getMessage());
                ((BaseActivity) getActivity()).dismisProgressDialog();
            }
        }
    }

    private void delete(String ids) {
        ((BaseActivity) getActivity()).showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The ids string from the adapter is sent unchanged as logId.
        map.put("logId", ids);
        presenter = new HswLogListPresenter(this);
        presenter.getDelete(map);
    }

    @Override
    public void initDelete(HandleMessageBean entity) {
        if (entity == null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        } else {
            // The server message is toasted whether or not the delete succeeded; only success
            // triggers the reload below.
            if (entity.getState() == BaseActivity.SUCCESS) {
                ((BaseActivity) getActivity()).dismisProgressDialog();
                ((BaseActivity) getActivity()).displayToast(entity.getMessage());
                // A successful delete reloads the list from page 1.
                pageNumber = 1;
                loadData();
            } else {
                ((BaseActivity) getActivity()).dismisProgressDialog();
                ((BaseActivity) getActivity()).displayToast(entity.getMessage());
            }
        }
    }

    @Override
    public void setPresenter(HswLogListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; all three checks together limit lazyLoad to a single
        // load after the view exists.
        if (!isPrepared || !isVisible || first) {
            return;
        }
        // 填充控件
        first = true;
        loadData();
    }
}
