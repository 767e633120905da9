/*
 * Shows a paged list of trouble entries for the signed-in member and opens them in other screens.
 * onCreateView sets up the list and calls lazyLoad, which starts the first request once the
 * fragment is visible. loadData sends page, size and member id through a new
 * TroubleShootPresenter, whose answer arrives in initData or failed. Tapping a row opens
 * TroubleDetailActivity, while the adapter's callback opens QuestionAnswerActivity for a result
 * that can trigger a reload from page 1. The host must be a BaseActivity, since getContext() is
 * cast to it for the progress dialog and the toasts.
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
import com.zalnonor.security.adapter.TroubleShootAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.TroubleShootBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TroubleShootContract;
import com.zalnonor.security.present.TroubleShootPresenter;
import com.zalnonor.security.ui.employee.QuestionAnswerActivity;
import com.zalnonor.security.ui.employee.TroubleDetailActivity;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TroubleShootFragment extends BaseFragment implements TroubleShootContract.View {

    private View view;
    private boolean isPrepared;
    private boolean first = false;
    private XListView listView;
    private TroubleShootContract.Presenter presenter;
    private TroubleShootAdapter adapter;
    private List<TroubleShootBean.DataBean> dataList;
    /**
     * 1-based index sent as pageIndex; load-more raises it before the request, and failures step
     * it back.
     */
    private int pageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_troubleshoot, container, false);
        isPrepared = true;
        initView(view);

        lazyLoad();
        return view;
    }

    private void initView(View view){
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
                // Advanced before the request; failed or a rejected initData undoes it, so the
                // next load-more asks for the same page again.
                pageNumber++;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new TroubleShootAdapter(getContext(),dataList,true);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TroubleShootAdapter.TroubleCallBack() {
            @Override
            public void setOnClickListener(TroubleShootBean.DataBean entity) {
                Intent intent = new Intent(getContext(), QuestionAnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Entity",entity);
                intent.putExtras(bundle);
                // Request code 0 is the one onActivityResult checks before deciding on a reload.
                startActivityForResult(intent,0);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts a header row ahead of the items, hence the minus one: position 1
                // is adapter item 0.
                TroubleShootBean.DataBean entity = (TroubleShootBean.DataBean) adapter.getItem(position - 1);
                Intent intent = new Intent(getContext(), TroubleDetailActivity.class);
                intent.putExtra("fid",entity.getId());
                // The detail screen gets flag "0" here, while WaitFinishedFragment opens the same
                // activity with "1".
                intent.putExtra("flag","0");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // Loads once, when the view exists (isPrepared), BaseFragment reports the fragment
        // visible, and no load has run yet.
        if(isPrepared && isVisible && !first){
            first = true;
            loadData();
        }
    }

    private void loadData(){

        ((BaseActivity)getContext()).showProgressDialog();

        HashMap<String,String> map = new HashMap<>();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        map.put("pageIndex",String.valueOf(pageNumber));
        map.put("pageSize","10");
        map.put("memberId",user.getMemberId());
        // A new presenter per request replaces any presenter given to setPresenter.
        presenter = new TroubleShootPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        ((BaseActivity)getContext()).dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undoes the step made by onLoadMore, and page 1 stays at 1. Example: a load-more to page
        // 3 fails and the page returns to 2.
        if(pageNumber > 1){
            pageNumber--;
        }
        ((BaseActivity)getContext()).displayToast(failed);
    }

    @Override
    public void initData(TroubleShootBean bean) {

        // State 1 means success. Any other state shows the server message and undoes a load-more
        // step.
        if(bean.getState() == 1){
            List<TroubleShootBean.DataBean> listInfo = bean.getData();
            ((BaseActivity)getContext()).dismisProgressDialog();
            if(!Utils.isStringEmpty(listInfo)){
                if(pageNumber == 1){
                    dataList.clear();
                    listView.stopRefresh();
                }else{
                    // Selects the last existing row before the new page is appended, keeping the
                    // view where the new rows begin.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A page shorter than the 10 rows requested ends paging, while exactly 10 keeps
                // load-more on.
                if(listInfo.size() < 10){
                    listView.setPullLoadEnable(false);
                }else{
                    listView.setPullLoadEnable(true);
                }
            }else{
                ((BaseActivity)getContext()).dismisProgressDialog();
                // When nothing usable is returned, the rows already shown stay, even on a refresh
                // of page 1, and only the pull indicators stop.
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        }else{
            listView.stopRefresh();
            listView.stopLoadMore();
            if(pageNumber > 1){
                pageNumber--;
            }
            ((BaseActivity)getContext()).displayToast(bean.getMessage());
            ((BaseActivity)getContext()).dismisProgressDialog();
        }

    }

    @Override
    public void setPresenter(TroubleShootContract.Presenter presenter) {
        // Kept only until the next loadData, which builds its own presenter.
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){
            case 0:
                // Only result code 3 reloads, and the reload starts again from page 1.
                if(3 == resultCode){
                    pageNumber = 1;
                    loadData();
                }
                break;

        }

    }
}
