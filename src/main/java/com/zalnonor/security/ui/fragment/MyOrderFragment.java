/*
 * Shows an order list in a RecyclerView that initData fills locally with two default order beans,
 * without making a request. The list view must be found in initView before initData binds the
 * adapter.
 */
package com.zalnonor.security.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.response.MyOrderBean;
import com.zalnonor.security.ui.activity.MyOrderActivity;
import com.zalnonor.security.ui.adapter.MyOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends AppFragment<MyOrderActivity> {
    private MyOrderAdapter myOrderAdapter;
    private List<MyOrderBean> myOrderBeanList = new ArrayList<>();

    private RecyclerView rvOrder;

    public static MyOrderFragment newInstance() {
        return new MyOrderFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        rvOrder = (RecyclerView)findViewById(R.id.rv_order);
    }

    @Override
    protected void initData() {
        myOrderAdapter = new MyOrderAdapter(getContext(),myOrderBeanList);
        rvOrder.setAdapter(myOrderAdapter);
        getMyCollectionList();
    }


    /**
     * Each call appends two default beans to myOrderBeanList, so the list grows by two per call,
     * then passes the list to the adapter.
     */
    private void getMyCollectionList(){
        for(int i=0;i<2;i++){
            MyOrderBean myOrderBean = new MyOrderBean();
            myOrderBeanList.add(myOrderBean);
        }
        myOrderAdapter.setData(myOrderBeanList);
    }
}
