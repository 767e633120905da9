/*
 * Loads the duty-check items for the "type" and "dutyId" extras, shows them in a list, and posts
 * them back when the right-hand submit button is tapped. initData must create dataList and the
 * adapter before loadData runs, because the response is appended to that same list and the adapter
 * is only notified, not replaced. submit flattens every item into a string map and posts the whole
 * list. It closes the screen on success and stays open with a message on failure.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.ExamineVerityBean;
import com.zalnonor.security.http.bean.SafetyCensusMenuBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.DutyDetailApi;
import com.zalnonor.security.http.request.SafetyDetailsSubmitApi;
import com.zalnonor.security.ui.adapter.DutyDetailAdapter;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 履职检查
 */
public class DutyDetailActivity extends AppActivity {

    private TitleBar nbToolbar;
    private RecyclerView recyclerView;
    private DutyDetailAdapter adapter;
    private List<SafetyCensusMenuBean> dataList;
    private String typeId;
    private String type;
    private String dutyId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_census;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        recyclerView = findViewById(R.id.recycler_standard);
        nbToolbar.setRightTitle("提交");
        nbToolbar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
       typeId = getIntent().getStringExtra("typeId");
       type = getIntent().getStringExtra("type");
       dutyId = getIntent().getStringExtra("dutyId");
       dataList = new ArrayList<>();
       // The adapter holds this same list instance, which is why loadData only appends and
       // notifies.
       adapter = new DutyDetailAdapter(this,dataList);
       recyclerView.setAdapter(adapter);

       loadData();
    }

    private void loadData() {
        showDialog();
        Map<String,String> map = new HashMap<>();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new DutyDetailApi()
                        .setType(type)
                        .setDutyId(dutyId))
                .request(new OnHttpListener<HttpData<List<SafetyCensusMenuBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<SafetyCensusMenuBean>> result) {
                        hideDialog();
                        // An empty or missing result leaves the list unchanged; loadData runs once
                        // per screen, so appending does not duplicate rows.
                        if (!Utils.isStringEmpty(result.getData())){
                            dataList.addAll(result.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed load leaves the list empty, and a later submit then posts an
                        // empty dutyForm.
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Copies eleven fields of each bean, as they stand at the moment of the tap, into its own map
     * in list order. An empty list still posts an empty dutyForm. whereFrom is fixed to "0" and
     * submitType to an empty string.
     */
    private void submit() {
        showDialog();
        List<HashMap<String,String>> option = new ArrayList<>();
        for (int i = 0;i<dataList.size();i++){
            HashMap<String,String> map = new HashMap<>();
            map.put("depId",dataList.get(i).getDepId());
            map.put("mainId",dataList.get(i).getMainId());
            map.put("duty",dataList.get(i).getDuty());
            map.put("dutyId",dataList.get(i).getDutyId());
            map.put("id",dataList.get(i).getId());
            map.put("state",dataList.get(i).getState());
            map.put("context",dataList.get(i).getContext());
            map.put("stateDetail",dataList.get(i).getStateDetail());
            map.put("depName",dataList.get(i).getDepName());
            map.put("status",dataList.get(i).getStatus());
            map.put("memberName",dataList.get(i).getMemberName());
            option.add(map);
        }
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new SafetyDetailsSubmitApi()
                        .setDutyForm(option)
                        .setWhereFrom("0")
                        .setSubmitType("")
                        .setType(type))
                .request(new OnHttpListener<HttpData<List<ExamineVerityBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ExamineVerityBean>> result) {
                        // The returned list is not read; success only hides the dialog and closes
                        // the screen.
                        hideDialog();
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }
}
