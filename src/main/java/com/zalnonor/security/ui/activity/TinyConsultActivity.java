/*
 * Collects free-text consultation content and a type picked by radio buttons, then posts both
 * through ReportEmailApi. The click handler rejects empty trimmed text. submit shows a dialog and
 * disables the button for as long as the request runs. On success the text is cleared and the
 * screen closes, and on failure the button is enabled again and the error is shown. type starts at
 * "0" and changes only in onCheckedChanged.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ReportEmailApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;

public class TinyConsultActivity extends AppActivity implements RadioGroup.OnCheckedChangeListener {

    private TitleBar nbToolbar;
    private EditText edtTinyConsult;
    private RadioGroup rgpTiny;
    private RadioButton rbtTinyDepart;
    private RadioButton rbtTinyCompany;
    private Button btnTinyConsult;

    private String TAG = TinyConsultActivity.class.getSimpleName();
    /**
     * "0" matches rbt_tiny_depart and "1" matches rbt_tiny_company; it stays "0" if the user never
     * changes the checked button.
     */
    private String type = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiny_consult;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        edtTinyConsult = (EditText) findViewById(R.id.edt_tiny_consult);
        rgpTiny = (RadioGroup) findViewById(R.id.rgp_tiny);
        rbtTinyDepart = (RadioButton) findViewById(R.id.rbt_tiny_depart);
        rbtTinyCompany = (RadioButton) findViewById(R.id.rbt_tiny_company);
        btnTinyConsult = (Button) findViewById(R.id.btn_tiny_consult);

        rgpTiny.setOnCheckedChangeListener(this);

        btnTinyConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) return;
                // The text is trimmed, so input of only whitespace counts as empty and shows the
                // prompt without sending a request.
                String strContent = edtTinyConsult.getText().toString().trim();
                if (Utils.isStringEmpty(strContent)) {
                    toast("请填写咨询内容");
                    return;
                }

                submit();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        showDialog();
        // The button is disabled before the request and enabled again in both callbacks, so a
        // second submit cannot start while one is pending.
        Utils.setDisableButton(btnTinyConsult);

        // The field is read and trimmed again here rather than passed in from the click handler;
        // both reads see the same text.
        String strContent = edtTinyConsult.getText().toString().trim();

        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ReportEmailApi()
                        .setContent(strContent)
                        .setType(type))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        toast("操作成功");
                        edtTinyConsult.setText("");
                        Utils.setEnableButton(btnTinyConsult);
                        // Closes the screen after the success toast; the field was cleared just
                        // before.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        Utils.setEnableButton(btnTinyConsult);
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves type unchanged.
        switch (checkedId) {
            case R.id.rbt_tiny_depart:
                type = "0";
                LogUtils.d(TAG, "0");
                break;
            case R.id.rbt_tiny_company:
                type = "1";
                LogUtils.d(TAG, "1");
                break;
            default:
                break;
        }
    }

}
