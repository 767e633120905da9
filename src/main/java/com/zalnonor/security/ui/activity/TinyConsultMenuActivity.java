/*
 * Builds a grid menu from two parallel resource arrays, emailImage for icons and emailName for
 * labels, and routes each tap by its grid position. Position 0 opens TinyConsultActivity.
 * Positions 1 and 4 open WorkEmailReportListActivity with the tapped item's name as "title".
 * Positions 2 and 3 do the same only when the current member's getEmail_check() is true, and
 * otherwise show a toast. checkTiny requests a page of ExamineVerifyApi results with type "0", and
 * its success handler only hides the dialog.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.bean.ExamineVerityBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ExamineVerifyApi;
import com.zalnonor.security.http.response.MemberAuthBean;
import com.zalnonor.security.http.response.RationalizationSuggestGridBean;
import com.zalnonor.security.http.response.RationalizationSuggestListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.RationalizationSuggestGridAdapter;
import com.zalnonor.security.ui.adapter.RationalizationSuggestListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TinyConsultMenuActivity extends AppActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView gridItem;
    private RationalizationSuggestGridAdapter recurityCensusGridAdapter;
    private List<RationalizationSuggestGridBean> rationalizationSuggestGridBeanList = new ArrayList<>();
    private List<RationalizationSuggestListBean> rationalizationSuggestListBeanList = new ArrayList<>();
    private RationalizationSuggestListAdapter rationalizationSuggestListAdapter;
    /**
     * Sent as the page index by checkTiny; nothing in this class changes it from 1.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rationalization_suggest;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);

        gridItem = findViewById(R.id.grid_item);

        tvTitle.setText("工会信箱");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recurityCensusGridAdapter = new RationalizationSuggestGridAdapter(getContext(), rationalizationSuggestGridBeanList);
        recurityCensusGridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) return;
                // The member auth bean is read from AppApplication on every tap, but only
                // positions 2 and 3 consult it.
                MemberAuthBean memberAuthBean = AppApplication.getMemberAuthBean();
                // Routing relies on the order of emailName, because the case number is the grid
                // index; a position above 4 matches no case, so the tap does nothing.
                switch (position) {
                    case 0:
                        startActivity(TinyConsultActivity.class);
                        break;
                    case 1:
                        Intent intent1 = new Intent();
                        // The title sent is the emailName label at the tapped position, read back
                        // from the adapter.
                        intent1.putExtra("title", recurityCensusGridAdapter.getItem(position).getName());
                        intent1.setClass(getActivity(), WorkEmailReportListActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        if (memberAuthBean.getEmail_check()) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("title", recurityCensusGridAdapter.getItem(position).getName());
                            intent2.setClass(getActivity(), WorkEmailReportListActivity.class);
                            startActivity(intent2);
                        } else {
                            toast("没有权限");
                        }
                        break;
                    case 3:
                        if (memberAuthBean.getEmail_check()) {
                            Intent intent3 = new Intent();
                            intent3.putExtra("title", recurityCensusGridAdapter.getItem(position).getName());
                            intent3.setClass(getActivity(), WorkEmailReportListActivity.class);
                            startActivity(intent3);
                        } else {
                            toast("没有权限");
                        }
                        break;
                    case 4:
                        Intent intent4 = new Intent();
                        intent4.putExtra("title", recurityCensusGridAdapter.getItem(position).getName());
                        intent4.setClass(getActivity(), WorkEmailReportListActivity.class);
                        startActivity(intent4);
                        break;

                }
            }
        });
        gridItem.setAdapter(recurityCensusGridAdapter);

        // Called once here, after the adapter is attached, so each menu entry is added a single
        // time.
        getGridBeanList();
    }

    private void checkTiny() {
        showDialog();

        // The request uses pageNumber, which stays at 1, with a fixed page size of "10".
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ExamineVerifyApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setType("0"))
                .request(new OnHttpListener<HttpData<List<ExamineVerityBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ExamineVerityBean>> result) {
                        hideDialog();
                        List<ExamineVerityBean> list = result.getData();

                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void getGridBeanList() {
        // Both arrays are read by the same index i, which walks the name count, so emailImage
        // needs at least as many entries as emailName; an entry that is not a resource yields 0.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.emailImage);
        String[] strings = getResources().getStringArray(R.array.emailName);
        for (int i = 0; i < strings.length; i++) {
            RationalizationSuggestGridBean rationalizationSuggestGridBean = new RationalizationSuggestGridBean();
            rationalizationSuggestGridBean.setImage(typedArray.getResourceId(i, 0));
            rationalizationSuggestGridBean.setName(strings[i]);
            rationalizationSuggestGridBeanList.add(rationalizationSuggestGridBean);
        }
        // A TypedArray must be recycled after use and not read afterwards, so this runs only after
        // the loop.
        typedArray.recycle();
        // Items are appended to the list each time this runs, so a second call would show every
        // entry twice.
        recurityCensusGridAdapter.setData(rationalizationSuggestGridBeanList);
    }


    @Override
    protected void initData() {

    }
}
