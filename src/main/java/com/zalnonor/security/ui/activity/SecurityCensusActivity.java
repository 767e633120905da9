/*
 * Shows a grid menu built from two parallel resource arrays and routes each tap by its position.
 * Positions 0, 1 and 2 fetch a member list from SecurityCensusApi with type "0", "1" and "4", then
 * open SafetyDetailsActivity with that list. Positions 3, 4 and 5 instead open
 * GeneralSurveyActivity with fixed newType and type extras. The submit field carries the chosen
 * code from the click into the asynchronous success callback.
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
import com.zalnonor.security.http.bean.SafetyMemberBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.SecurityCensusApi;
import com.zalnonor.security.http.response.SecurityCensusGridBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.SecurityCensusGridAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecurityCensusActivity extends AppActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView gridItem;
    private SecurityCensusGridAdapter securityCensusGridAdapter;
    /**
     * Set just before loadData so the success callback can pass it on as submitType. It always
     * equals the type sent in the same request.
     */
    private String submit;
    private String type;
    private List<SecurityCensusGridBean> securityCensusGridBeanList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_census;
    }
    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        gridItem = findViewById(R.id.grid_item);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter starts on the empty list; getGridBeanList fills it after the adapter has
        // been attached.
        securityCensusGridAdapter = new SecurityCensusGridAdapter(getContext(), securityCensusGridBeanList);
        securityCensusGridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Taps that DoubleClickHelper flags as repeats are ignored.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Grid positions are tied to the order of the resource arrays, so reordering those
                // arrays changes what each tile does. Any position without a case does nothing.
                switch (position) {
                    case 0:
                        submit = "0";
                        loadData("0");
                        break;
                    case 1:
                        submit = "1";
                        loadData("1");
                        break;
                    case 2:
                        submit = "4";
                        loadData("4");
                        break;
                    case 3:
                        Intent intent2 = new Intent(getContext(), GeneralSurveyActivity.class);
                        intent2.putExtra("newType", "0");
                        intent2.putExtra("type","2");
                        startActivity(intent2);
                        break;
                    case 4:
                        Intent intent3 = new Intent(getContext(), GeneralSurveyActivity.class);
                        intent3.putExtra("newType", "1");
                        intent3.putExtra("type","3");
                        startActivity(intent3);
                        break;
                    case 5:
                        Intent intent4 = new Intent(getContext(), GeneralSurveyActivity.class);
                        intent4.putExtra("newType", "2");
                        intent4.putExtra("type","5");
                        startActivity(intent4);
                        break;
                }
            }
        });
        gridItem.setAdapter(securityCensusGridAdapter);
        getGridBeanList();

    }
    @Override
    protected void initData() {

    }

    /**
     * Shows the progress dialog, posts the type to SecurityCensusApi via RequestServer2, and on
     * success hands the returned list to SafetyDetailsActivity. For example, tile 2 sends "4" and
     * opens the details screen with submitType "4" and type "4".
     */
    private void loadData(String type) {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new SecurityCensusApi()
                        .setType(type))
                .request(new OnHttpListener<HttpData<List<SafetyMemberBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<SafetyMemberBean>> result) {
                        hideDialog();
                        Intent intent = new Intent(getContext(), SafetyDetailsActivity.class);
                        // The list travels as a Serializable extra, so its elements must be
                        // serializable for the Intent to carry them.
                        intent.putExtra("list", (Serializable) result.getData());
                        intent.putExtra("submitType", submit);
                        // Uses the method parameter, which shadows the field of the same name.
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void getGridBeanList() {
        // Icons and names are read in parallel by index. The name array sets the item count, and a
        // missing icon entry yields resource id 0.
        TypedArray icons = getResources().obtainTypedArray(R.array.securityCensusGridImage);
        String[] items = getResources().getStringArray(R.array.securityCensusGridName);
        for (int i = 0; i < items.length; i++) {
            SecurityCensusGridBean bean = new SecurityCensusGridBean();
            bean.setImage(icons.getResourceId(i, 0));
            bean.setName(items[i]);
            securityCensusGridBeanList.add(bean);
        }
        // Releases the TypedArray once all ids have been read, as the platform requires.
        icons.recycle();
        securityCensusGridAdapter.setData(securityCensusGridBeanList);
    }
}
