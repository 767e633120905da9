/*
 * Shows a paged list of entries for the current user, filtered by one of the status tabs, and lets
 * the user open or delete a row. onCreate only wires up the views and the presenter. The first
 * request comes from onResume, which calls initState, so every return to the screen reloads page 1
 * of the selected tab. loadData sends the page, the tab and the "type" extra to the presenter,
 * which answers through initData or failed. Deletes go out through delData and come back through
 * delHTWS. The callbacks share pageNumber, loadingMore, state and lastState, and these decide
 * whether a response replaces, extends or keeps the rows.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ExamineListAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RationalizeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.RationalizeContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.present.RationalizePresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ExamineListActivity extends BaseActivity implements
        RationalizeContract.View,View.OnClickListener{

    private NBToolBar toolBar;
    private XListView listView;
    private ExamineListAdapter adapter;
    /**
     * The list handed to the adapter in initView; initData clears and fills this same list in
     * place and then notifies the adapter.
     */
    private List<RationalizeBean.DataBean> dataList;
    private RationalizeContract.Presenter presenter;
    private BTextView tv1,tv2,tv3,tv4;
    /**
     * 1-based page to request next; refresh and tab changes reset it to 1, load-more raises it,
     * and a failed load of a later page steps it back.
     */
    private int pageNumber = 1;
    /**
     * True while a request for a page above 1 is out, so failed knows to undo the page increment;
     * initData clears it on any reply.
     */
    private boolean loadingMore;
    /**
     * Selected tab, "0" to "3"; loadData sends it plus one, so tab "0" goes out as state "1".
     */
    private String state = "0";
    /**
     * Tab that was selected before the last tap; it starts at "-1", so it differs from every tab.
     * initData compares it with state to decide whether an empty first page clears the rows.
     */
    private String lastState = "-1";
    private View bottomView;
    /**
     * Adapter index of the row whose delete is pending; the adapter callback sets it and delHTWS
     * reads it.
     */
    private int mPosition = -1;
    private String type;

    /**
     * The page most recently returned to initData; it starts empty and is replaced, not merged, on
     * each successful load.
     */
    List<RationalizeBean.DataBean> listInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rational_suggest_older);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.suggesst_listview);
        bottomView = findViewById(R.id.nav);
        tv1 = (BTextView) findViewById(R.id.tv_1);
        tv2 = (BTextView) findViewById(R.id.tv_2);
        tv3 = (BTextView) findViewById(R.id.tv_3);
        tv4 = (BTextView) findViewById(R.id.tv_4);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        // With the third tab hidden, a tap can only select tab "0", "1" or "3".
        tv3.setVisibility(View.GONE);
        toolBar.setMainTitle("审核");
        toolBar.setHideRightText();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh stamps the time and goes back to page 1; initData then clears and
                // refills the rows.
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // If this page fails, failed or the rejected branch of initData steps pageNumber
                // back, so the next load-more asks for the same page again.
                pageNumber++;
                loadData();
            }
        });

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataList = new ArrayList<RationalizeBean.DataBean>();
        adapter = new ExamineListAdapter(this,dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is one less than the list position, so tapping position 1
                // opens dataList entry 0; the whole entry goes to SuggestDetailActivity as the
                // "entity" extra.
                RationalizeBean.DataBean entity = (RationalizeBean.DataBean) adapter.getItem(position-1);

                Intent intent = new Intent(ExamineListActivity.this,SuggestDetailActivity.class);
                intent.putExtra("entity",entity);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new ExamineListAdapter.IExamineCallBack() {

            @Override
            public void setDelListener(int position,String id) {
                // The index is saved before the request because delHTWS gets only the server reply
                // and needs it to drop the row.
                mPosition = position;
                delData(id);
            }
        });
        setChangeTranslucentColor(toolBar,bottomView,ContextCompat.getColor(this,R.color.color_8bbc));
        // The presenter is created last. No request is made before onResume, so it already exists
        // when loadData first runs.
        presenter = new RationalizePresenter(this);
    }

    private void loadData(){
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // loadingMore is set before the call, so a failure can tell a first-page request from a
        // later one.
        loadingMore = pageNumber > 1;
        // The fixed page size of 10 is also the threshold initData uses to decide whether more
        // pages may exist.
        map.put("pageSize", "10");
        map.put("type", type);
        // state is only ever set to "0" to "3", so the parse always succeeds; tab "1" goes out as
        // "2".
        map.put("state", (Integer.valueOf(state) + 1) + "");
        map.put("memberId", user.getMemberId());
        presenter.getData(map);
    }

    /**
     * Sends a delete for the given id; the reply arrives in delHTWS, which removes the row at
     * mPosition.
     */
    private void delData(String id){
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "2");
        presenter.delHTWS(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initState();
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
        // Only a failed later page rolls back: with pageNumber 3 and loadingMore true, the next
        // load-more asks for page 3 again. Both the refresh and load-more indicators are stopped,
        // since either one could be running.
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void initData(RationalizeBean bean) {
        // Any reply ends the load-more, so a later failure won't step the page back a second time.
        loadingMore = false;
        if (bean == null){
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the rows; later pages are appended.
                if (pageNumber == 1){
                    dataList.clear();
                    listView.stopRefresh();
                }else {
                    // The selection goes to the last existing row before the append, so with 10
                    // rows shown it is index 9, just above the new page.
                    listView.setSelection(dataList.size()-1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                if (pageNumber==1){
                    // After a fresh page 1, the list scrolls back to the top.
                    listView.setSelection(0);
                }
                // A short page ends paging: 7 rows turn load-more off, while exactly 10 keep it
                // on, so one more request may still come back empty.
                if (listInfo.size() < 10){
                    listView.setPullLoadEnable(false);
                }else {
                    listView.setPullLoadEnable(true);
                }
            }else {
                // An empty page 1 clears the rows only when the tab differs from the one selected
                // before the last tap. Tapping the tab that was already selected and getting
                // nothing keeps the old rows, and an empty later page never clears them.
                if (!state.equals(lastState)) {
                    if (pageNumber == 1) {
                        dataList.clear();
                    }
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        }else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            // A rejected page above 1 is stepped back so that it is asked for again.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public void delHTWS(HandleMessageBean bean) {
        if (bean == null){
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            // mPosition is used as an index into dataList, the rows shown by the adapter. The
            // same object is then removed from listInfo.
            RationalizeBean.DataBean removed = dataList.remove(mPosition);
            // listInfo holds only the last fetched page, so the row leaves it only if it came from
            // that page.
            if (listInfo != null) {
                listInfo.remove(removed);
            }
            adapter.notifyDataSetChanged();
        }else {
            // A rejected delete leaves both lists and mPosition unchanged.
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(RationalizeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The previous tab is saved before any change, for initData's handling of an empty first
        // page.
        lastState = state;
        switch (v.getId()){
            case R.id.tv_1:
                state = "0";
                initState();
                break;
            case R.id.tv_2:
                state = "1";
                initState();
                break;
            case R.id.tv_3:
                state = "2";
                initState();
                break;
            case R.id.tv_4:
                state = "3";
                initState();
                break;
        }
    }
    /**
     * Highlights the selected tab with color_9ac8, greys the others with color_3333, then reloads
     * page 1 for that tab. It runs from onResume and from every tab tap, including a tap on the
     * tab already selected.
     */
    private void initState(){
        if (state.equals("0")){
            tv1.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
            tv2.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
        }else if (state.equals("1")){
            tv1.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
            tv3.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
        }else if (state.equals("2")){
            tv1.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
            tv4.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
        }else if (state.equals("3")){
            tv1.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv2.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv3.setTextColor(ContextCompat.getColor(this,R.color.color_3333));
            tv4.setTextColor(ContextCompat.getColor(this,R.color.color_9ac8));
        }
        pageNumber = 1;
        loadData();
    }

}
