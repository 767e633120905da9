/*
 * Lets the user pick members, starting from a selection passed in the intent. A name search posts
 * the query and shows the results in a new ChoiceMasterAdapter. Each member the adapter reports
 * toggles that member in dateBean, matched by memberId. The submit label returns dateBean as
 * "entity" with result code 3 and closes, or shows a prompt when nothing is selected.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.MemberListBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.GetMemberListApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ChoiceMasterAdapter;
import com.zalnonor.security.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoiceMasterActivity extends AppActivity {
    private ListView listView;
    private TextView tvCountPerson;
    private TextView tvCountSubmit;
    private EditText edtSearchCompany;
    private TextView tvSearchResult;
    private TextView tvSearchLable;

    private ChoiceMasterAdapter adapter;
    /**
     * The running selection and the list returned to the caller; initView seeds it with the
     * members passed in "common".
     */
    private List<MemberListBean> dateBean = new ArrayList<>();
    private List<MemberListBean> commList = new ArrayList<>();

    private String type;
    private String transmitId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_master;
    }

    @Override
    protected void initView() {
        // Replaces the empty list above with the intent's list, which may be absent.
        commList = (List<MemberListBean>) getIntent().getSerializableExtra("common");
        type = getIntent().getStringExtra("type");
        transmitId = getIntent().getStringExtra("transmitId");
        listView = findViewById(R.id.listview_person);
        tvCountPerson = findViewById(R.id.tv_count_person);
        tvCountSubmit = findViewById(R.id.tv_count_submit);
        edtSearchCompany = findViewById(R.id.edt_search_company);
        tvSearchResult = findViewById(R.id.tv_search_result);
        tvSearchLable = findViewById(R.id.tv_search_lable);


        // When a list was passed in, its members become the starting selection and the count label
        // shows its size, for example 3 members give "3人".
        if (!Utils.isStringEmpty(commList)) {
            dateBean.addAll(commList);
            tvCountPerson.setText(dateBean.size() + "人");
        }
        edtSearchCompany.setHint("请输入人员姓名");
        tvSearchLable.setText("您可以在输入框中查找您要选择的人员");

        tvCountSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                if (!Utils.isStringEmpty(dateBean)) {
                    Intent intent = new Intent();
                    // dateBean is always an ArrayList, so the cast to Serializable holds.
                    intent.putExtra("entity", (Serializable) dateBean);
                    setResult(3, intent);
                    finish();
                }else {
                    toast("请选择人员");
                }

            }
        });

        tvSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Searching runs only on a tap of the result label, not while the user is typing.
                loadData();
            }
        });
    }

    private void loadData() {
        showDialog();
        String name = Utils.getControlValue(edtSearchCompany);
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new GetMemberListApi()
                        .setInput(name)).request(new OnHttpListener<HttpData<List<MemberListBean>>>() {
                @Override
                public void onSucceed(HttpData<List<MemberListBean>> result) {
                    hideDialog();
                    List<MemberListBean> list = result.getData();
                    // Results are marked selected by memberId against dateBean, the current
                    // selection. Picks made on this screen are reflected in later searches.
                    if (!Utils.isStringEmpty(dateBean) && !Utils.isStringEmpty(list)) {
                        for (int i = 0; i < dateBean.size(); i++ ) {
                            for (int j = 0; j < list.size(); j++) {
                                if (dateBean.get(i).getMemberId().equals(list.get(j).getMemberId())) {
                                    list.get(j).setSelected(true);
                                }
                            }

                        }
                    }


                    // A new adapter and listener are built for each search, so the list shows only
                    // the latest results while dateBean carries picks across searches.
                    adapter = new ChoiceMasterAdapter(ChoiceMasterActivity.this);
                    adapter.setData(list);
                    listView.setAdapter(adapter);
                    adapter.setOnCountListener(new ChoiceMasterAdapter.TotalCallBack() {
                        @Override
                        public void setOnNumberListener(MemberListBean numberBean) {
                            // Linear search by memberId. If the id occurs more than once, index
                            // ends at the last match and only that entry is removed.
                            boolean isFlag = false;
                            int index = -1;
                            for (int i = 0; i < dateBean.size(); i++) {
                                if (dateBean.get(i).getMemberId().equals(numberBean.getMemberId())){
                                    isFlag = true;
                                    index = i;
                                }
                            }
                            // A found member is removed and a new one added, so each report
                            // toggles membership.
                            if (isFlag) {
                                dateBean.remove(index);
                            } else {
                                dateBean.add(numberBean);
                            }
                            // Keeps the count label in step with the selection after every toggle.
                            tvCountPerson.setText(dateBean.size() + "人");
                        }

                    });
                }

                @Override
                public void onFail(Exception e) {
                    hideDialog();
                    toast(e.getMessage());
                }


            });
    }

    @Override
    protected void initData() {

    }
}
