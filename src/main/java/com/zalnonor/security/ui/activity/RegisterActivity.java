/*
 * Registers a member from a form: company code, name, ID number, phone, SMS code and the password
 * entered twice. The name and ID number can also be filled by photographing an ID card with the
 * OCR SDK's camera screen. initData creates a 60-second countdown and initializes the SDK's native
 * quality-control model, and onDestroy releases both. The camera intent sets KEY_NATIVE_MANUAL, so
 * this activity is responsible for that model. onClick handles three buttons. The code button
 * posts SendPhoneCodeApi and starts the countdown on success. The finish button checks every
 * field, then submit posts RegisterApi and closes the screen on success. The OCR button opens the
 * camera, and onActivityResult passes the saved photo to recIDCard, which fills the name and ID
 * fields.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.baidu.ocr.ui.camera.CameraView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.response.RegisterBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.RegisterApi;
import com.zalnonor.security.http.request.SendPhoneCodeApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.utils.FileUtil;
import com.zalnonor.security.utils.Utils;

import java.io.File;

public class RegisterActivity extends AppActivity {
    private EditText edtCompanyNumber,//企业编号
            edtIdNumber,   //姓名
    edtIdIdNumber, //身份证号
    edtPhoneNumber, //手机号码
    edtIdentifyCode,//短信验证码
    edtChildPwd,  //密码
    edtConfirmPwd;  //确认密码
    private Button btnChildCode, //获取验证码
            btnChildFinish; // 注册完成
    private Button btnOcr; //身份证OCR识别

    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * The request code used when opening the camera screen; onActivityResult matches on it to
     * handle the photo.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Created in initData and cancelled in onDestroy, so both rely on initData having run.
     */
    private TimeCount timeCount;//时间计数器
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        edtCompanyNumber = findViewById(R.id.edt_company_number);//企业代码
        edtIdNumber = findViewById(R.id.edt_id_number);//姓名
        btnOcr = findViewById(R.id.btn_ocr);
        edtIdIdNumber = findViewById(R.id.edt_id_id_number);//身份证
        edtPhoneNumber = findViewById(R.id.edt_phone_number);//手机号码
        edtIdentifyCode = findViewById(R.id.edt_identify_code);//短信验证码
        btnChildCode = findViewById(R.id.btn_child_code);//获取验证码
        edtChildPwd = findViewById(R.id.edt_child_pwd);
        edtConfirmPwd = findViewById(R.id.edt_confirm_pwd);
        btnChildFinish = findViewById(R.id.btn_child_finish);//注册完成

        btnChildCode.setOnClickListener(this);
        btnOcr.setOnClickListener(this);
        btnChildFinish.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Counts down 60000 ms in 1000 ms steps, so the code button stays disabled for about one
        // minute after a successful send.
        timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象

        // 初始化本地质量控制模型,释放代码在onDestory中
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Three native error codes get their own message; any other code is shown
                        // as its number. A failure only shows a toast.
                        switch (errorCode) {
                            case CameraView.NATIVE_SOLOAD_FAIL:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case CameraView.NATIVE_AUTH_FAIL:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case CameraView.NATIVE_INIT_FAIL:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        toast("本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_child_code://获取验证码
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                // Only emptiness is checked here. getCode reads the phone field again itself.
                String codeNumber = edtPhoneNumber.getText().toString().trim();
                if (Utils.isStringEmpty(codeNumber)) {
                    toast("请输入手机号码");
                    return;
                }
                getCode();
                break;
            case R.id.btn_child_finish://注册完成
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                // The checks below run in field order, so the toast names the first empty field.
                // For example, if both the name and the code are empty, only the name toast
                // appears.
                String number = edtCompanyNumber.getText().toString().trim(),//编号
                        card = edtIdNumber.getText().toString().trim(),//姓名
                        cardId = edtIdIdNumber.getText().toString().trim(),//身份证号
                        phone = edtPhoneNumber.getText().toString().trim(),//手机号码
                        code = edtIdentifyCode.getText().toString().trim(),//验证码
                        password = edtConfirmPwd.getText().toString().trim(),
                        confirmPwd = edtChildPwd.getText().toString().trim();

                if (Utils.isStringEmpty(number)) {
                    toast("请输入企业编号");
                    return;
                }
                if (Utils.isStringEmpty(card)) {
                    toast("请输入姓名");
                    return;
                }
                if (Utils.isStringEmpty(cardId)) {
                    toast("请输入身份证号");
                    return;
                }
                if (Utils.isStringEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                if (Utils.isStringEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                if (Utils.isStringEmpty(password)) {
                    toast("请输入密码");
                    return;
                }
                if (Utils.isStringEmpty(confirmPwd)) {
                    toast("请输入确认密码");
                    return;
                }
                // The comparison uses trimmed text, so "abc " and "abc" count as the same
                // password.
                if (!password.equals(confirmPwd)) {
                    toast("两次输入的密码不一致");
                    return;
                }
                // submit reads every field again instead of taking the values checked here.
                submit();
                break;
            case R.id.btn_ocr://身份证OCR识别
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // The camera screen saves the photo to the FileUtil.getSaveFile path.
                // onActivityResult later rebuilds the same path to find the photo.
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
                // 请手动使用CameraNativeHelper初始化和释放模型
                intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                        true);
                // Only the front side is requested, so the camera result normally comes back with
                // the front content type.
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
        }
    }

    private void submit() {
        showDialog();
        // The password sent is read from edtConfirmPwd. The equality check in onClick, which is
        // the only caller, makes it match the other field.
        String number = edtCompanyNumber.getText().toString().trim(),//企业编号
                name = edtIdNumber.getText().toString().trim(),//姓名
                nameId = edtIdIdNumber.getText().toString().trim(),//身份证号
                phone = edtPhoneNumber.getText().toString().trim(),//手机号
                code = edtIdentifyCode.getText().toString().trim(),//验证码
                password = edtConfirmPwd.getText().toString().trim();

        // The request goes to RequestServer2 rather than the default server.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new RegisterApi()
                        .setEntCode(number)
                        .setMemberPhone(phone)
                        .setMemberName(name)
                        .setIDNumber(nameId)
                        .setCode(code)
                        .setLoginPwd(password))
                .request(new OnHttpListener<HttpData<RegisterBean>>() {
                    @Override
                    public void onSucceed(HttpData<RegisterBean> result) {
                        hideDialog();//关闭对话框
                        // Any successful response closes the screen; the RegisterBean body is not
                        // read.
                        finish();// 关闭页面
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();//关闭对话框
                        // On failure the screen stays open and keeps the entered values, so the
                        // user can submit again.
                        toast(e.getMessage());// 提示错误信息
                    }
                });
    }

    /**
     * On success the countdown starts, and it disables the code button until onFinish runs. The
     * check value "0" is sent exactly as written.
     */
    private void getCode() {
        showDialog();
        String phone = edtPhoneNumber.getText().toString().trim();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new SendPhoneCodeApi()
                        .setMemberPhone(phone)
                        .setCheck("0"))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();//关闭对话框
                        timeCount.start();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();//关闭对话框
                        toast(e.getMessage());// 提示错误信息
                    }
                });
    }

    // ------------------- OCR SDK  Start------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 201 and 202 carry a picked image URI. The URI is turned into a file path and
        // recognized as the front or back side.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
        }

        // The file path is rebuilt from FileUtil instead of being read from the result. The
        // returned content type picks the side, and an empty or unknown type triggers no
        // recognition.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        }
    }

    /**
     * 身份证扫描(正面)/(反面)
     *
     * @param idCardSide 正面/反面扫描
     * @param filePath   文件路径
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Recognition uses direction detection and image quality 20, so the SDK uploads a strongly
        // compressed version of the photo.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);
        // A non-null result overwrites the name and ID number fields; a null result changes
        // nothing. Errors are only shown as a toast.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    edtIdNumber.setText(result.getName().toString());//姓名
                    edtIdIdNumber.setText(result.getIdNumber().toString());//身份证号
                }
            }

            @Override
            public void onError(OCRError error) {
                toast(error.getMessage());

            }
        });
    }

    /**
     * When the resolver returns no cursor, the URI's own path is used. Otherwise the DATA column
     * of the first row is returned and the cursor is closed.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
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
     * Pairs with initData: the native model is released here because KEY_NATIVE_MANUAL stops the
     * camera screen from doing it. The countdown is also cancelled, so no further tick or finish
     * touches btnChildCode.
     */
    @Override
    protected void onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release();
        super.onDestroy();
        timeCount.cancel();
    }

    // ------------------- OCR SDK  End------------------

    /**
     * description： 定义一个倒计时的内部类
     */
    public class TimeCount extends CountDownTimer {

        /**
         * The first argument is the total duration and the second is the interval between ticks,
         * both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the button's text, its clickability and its normal background.
         */
        @Override
        public void onFinish() {            //计时完毕时触发
            btnChildCode.setText("重新获取");
            btnChildCode.setClickable(true);
            btnChildCode.setBackgroundResource(R.drawable.bg_button_background);
        }

        /**
         * Every tick reapplies the disabled look. Integer division turns milliseconds into whole
         * seconds: with 45500 ms left the label shows (45).
         */
        @Override
        public void onTick(long millisUntilFinished) {      //计时过程显示
            btnChildCode.setBackgroundResource(R.drawable.bg_prohibit_background);
            btnChildCode.setClickable(false);//防止重复点击
            btnChildCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

}
