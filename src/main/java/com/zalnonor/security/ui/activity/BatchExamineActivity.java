/*
 * Submits one approval comment for a batch of items handed over by the calling screen. initData
 * reads the type and the item list from the intent. The submit button passes a double-click guard
 * and an empty-content check, then calls submit, which joins the item ids and posts them with the
 * content and type. On success the screen closes; on failure it shows the error message.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.ExamineVerityBean;
import com.zalnonor.security.http.bean.GeneralSurveyBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.BatchExamineApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.utils.Utils;

import java.util.List;

public class BatchExamineActivity extends AppActivity {
    private TitleBar nbToolbar;
    private EditText edtBatchContent;
    private Button btnBatchSubmit;

    private String typeId;
    private View bottomView;
    private List<GeneralSurveyBean.ChildListBean> dataList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_examine;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        edtBatchContent = (EditText) findViewById(R.id.edt_batch_content);
        btnBatchSubmit = (Button) findViewById(R.id.btn_batch_submit);
    }

    @Override
    protected void initData() {
        typeId = getIntent().getStringExtra("type");
        // The extra is cast without a check; submit reads each element as a ChildListBean to take
        // its id.
        dataList = (List<GeneralSurveyBean.ChildListBean>)getIntent().getSerializableExtra("dataList");

        btnBatchSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // This first check covers the click path; submit reads and checks the field again
                // on its own.
                String content = Utils.getControlValue(edtBatchContent);
                if (Utils.isStringEmpty(content)) {
                    toast("请输入审批内容");
                    return;
                }
                submit();

            }
        });
    }

    private void submit() {
        String content = Utils.getControlValue(edtBatchContent);
        if (Utils.isEmpty(content)) {
            toast("请输入内容");
            return;
        }
        // The dialog opened here is closed in both request callbacks below.
        showDialog();
        // Builds ids with a trailing comma, for example ids 5 and 9 give "5,9,". The substring
        // passed to setDutyIdList drops the last character to send "5,9".
        StringBuilder dutyIds = new StringBuilder();
        for (int i = 0;  i< dataList.size(); i++) {
            dutyIds.append(dataList.get(i).getId() + ",");
        }
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new BatchExamineApi()
                        .setContent(content)
                        .setType(typeId)
                        .setDutyIdList(dutyIds.substring(0,dutyIds.length() -1))).request(new OnHttpListener<HttpData<List<ExamineVerityBean>>>() {
            @Override
            public void onSucceed(HttpData<List<ExamineVerityBean>> result) {
                // The returned list is not read; success only closes the dialog and the screen.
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
