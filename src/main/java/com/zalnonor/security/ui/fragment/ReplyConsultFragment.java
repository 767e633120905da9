/*
 * Shows a member's consultation replies as a paged list filtered by the type argument, with
 * pull-to-refresh, load-more, per-row delete and a detail screen on tap. For type "0" a row of
 * filter tabs is shown; a tab click sets state, recolours the tabs and reloads from page 1,
 * sending state plus one in the request. A single ReplyConsultPresenter created in initView serves
 * both loadData and delData and answers through initData, failed and delHTWS. Loading starts from
 * onResume: type "0" reloads the current tab on every resume, while other types go through
 * lazyLoad, which loads once.
 */
package com.zalnonor.security.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ReplyConsultAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.ReplyConsultBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ReplyConsultContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.present.ReplyConsultPresenter;
import com.zalnonor.security.ui.employee.ReplyConsultDetailsActivity;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReplyConsultFragment extends BaseFragment implements ReplyConsultContract.View,View.OnClickListener{
    private View view;
    private XListView listView;
    private ReplyConsultAdapter adapter;
    private List<ReplyConsultBean.DataBean> dataList;
    /**
     * One-based page index; load-more raises it before the request, and refresh and tab changes
     * reset it to 1.
     */
    private int pageNumber = 1;
    /**
     * True while a page after the first is loading; failed uses it to decide whether to step
     * pageNumber back, and initData clears it.
     */
    private boolean loadingMore;
    private boolean isPrepared;
    private boolean first = false;
    private ReplyConsultContract.Presenter presenter;
    /**
     * Selected tab, "0" to "3" for tv1 to tv4; loadData sends this value plus one as the state
     * filter.
     */
    private String state="0";
    /**
     * Takes the previous value of state on each tab click.
     */
    private String lastState="-1";
    private BTextView tv1;
    private BTextView tv2;
    private BTextView tv3;
    private BTextView tv4;
    private LinearLayout llTv;
    /**
     * Adapter position of the row whose delete is in flight; delHTWS removes dataList at this
     * index, so dataList must not change between delData and its response.
     */
    private int mPosition=-1;
    /**
     * Holds the rows of the last page received; initData replaces it with the bean's list, and
     * delHTWS also removes the deleted item from it.
     */
    List<ReplyConsultBean.DataBean> listInfo = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_troubleshoot, container, false);
        isPrepared = true;
        initView(view);
        // No load is started here; the first request comes from onResume.
        return view;
    }

    public static ReplyConsultFragment newInstance(String type) {
        ReplyConsultFragment f = new ReplyConsultFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    private void initView(View view) {
        tv1= (BTextView) view.findViewById(R.id.tv_1);
        tv2= (BTextView) view.findViewById(R.id.tv_2);
        tv3= (BTextView) view.findViewById(R.id.tv_3);
        tv4= (BTextView) view.findViewById(R.id.tv_4);
        llTv= (LinearLayout) view.findViewById(R.id.ll_tv);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        // The third tab is hidden, so from the tab row only state values 0, 1 and 3 can be chosen.
        tv3.setVisibility(View.GONE);
        // The arguments must carry a non-null type, as newInstance stores it; only type "0" makes
        // the tab row visible here.
        if (getArguments().getString("type").equals("0")){
            llTv.setVisibility(View.VISIBLE);
        }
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
        adapter = new ReplyConsultAdapter(getContext(), dataList,getArguments().getString("type"));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 turns the list position into an adapter index, so position 1 reads
                // item 0.
                ReplyConsultBean.DataBean entity= (ReplyConsultBean.DataBean) adapter.getItem(position -1);
                Intent intent=new Intent(getActivity(), ReplyConsultDetailsActivity.class);
                intent.putExtra("type",getArguments().getString("type"));
                // isReply is always "0" from this list; the type and the entity go along to the
                // detail screen.
                intent.putExtra("isReply","0");
                intent.putExtra("entity",entity);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new ReplyConsultAdapter.IExamineCallBack() {
            @Override
            public void setDelListener(int position, String id) {
                // The position is stored before the request because delHTWS needs it later to drop
                // the row.
                mPosition=position;
                delData(id);
            }
        });

        // The presenter is made once here and reused; loadData and delData both need it, so
        // initView must run before either.
        presenter= new ReplyConsultPresenter(this);
    }

    /**
     * 删除申请
     */
    private void delData(String id) {
        ((BaseActivity) getActivity()).showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The delete request carries the row id and a fixed type of 3, independent of this
        // fragment's type argument.
        map.put("type", "3");
        presenter.delHTWS(map);
    }

    private void loadData() {
        // For example, pageNumber 2 after a load-more sets the flag; a refresh or tab change at
        // page 1 clears it.
        loadingMore = pageNumber > 1;
        ((BaseActivity) getActivity()).showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        UserInfoBean.DataBean user= BaseApplication.getUserInfo();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        if (getArguments().getString("type").equals("0")){
            // The tab index is shifted by one: tab "0" sends state 1 and tab "3" sends state 4.
            // Other types send no state.
            map.put("state", (Integer.valueOf(state)+1)+"");
        }
        map.put("type", getArguments().getString("type"));
        map.put("memberId", user.getMemberId());
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        ((BaseActivity) getActivity()).dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Only a failed later page is taken back, e.g. page 3 back to 2, so the next load-more
        // retries it.
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        ((BaseActivity) getActivity()).displayToast(failed);
    }

    @Override
    public void initData(ReplyConsultBean bean) {
        // Any answer ends the pending load, so loadingMore is cleared before the bean is checked.
        loadingMore = false;
        if (bean == null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        } else {
            if (bean.getState() == BaseActivity.SUCCESS) {
                ((BaseActivity) getActivity()).dismisProgressDialog();
                listInfo= bean.getData();
                if (!Utils.isStringEmpty(listInfo)) {
                    if (pageNumber == 1) {
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        // Selects the last row held before the append, e.g. index 9 after one page
                        // of 10.
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                    dataList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                    if (pageNumber == 1) {
                        // After a refresh or tab switch the list returns to the top, because page
                        // 1 has just replaced all rows.
                        listView.setSelection(0);
                    }
                    // Fewer than the requested 10 rows means there is no further page, so
                    // load-more is turned off; a full page turns it on again.
                    if (listInfo.size() < 10) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    // An empty page 1, such as a tab with no entries, empties the list; an empty
                    // later page keeps the current rows.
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
    public void delHTWS(HandleMessageBean bean) {
        if (bean == null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        } else {
            if (bean.getState() == BaseActivity.SUCCESS) {
                ((BaseActivity) getActivity()).displayToast(bean.getMessage());
                ((BaseActivity) getActivity()).dismisProgressDialog();
                // The row is removed locally at mPosition instead of reloading, and the same
                // object is also dropped from listInfo; pageNumber is left unchanged.
                ReplyConsultBean.DataBean item = dataList.remove(mPosition);
                listInfo.remove(item);
                adapter.notifyDataSetChanged();
            } else {
                ((BaseActivity) getActivity()).displayToast(bean.getMessage());
                ((BaseActivity) getActivity()).dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(ReplyConsultContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void lazyLoad() {
        // Loads at most once, after the view exists and while isVisible from BaseFragment is true;
        // onResume uses it for types other than "0".
        if (!isPrepared || !isVisible || first) {
            return;
        }
        // 填充控件
        first = true;
        loadData();
    }

    @Override
    public void onClick(View v) {
        // The old tab is saved even when the same tab is clicked again, and that click still
        // reloads page 1.
        lastState=state;
        switch (v.getId()) {
            case R.id.tv_1:
                state="0";
                initState();
                break;
            case R.id.tv_2:
                state="1";
                initState();
                break;
            case R.id.tv_3:
                state="2";
                initState();
                break;
            case R.id.tv_4:
                state="3";
                initState();
                break;
        }
    }

    /**
     * The selected tab is shown in color_9ac8 and the others in color_3333. Every call, including
     * a repeat of the same tab, resets to page 1 and reloads.
     */
    private void initState() {
        if (state.equals("0")){
            tv1.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_9ac8));
            tv2.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
        }else if (state.equals("1")){
            tv1.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_9ac8));
            tv3.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
        }else if (state.equals("2")){
            tv1.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_9ac8));
            tv4.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
        }else if (state.equals("3")){
            tv1.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_9ac8));
        }
        pageNumber=1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type "0" reloads the selected tab from page 1 on every resume, so the list is refreshed
        // each time the screen returns; other types load only once, through lazyLoad.
        if (getArguments().getString("type").equals("0")){
            initState();
        }else {
            lazyLoad();
        }
    }
}
