/*
 * Shows a grid of suggestion-related entries built from two parallel resource arrays, and sends
 * each tap to a screen chosen by the cell's position. initView wires the back button and creates
 * the grid adapter over the shared bean list. It then attaches the click listener and calls
 * getGridBeanList, which fills the list from the arrays and hands it to the adapter. Position 0
 * opens ReportSuggestActivity. Positions 1 to 4 open SuggestReportListActivity titled with the
 * tapped cell's name; positions 2 and 3 first check the suggest_check flag on the member auth bean
 * held by AppApplication. initData does nothing.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.response.MemberAuthBean;
import com.zalnonor.security.http.response.RationalizationSuggestGridBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.RationalizationSuggestGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class RationalizationSuggestActivity extends AppActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView gridItem;
    private RecyclerView recyclerView;
    /**
     * The adapter receives this same list at construction and again through setData, so this
     * activity and the adapter work on one list.
     */
    private List<RationalizationSuggestGridBean> rationalizationSuggestGridBeanList = new ArrayList<>();
    private RationalizationSuggestGridAdapter recurityCensusGridAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rationalization_suggest;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        gridItem = (RecyclerView) findViewById(R.id.grid_item);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is built while the list is still empty; getGridBeanList fills the list
        // afterwards.
        recurityCensusGridAdapter = new RationalizationSuggestGridAdapter(getContext(),rationalizationSuggestGridBeanList);
        recurityCensusGridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Taps that DoubleClickHelper reports as a double click are dropped before any
                // navigation.
                if (DoubleClickHelper.isOnDoubleClick()){return;}
                // Read on every tap, but only cases 2 and 3 use it.
                MemberAuthBean memberAuthBean = AppApplication.getMemberAuthBean();

                // Positions follow the index order of the name array in resources, so reordering
                // that array changes which screen each cell opens. A position above 4 does
                // nothing.
                switch (position) {
                    case 0:
                        startActivity(ReportSuggestActivity.class);
                        break;
                    case 1:
                        // The title extra is the tapped cell's display name, taken from the
                        // adapter at the same position.
                        Intent intent = new Intent(getActivity(), SuggestReportListActivity.class);
                        intent.putExtra("title", recurityCensusGridAdapter.getItem(position).getName());
                        startActivity(intent);
                        break;
                    case 2: // requires suggestion review permission
                        // When the flag is false, the user gets a toast and the method returns
                        // without opening any screen.
                        if (!memberAuthBean.getSuggest_check()){
                            toast("没有权限");
                            return;
                        }
                        Intent intent1 = new Intent(getActivity(), SuggestReportListActivity.class);
                        intent1.putExtra("title", recurityCensusGridAdapter.getItem(position).getName());
                        startActivity(intent1);
                        break;
                    case 3: // requires suggestion review permission
                        if (!memberAuthBean.getSuggest_check()){
                            toast("没有权限");
                            return;
                        }
                        Intent intent2 = new Intent(getActivity(), SuggestReportListActivity.class);
                        intent2.putExtra("title", recurityCensusGridAdapter.getItem(position).getName());
                        startActivity(intent2);
                        break;
				    // Same as case 1, with no permission check.
				    case 4:
                        Intent intent3 = new Intent(getActivity(), SuggestReportListActivity.class);
                        intent3.putExtra("title", recurityCensusGridAdapter.getItem(position).getName());
                        startActivity(intent3);
                        break;
                }
            }
        });
        gridItem.setAdapter(recurityCensusGridAdapter);

        getGridBeanList();
    }
    /**
     * Builds one bean per entry in the name array and takes the image at the same index. For
     * example, with four names, images 0 to 3 are read. getResourceId(i, 0) yields 0 when the
     * image array has no resource at that index.
     */
    private void getGridBeanList(){
        TypedArray imageArray= getResources().obtainTypedArray(R.array.rationalizationSuggestGridImage);
        String[] nameArray=getResources().getStringArray(R.array.rationalizationSuggestGridName);
        for (int i=0;i<nameArray.length;i++){
            RationalizationSuggestGridBean gridBean=new RationalizationSuggestGridBean();
            gridBean.setImage(imageArray.getResourceId(i,0));
            gridBean.setName(nameArray[i]);
            rationalizationSuggestGridBeanList.add(gridBean);
        }
        // The TypedArray must be recycled, and only after the loop has finished reading from it.
        imageArray.recycle();
        // The beans are appended to the existing list, so a second call would add every entry
        // again.
        recurityCensusGridAdapter.setData(rationalizationSuggestGridBeanList);
    }

    @Override
    protected void initData() {

    }
}
