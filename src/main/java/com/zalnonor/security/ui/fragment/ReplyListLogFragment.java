/*
 * Shows a paged list of log entries for the signed-in member, filtered by the "type" argument,
 * with pull-to-refresh, load-more and deletion of single rows. onCreateView builds the list, then
 * lazyLoad starts the first request once the fragment is visible. loadData sends page, size,
 * member and type to a new HswLogListPresenter, which answers through initData or failed. Deletion
 * runs from the adapter's callback through a confirmation dialog to delete, and a successful
 * initDelete reloads from page 1. The page number is advanced before a request and stepped back
 * when a later page fails.
 */
package com.zalnonor.security.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class ReplyListLogFragment extends BaseFragment implements HswLogListContract.View{

    private View view;
    private boolean isPrepared;
    private XListView listView;
    private LinearLayout llTv;
    private HswLogListAdapter adapter;
    private List<HswLogListBean.DataBean> dataList;
    private HswLogListContract.Presenter presenter;
    /**
     * 1-based index sent as pageIndex; onLoadMore raises it before the request, and a refresh or a
     * successful delete resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * Set while a later page loads. List and delete share failed(), so only a failed load of a
     * later page steps the page back.
     */
    private boolean loadingMore;
    /**
     * Set by the first lazyLoad that loads, so the initial request runs once per fragment
     * instance.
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
     * Stores type in the arguments, where loadData reads it on every request, so the fragment must
     * carry these arguments before it loads.
     */
    public static ReplyListLogFragment newInstance(String type){
        ReplyListLogFragment fragment = new ReplyListLogFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view){
        llTv = (LinearLayout) view.findViewById(R.id.ll_tv);
        llTv.setVisibility(View.GONE);
        listView = (XListView) view.findViewById(R.id.trouble_listview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                // Refresh restarts at page 1, and initData then clears the old rows before adding
                // the new ones.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and failed or a rejected initData steps
                // it back if that page does not arrive.
                pageNumber++;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new HswLogListAdapter(getContext(),dataList);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HswLogListAdapter.IDeleteCallBack() {
            @Override
            public void setOnDeleteListener(final String ids) {

                final MessageDialogBuilder2 builder = MessageDialogBuilder2.getInstance(getContext());
                builder.setTitles("删除").setContents("确定删除吗？")
                        .setEffect(Effectstype.Fadein)
                        .setDuration(700).setOnClickListener(new MessageDialogBuilder2.IMessageCallBack() {
                    @Override
                    public void setSubmitListener() {
                        // The dialog is closed before the request, which shows its own progress
                        // dialog and reports through initDelete.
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

    private void loadData(){
        // Example: after onLoadMore moves the page from 1 to 2 this is true, so a failed() for
        // that request puts the page back to 1; a page-1 request leaves it false.
        loadingMore = pageNumber > 1;
        ((BaseActivity)getActivity()).showProgressDialog();

        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String,String> map = new HashMap<>();
        map.put("pageIndex",String.valueOf(pageNumber));
        map.put("pageSize","10");
        map.put("memberId",user.getMemberId());
        map.put("type",getArguments().getString("type"));
        // A new presenter is built for every request and replaces any presenter given to
        // setPresenter.
        presenter = new HswLogListPresenter(this);
        presenter.getData(map);

    }

    @Override
    public void failed(String failed) {
        ((BaseActivity)getActivity()).dismisProgressDialog();
        ((BaseActivity)getActivity()).displayToast(failed);
        listView.stopRefresh();
        listView.stopLoadMore();
        if(loadingMore){
            pageNumber--;
            loadingMore = false;
        }
    }

    @Override
    public void initData(HswLogListBean bean) {
        // Cleared on every answer, so a later failed() from a delete does not step the page back.
        loadingMore = false;

        // A null bean only closes the progress dialog; the pull indicators and page number are
        // left as they are.
        if(bean == null){
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }else{
            if(bean.getState() == BaseActivity.SUCCESS){

                ((BaseActivity)getActivity()).dismisProgressDialog();
                List<HswLogListBean.DataBean> listInfo = bean.getData();

                if(!Utils.isStringEmpty(listInfo)){
                    if(pageNumber == 1){
                        dataList.clear();
                        listView.stopRefresh();
                    }else{
                        // Selects index dataList.size() - 1 before the new rows are added, which
                        // is the last old row (9 when 10 are shown), so the view stays where the
                        // new page begins.
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                    dataList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                    // A page shorter than the pageSize of 10 sent in loadData counts as the last
                    // one: 7 rows turn load-more off, while exactly 10 leave it on.
                    if(listInfo.size() < 10){
                        listView.setPullLoadEnable(false);
                    }else{
                        listView.setPullLoadEnable(true);
                    }
                }else{
                    // If nothing usable came back, page 1 replaces the rows with whatever was
                    // returned, so a refresh that finds nothing empties the list; a later page
                    // keeps the rows already shown.
                    if(pageNumber == 1){
                        dataList.clear();
                        if(listInfo != null){
                            dataList.addAll(listInfo);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    ((BaseActivity)getActivity()).dismisProgressDialog();
                }

            }else{
                listView.stopRefresh();
                listView.stopLoadMore();
                // A rejected request steps back any page above 1, whether or not loadingMore was
                // set.
                if(pageNumber > 1){
                    pageNumber--;
                }
                ((BaseActivity)getActivity()).displayToast(bean.getMessage());
                ((BaseActivity)getActivity()).dismisProgressDialog();
            }
        }

    }

    /**
     * Sends only the log id as logId. The answer arrives in initDelete or in failed.
     */
    private void delete(String ids){
        ((BaseActivity)getActivity()).showProgressDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("logId",ids);
        presenter = new HswLogListPresenter(this);
        presenter.getDelete(map);
    }

    @Override
    public void initDelete(HandleMessageBean entity) {

        if(entity == null){
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }else{
            // On success the server message is shown and the list reloads; when the server rejects
            // the request, only the message is shown and the rows stay unchanged.
            if(entity.getState() == BaseActivity.SUCCESS){
                ((BaseActivity)getActivity()).dismisProgressDialog();
                ((BaseActivity)getActivity()).displayToast(entity.getMessage());
                // Reloads from page 1 so the list reflects the deletion.
                pageNumber = 1;
                loadData();
            }else{
                ((BaseActivity)getActivity()).dismisProgressDialog();
                ((BaseActivity)getActivity()).displayToast(entity.getMessage());
            }
        }

    }

    @Override
    public void setPresenter(HswLogListContract.Presenter presenter) {
        // Kept only until the next loadData or delete, each of which builds its own presenter.
        this.presenter = presenter;
    }

    @Override
    protected void lazyLoad() {
        // isPrepared is set in onCreateView and isVisible comes from BaseFragment; the first load
        // waits for both, and first blocks every later call.
        if(isPrepared && isVisible && !first){
            first = true;
            loadData();
        }

    }
}
