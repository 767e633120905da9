/*
 * Shows a paged list of entries for the signed-in member, filtered by the "flag" argument that
 * loadData sends as status. onCreateView builds the list and calls lazyLoad, which starts the
 * first request once the fragment is visible. loadData passes page, size, member id and status to
 * a new WaitFinishedPresenter, which answers through initData or failed. Pull-to-refresh restarts
 * at page 1, and load-more advances the page, which failures step back. Tapping a row opens
 * TroubleDetailActivity with flag "1".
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
import com.zalnonor.security.adapter.WaitFinishedAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.bean.WaitFinishedBean;
import com.zalnonor.security.contract.WaitFinishedContract;
import com.zalnonor.security.present.WaitFinishedPresenter;
import com.zalnonor.security.ui.employee.TroubleDetailActivity;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WaitFinishedFragment extends BaseFragment implements WaitFinishedContract.View{

    private View view;
    private boolean isPrepared;
    private boolean first = false;
    private XListView listView;
    /**
     * 1-based index sent as pageIndex; onLoadMore raises it before each request.
     */
    private int pageNumber = 1;
    private WaitFinishedAdapter adapter;
    private WaitFinishedContract.Presenter presenter;
    private List<WaitFinishedBean.DataBean> dataList;

    /**
     * Both initView, for the adapter, and loadData, for the status field, read the flag from these
     * arguments, so they must be set before the view is built.
     */
    public static WaitFinishedFragment newInstance(String flag){
        WaitFinishedFragment fragment = new WaitFinishedFragment();
        Bundle b = new Bundle();
        b.putString("flag",flag);
        fragment.setArguments(b);
        return fragment;
    }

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
                // The page is advanced before the request and stepped back by failed or a rejected
                // initData if it does not arrive.
                pageNumber++;
                loadData();
            }
        });

        Bundle bundle = getArguments();
        dataList = new ArrayList<>();
        adapter = new WaitFinishedAdapter(getContext(),dataList, false,bundle.getString("flag"));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts a header row ahead of the items, hence the minus one: position 1
                // is adapter item 0.
                WaitFinishedBean.DataBean entity = (WaitFinishedBean.DataBean) adapter.getItem(position - 1);
                Intent intent = new Intent(getContext(), TroubleDetailActivity.class);
                intent.putExtra("fid",entity.getId());
                intent.putExtra("flag","1");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // Loads once, after onCreateView has set isPrepared and BaseFragment reports the fragment
        // visible; first blocks every later call.
        if(isPrepared && isVisible && !first){
            first = true;
            loadData();
        }
    }

    private void loadData(){
        ((BaseActivity)getContext()).showProgressDialog();
        Bundle bundle = getArguments();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String,String> map = new HashMap<>();
        map.put("pageIndex",String.valueOf(pageNumber));
        map.put("pageSize","10");
        map.put("memberId",user.getMemberId());
        map.put("status",bundle.getString("flag"));
        // A new presenter per request replaces any presenter given to setPresenter.
        presenter = new WaitFinishedPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        ((BaseActivity)getContext()).dismisProgressDialog();
        ((BaseActivity)getContext()).displayToast(failed);
        listView.stopRefresh();
        listView.stopLoadMore();
        // Example: a failed load of page 2 returns the page to 1, so the next load-more asks for
        // page 2 again.
        if(pageNumber > 1) pageNumber--;
    }

    @Override
    public void initData(WaitFinishedBean bean) {

        // State 1 is success. Any other state shows the server message and undoes a load-more
        // step.
        if(bean.getState() == 1){
            ((BaseActivity)getContext()).dismisProgressDialog();
            List<WaitFinishedBean.DataBean> listInfo = bean.getData();
            if(!Utils.isStringEmpty(listInfo)){
                if(pageNumber == 1){
                    dataList.clear();
                    listView.stopRefresh();
                }else{
                    // Selects the last old row before the new page is appended, so the view stays
                    // where the new rows begin.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // Fewer rows than the 10 requested end paging; exactly 10 keep load-more on.
                if(listInfo.size() < 10){
                    listView.setPullLoadEnable(false);
                }else{
                    listView.setPullLoadEnable(true);
                }
            }else{
                // When the data is empty or missing, the rows already shown stay, even on a
                // refresh, and only the pull indicators stop.
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                ((BaseActivity)getContext()).dismisProgressDialog();
            }
        }else{
            ((BaseActivity)getContext()).displayToast(bean.getMessage());
            ((BaseActivity)getContext()).dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            if(pageNumber > 1) pageNumber--;
        }

    }

    @Override
    public void setPresenter(WaitFinishedContract.Presenter presenter) {
        // Overwritten by the next loadData, which builds its own presenter.
        this.presenter = presenter;
    }
}
