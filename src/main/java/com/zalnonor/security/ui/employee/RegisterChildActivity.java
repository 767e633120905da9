/*
 * Runs employee registration: the user enters company number, name, ID number, phone, SMS code and
 * the password twice, and the form is checked on the device before the fields go to a
 * RegisterChildPersenter, which answers through initData, initCode or failed. A successful SMS
 * code request starts a 60-second TimeCount that locks the code button until it finishes. The OCR
 * button opens the SDK's CameraActivity for the ID card front, and the saved photo is recognised
 * so the name and ID number fields are filled in. The local quality-control model is initialised
 * in initView and released in onDestroy. On API 23 and above the toolbar fades in as the form
 * scrolls.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.RegisterBean;
import com.zalnonor.security.bean.RegisterCodeBean;
import com.zalnonor.security.contract.RegisterChildContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.present.RegisterChildPersenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.FileUtil;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.DampScrollView;
import com.zalnonor.security.widget.NBToolBar;

import java.io.File;
import java.util.HashMap;

/**
 * Implements the contract's View so the presenter can report results back, and is the single click
 * listener for the three buttons, which onClick tells apart by view id.
 */
public class RegisterChildActivity extends BaseActivity implements RegisterChildContract.View, View.OnClickListener {

    /**
     * A new RegisterChildPersenter is assigned on every submit and every code request, so the
     * current value is whichever request was made last; setPresenter can also replace it.
     */
    private RegisterChildContract.Presenter presenter;
    private MEditText edtCompanyNumber;
    private MEditText edtIdNumber;
    private MEditText edtIdIdNumber;
    private MEditText edtPhoneNumber;
    private MEditText edtIdentifyCode;
    private MEditText edtConfirmPwd;
    private MEditText edtChildPwd;
    private MButton btnChildFinish;
    private MButton btnChildCode;
    private MButton btnOcr;
    /**
     * Created in initView, started only by a successful code response in initCode, and cancelled
     * in onDestroy.
     */
    private TimeCount timeCount;
    private DampScrollView scrollView;
    private NBToolBar toolBar;
    private View bottomView;

    /**
     * onActivityResult turns a returned content URI for either of these codes into a file path and
     * recognises it as the front or back side.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    private static final int REQUEST_CODE_CAMERA = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_child);
        initView();
    }

    private void initView() {
        // 60000 ms in total with 1000 ms ticks gives a 60-second resend lock; each tick shows
        // millisUntilFinished / 1000 whole seconds.
        timeCount = new TimeCount(60000, 1000);
        edtCompanyNumber = (MEditText) findViewById(R.id.edt_company_number);
        edtIdNumber = (MEditText) findViewById(R.id.edt_id_number);
        edtIdIdNumber = (MEditText) findViewById(R.id.edt_id_id_number);
        edtPhoneNumber = (MEditText) findViewById(R.id.edt_phone_number);
        edtIdentifyCode = (MEditText) findViewById(R.id.edt_identify_code);
        edtChildPwd = (MEditText) findViewById(R.id.edt_child_pwd);
        edtConfirmPwd = (MEditText) findViewById(R.id.edt_confirm_pwd);
        btnChildFinish = (MButton) findViewById(R.id.btn_child_finish);
        btnChildCode = (MButton) findViewById(R.id.btn_child_code);
        btnOcr = (MButton) findViewById(R.id.btn_ocr);
        btnChildCode.setOnClickListener(this);
        btnOcr.setOnClickListener(this);
        btnChildFinish.setOnClickListener(this);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("员工注册");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置滚动的透明渐变
        scrollView = (DampScrollView) findViewById(R.id.child_scrollview);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the toolbar
        // never gets the fade and keeps its layout state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The fade runs over a distance equal to the toolbar's current height, so the
                    // toolbar is fully opaque after scrolling exactly one toolbar height.
                    int mHeight = toolBar.getHeight();
                    // 未滚动时隐藏并透明
                    if (scrollY <= 0) {
                        toolBar.setVisibility(View.GONE);
                        toolBar.setBackgroundColor(Color.argb(0, 31, 100, 240));
                    }
                    // 滚动的渐变
                    else if (scrollY > 0 && scrollY <= mHeight) {
                        // Example: a toolbar 120 px high and scrollY 60 give scale 0.5 and alpha
                        // 127.5, which is cast to 127, over the same RGB 31, 100, 240 used in the
                        // other two branches.
                        float scale = (float) scrollY / mHeight;
                        float alpha = (255 * scale);
                        // The toolbar is VISIBLE while it fades so the alpha change can be seen.
                        toolBar.setVisibility(View.VISIBLE);
                        // 设置Toolbar的透明度
                        toolBar.setBackgroundColor(Color.argb((int) alpha, 31, 100, 240));
                    } else { // 滚动超过Toolbar高度时完全显示
                        toolBar.setVisibility(View.VISIBLE);
                        // Once the toolbar is fully opaque it is raised above the scrolled content
                        // so nothing draws over it.
                        toolBar.bringToFront();
                        toolBar.setBackgroundColor(Color.argb(255, 31, 100, 240));
                    }
                }
            });
        }
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

        // 本地质量控制初始化
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    // Error codes 10, 11 and 12 get fixed messages, and any other code is shown as
                    // its number. A failure only shows a toast, so the form can still be filled in
                    // by hand.
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        displayToast("本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }

    /**
     * onClick calls this only after every field is non-empty and both password fields match, so
     * the edtConfirmPwd text sent as loginPwd is the agreed password. The progress dialog shown
     * here is closed by initData or failed.
     */
    private void submit() {
        showProgressDialog();
        String edtCompanyNumberStr = edtCompanyNumber.getText().toString().trim();
        String edtIdNumberStr = edtIdNumber.getText().toString().trim();
        String edtIdIdNumberStr = edtIdIdNumber.getText().toString().trim();
        String edtPhoneNumberStr = edtPhoneNumber.getText().toString().trim();
        String edtIdentifyCodeStr = edtIdentifyCode.getText().toString().trim();
        String edtConfirmPwdStr = edtConfirmPwd.getText().toString().trim();

        HashMap<String, String> map = new HashMap<>();
        map.put("entCode", edtCompanyNumberStr);
        map.put("memberPhone", edtPhoneNumberStr);
        map.put("memberName", edtIdNumberStr);
        map.put("IDNumber", edtIdIdNumberStr);
        map.put("code", edtIdentifyCodeStr);
        map.put("loginPwd", edtConfirmPwdStr);

        // A fresh presenter bound to this view handles each submit.
        presenter = new RegisterChildPersenter(this);
        presenter.getData(map);
    }

    /**
     * Sends the phone text with a fixed check value of "0"; the dialog shown here is closed by
     * initCode or failed.
     */
    private void getCode() {
        showProgressDialog();
        String edtPhoneNumberStr = edtPhoneNumber.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberPhone", edtPhoneNumberStr);
        map.put("check", "0");

        presenter = new RegisterChildPersenter(this);
        presenter.getCode(map);
    }

    /**
     * Shared failure callback for both the registration and the code request: it closes the dialog
     * and shows the presenter's message.
     */
    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(RegisterBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(bean.getMessage());
            finish();
        } else {
            dismisProgressDialog();
            displayToast(bean.getMessage());
        }
    }

    @Override
    public void initCode(RegisterCodeBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(bean.getMessage());
            timeCount.start();
        } else {
            dismisProgressDialog();
            displayToast(bean.getMessage());
        }

    }

    @Override
    public void setPresenter(RegisterChildContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_child_code:
                // Taps on this button repeated within Constant.SECOND are ignored, which keeps one
                // tap from sending several code requests.
                if (!Utils.isFastDoubleClick(btnChildCode,Constant.SECOND)) {
                    String codeNumber = edtPhoneNumber.getText().toString().trim();
                    if (Utils.isStringEmpty(codeNumber)) {
                        displayToast("请输入手机号码");
                    } else {
                        getCode();
                    }
                }
                break;
            case R.id.btn_child_finish:

                if (!Utils.isFastDoubleClick(btnChildFinish,Constant.SECOND)) {
                    String number = edtCompanyNumber.getText().toString().trim();
                    String card = edtIdNumber.getText().toString().trim();
                    String cardId = edtIdIdNumber.getText().toString().trim();
                    String phone = edtPhoneNumber.getText().toString().trim();
                    String code = edtIdentifyCode.getText().toString().trim();
                    String password = edtConfirmPwd.getText().toString().trim();
                    String confirmPwd = edtChildPwd.getText().toString().trim();

                    // Fields are checked in form order and the first empty one stops the chain, so
                    // only one prompt shows; for example, with both name and phone empty, only the
                    // name prompt appears.
                    if (Utils.isStringEmpty(number)) {
                        displayToast("请输入企业编号");
                    } else if (Utils.isStringEmpty(card)) {
                        displayToast("请输入姓名");
                    } else if (Utils.isStringEmpty(cardId)) {
                        displayToast("请输入身份证号");
                    } else if (Utils.isStringEmpty(phone)) {
                        displayToast("请输入手机号");
                    } else if (Utils.isStringEmpty(code)) {
                        displayToast("请输入验证码");
                    } else if (Utils.isStringEmpty(password)) {
                        displayToast("请输入密码");
                    } else if (Utils.isStringEmpty(confirmPwd)) {
                        displayToast("请输入确认密码");
                    } else {
                        // Compared only once both are non-empty, using exact, case-sensitive
                        // equality of the trimmed text.
                        if (!password.equals(confirmPwd)) {
                            displayToast("两次输入的密码不一致");
                        } else {
                            submit();
                        }
                    }
                }
                break;
            case R.id.btn_ocr:
                // CameraActivity writes the photo to the path from FileUtil.getSaveFile, and
                // onActivityResult rebuilds that same path to read it, so both calls must resolve
                // to one file.
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                // Enables local quality control in the camera screen, using the model that
                // initView set up through CameraNativeHelper.init.
                intent.putExtra("nativeEnable",
                        true);
                // 模型由本页面手动初始化和释放
                intent.putExtra("nativeEnableManual",
                        true);
                // Only the front side is requested here, so the camera result is expected to carry
                // "IDCardFront", which maps to recIDCard("front", ...).
                intent.putExtra("contentType",
                        "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images arrive as content URIs and need a file path because recIDCard builds a
        // File from it.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard("front", filePath);
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard("back", filePath);
        }

        // The camera screen reports the side it captured in contentType; a null, empty or unknown
        // value leads to no recognition.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }

        }
    }

    // 身份证识别
    private void recIDCard(String idCardSide, String filePath) {
        // Recognition runs asynchronously through the OCR singleton. A result fills only the name
        // and ID number fields, and an error is shown as a toast. Direction detection is on, and
        // the image is sent at quality 20.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result leaves both fields as they were; the other fields of IDCardResult
                // are not used.
                if (result != null) {
                    edtIdNumber.setText(result.getName().toString());
                    edtIdIdNumber.setText(result.getIdNumber().toString());
                }
            }

            @Override
            public void onError(OCRError error) {
                displayToast(error.getMessage());
            }
        });
    }

    // 获取图片的真实路径
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        // When the resolver returns no cursor, the URI's own path is used. Otherwise the DATA
        // column of the first row gives the file path, and the cursor is closed after that read.
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * Releases the model that initView initialised; the camera was told through nativeEnableManual
     * that this page owns it. Cancelling the timer stops onTick and onFinish from changing the
     * button after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release();
        super.onDestroy();
        timeCount.cancel();
    }

    /**
     * An inner, non-static class so the callbacks can reach btnChildCode. onTick greys out and
     * disables the button on every tick, and onFinish restores its background, click state and
     * text.
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnChildCode.setBackgroundResource(R.drawable.bg_prohibit_background);
            btnChildCode.setClickable(false);
            // Example: 45000 ms remaining shows "(45) 秒后可重新发送"; integer division drops the
            // remainder.
            btnChildCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnChildCode.setText("重新获取");
            btnChildCode.setClickable(true);
            btnChildCode.setBackgroundResource(R.drawable.bg_button_background);
        }
    }
}
