/*
 * Builds a collection list in a RecyclerView. initView finds the list view, then initData binds an
 * adapter to the shared bean list and fills that list locally with two default beans, without
 * making a network request.
 */
package com.zalnonor.security.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.response.MyCollectionBean;
import com.zalnonor.security.ui.activity.MyCollectionActivity;
import com.zalnonor.security.ui.adapter.MyCollectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends AppFragment<MyCollectionActivity> {


    private MyCollectionAdapter myCollectionAdapter;
    private List<MyCollectionBean> myCollectionBeanList = new ArrayList<>();

    private RecyclerView rvCollection;


    public static MyCollectionFragment newInstance() {
        return new MyCollectionFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    protected void initView() {
        rvCollection = (RecyclerView)findViewById(R.id.rv_collection);

    }

    @Override
    protected void initData() {
        // The adapter is built on the same list that getMyCollectionList appends to, and
        // rvCollection must already have been set by initView.
        myCollectionAdapter = new MyCollectionAdapter(getContext(),myCollectionBeanList);
        rvCollection.setAdapter(myCollectionAdapter);
        getMyCollectionList();
    }



    private void getMyCollectionList(){
        // Appends two default-constructed beans, then hands the list to the adapter so it redraws.
        for(int i=0;i<2;i++){
            MyCollectionBean myCollectionBean = new MyCollectionBean();
            myCollectionBeanList.add(myCollectionBean);
        }
        myCollectionAdapter.setData(myCollectionBeanList);
    }
}
