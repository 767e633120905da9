/*
 * Collects a hazard report (description, location, a hazard item picked from a popup list, a
 * managing-organization choice and photos) and posts it to the server, closing the screen on
 * success. The "type" extra sets the category label sent with the report, and typeId is filled
 * when the popup reports a pick. Photos come back through onActivityResult from the camera
 * (request 0) or the gallery (request 1). addPhoto frames them into the bmp list, and every change
 * to bmp rebuilds the grid through loadImage. On submit, getImagePath turns bmp into one
 * '#'-terminated string of base64 data URIs that is sent with the text fields.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalnonor.security.R;
import com.zalnonor.security.aop.Permissions;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.SecurityDangerBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.DangerReportApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.other.PermissionCallback;
import com.zalnonor.security.ui.adapter.DangerReportAdapter;
import com.zalnonor.security.ui.popup.PhotographPopup;
import com.zalnonor.security.ui.popup.QualityPopuWindow;
import com.zalnonor.security.utils.ImageBitmap;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DangerReportActivity extends AppActivity {

    private RelativeLayout relativeMain;
    private LinearLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText edtReportContent;
    private MyGridView gridView;
    /**
     * Pixel size of the dp_10 dimension, reloaded on each loadImage call and multiplied by 8.4 to
     * give each photo cell's width.
     */
    private float margin = 0;
    private DangerReportAdapter adapter;
    private EditText edtDangerAddress;
    private RadioGroup rgpDanger;
    private RadioButton rbtDangerDepart,rbtDangerCompany,rbtDangerGroup;
    private RelativeLayout layoutDanger;
    private TextView tvDangerSecurity;
    /**
     * Id of the hazard item last picked in the popup; it stays null until a pick and is sent as
     * the report's second type.
     */
    private String typeId;
    // 图片集合
    private List<Bitmap> bmp = new ArrayList<>();
    private Button btnReportSubmit;
    /**
     * Category code that initData overwrites from the intent; it is also handed to the hazard
     * popup so its list matches the report type.
     */
    private String type = "1";
    /**
     * Nothing in this class changes it, so every report is sent with level "0".
     */
    private String level = "0";
    /**
     * Category label sent with the report; it keeps the safety-hazard default unless type is "2".
     */
    private String typeStr = "安全隐患";
    /**
     * Managing-organization code sent with the report, switched between "dep" and "ent" by the
     * radio group.
     */
    private String manageType = "dep";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_report;
    }

    @Override
    protected void initView() {
        relativeMain = findViewById(R.id.relative_main);
        llTitle = findViewById(R.id.ll_title);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        edtReportContent = findViewById(R.id.edt_report_content);
        gridView = findViewById(R.id.report_gridview);
        edtDangerAddress = findViewById(R.id.edt_danger_address);
        rgpDanger = findViewById(R.id.rgp_danger);
        rbtDangerDepart = findViewById(R.id.rbt_danger_depart);
        rbtDangerCompany = findViewById(R.id.rbt_danger_company);
        rbtDangerGroup = findViewById(R.id.rbt_danger_group);
        layoutDanger = findViewById(R.id.layout_danger_down);
        tvDangerSecurity = findViewById(R.id.tv_danger_security);
        btnReportSubmit = findViewById(R.id.btn_report_submit);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra makes type null, which matches neither branch below and leaves typeStr
        // at its default.
        type = getIntent().getStringExtra("type");

        if ("1".equals(type)){
            typeStr = "安全隐患";
        }else if ("2".equals(type)){
            typeStr = "质量隐患";
        }

        // 管理组织
        rgpDanger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the department and company buttons map to a code; checking any other button
                // leaves manageType at its previous value.
                switch (checkedId){
                    case R.id.rbt_danger_depart:
                        manageType = "dep";
                        break;
                    case R.id.rbt_danger_company:
                        manageType = "ent";
                        break;
                }
            }
        });

        // 提交
        btnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so one tap cannot start two posts.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                String strContent = edtReportContent.getText().toString().trim();
                String strAddrres = edtDangerAddress.getText().toString().trim();
                String strDanger = tvDangerSecurity.getText().toString().trim();
                // Checks run in order and stop at the first blank field, so the user sees one
                // message at a time; the hazard label is filled in by the popup callback below,
                // which also sets typeId.
                if (Utils.isStringEmpty(strContent)){
                    toast("请输入隐患信息");
                }else if (Utils.isStringEmpty(strAddrres)){
                    toast("请输入隐患位置");
                }else if (Utils.isStringEmpty(strDanger)){
                    toast("请选择隐患");
                }else {
                    submit();
                }
            }
        });
        // With bmp still empty this builds a grid of one cell, which the user taps to add the
        // first picture.
        loadImage();

        // 隐患列表
        layoutDanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                QualityPopuWindow popup = new QualityPopuWindow(DangerReportActivity.this,type);
                popup.setOnItemClickListener(new QualityPopuWindow.PublicCallBack() {
                    @Override
                    public void setOnClickListener(SecurityDangerBean entity) {
                        typeId = entity.getId();
                        tvDangerSecurity.setText(entity.getName());
                    }
                });
                popup.isShow(layoutDanger);
            }
        });
    }
    /**
     * Repeats the content and address checks, then posts the report; the button stays disabled
     * until one of the two callbacks re-enables it, so a second request cannot start while one is
     * in flight.
     */
    private void submit() {
        String content = edtReportContent.getText().toString().trim();
        String address = edtDangerAddress.getText().toString().trim();
        if (Utils.isEmpty(content)){
            toast("请输入内容");
        }else if (Utils.isEmpty(address)){
            toast("请输入隐患位置");
        }else {
            showDialog();
            Utils.setDisableButton(btnReportSubmit);
            EasyHttp.post(this)
                    .server(new RequestServer2())
                    .api(new DangerReportApi()
                    .setDangerContent(content)
                    .setPicPath(getImagePath())
                    .setPlace(address)
                    .setSecondType(typeId)
                    .setType(typeStr)
                    .setLevel(level)
                    .setManage(manageType))
                    .request(new OnHttpListener<HttpData<String>>() {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            hideDialog();
                            Utils.setEnableButton(btnReportSubmit);
                            toast("操作成功");
                            finish();
                        }

                        @Override
                        public void onFail(Exception e) {
                            // On failure the form and photos stay in place, so the user can submit
                            // again without re-entering anything.
                            hideDialog();
                            Utils.setEnableButton(btnReportSubmit);
                            toast(e.getMessage());
                        }
                    });
        }

    }

    /**
     * Rebuilds the grid from bmp with a new adapter on each call. Below six photos the column
     * count is the photo count plus one extra cell; from six on it equals the photo count. For
     * example, two photos give three columns and a grid three column widths wide, while six photos
     * give six columns and no extra cell.
     */
    private void loadImage() {
        adapter = new DangerReportAdapter(this);
        int size ;
        if (bmp.size() < 6){
            size = bmp.size() + 1;
        }else {
            size = bmp.size();
        }
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new DangerReportAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                // Frees the bitmap's pixel memory, drops it from bmp, then rebuilds so the column
                // count shrinks with the list.
                bmp.get(position).recycle();
                bmp.remove(position);
                loadImage();
            }
        });
        margin = getResources().getDimension(R.dimen.dp_10);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Cell width is truncated to whole pixels before multiplying, so the grid width is an
        // exact multiple of the column width set below, and NO_STRETCH keeps the columns from
        // widening to fill space.
        params.width = (int) (margin* 8.4f ) *size;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (margin * 8.4f));
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on any cell asks for camera and storage access; the photo popup opens only
                // when every requested permission is granted, and a denial is left to
                // PermissionCallback's own handling.
                XXPermissions.with(getContext())
                        .permission(Permission.CAMERA)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all){
                                    loadPopup();
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                super.onDenied(permissions, never);
                            }
                        });
            }
        });
    }

    /**
     * 弹出选择拍照框
     */
    @Permissions({Permission.CAMERA,Permission.MANAGE_EXTERNAL_STORAGE})
    private void loadPopup() {
        // Offers camera or gallery, and each choice closes the popup after launching.
        // onActivityResult case 0 reads the camera result from ImageUtils.photoFile, and the
        // gallery pick below uses request code 1.
        PhotographPopup popup = new PhotographPopup(this);
        popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
            @Override
            public void setOnTakePhoneListener() {
                ImageUtils.photo(DangerReportActivity.this);
                popup.dismiss();
            }
            @Override
            public void setOnChoiceImgListener() {
                Intent intents = new Intent("android.intent.action.PICK");
                intents.setType("image/*");
                startActivityForResult(intents, 1);
                popup.dismiss();
            }
        });
        popup.isShow(relativeMain);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Both branches open a stream that try-with-resources closes, and decode it into a Bitmap
        // that addPhoto checks for null. A result other than RESULT_OK adds nothing.
        switch (requestCode) {
            case 0:
                // Cancelled captures add nothing.
                if(resultCode == RESULT_OK) {
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(ImageUtils.photoFile))) {
                        addPhoto(BitmapFactory.decodeStream(in));
                    } catch (IOException e) {
                        // A read failure on the camera file is only logged; unlike the gallery
                        // branch, no message is shown.
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if(resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // A pick that returns no Uri adds nothing and shows no message.
                    if (uri != null) {
                        try (InputStream in = getContentResolver().openInputStream(uri)) {
                            addPhoto(BitmapFactory.decodeStream(in));
                        } catch (IOException e) {
                            e.printStackTrace();
                            toast("图片读取失败");
                        }
                    }
                }
                break;
        }
    }
    /**
     * Stores a framed copy of the picture in bmp; a file that is not a picture is reported.
     */
    private void addPhoto(Bitmap bitmap) {
        if (bitmap == null) {
            toast("图片读取失败");
        } else {
            // Framing uses the source's own width and height, and only the framed copy goes into
            // bmp, so it is what the grid shows and what getImagePath encodes.
            Bitmap bitmap1 = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap,0);
            bmp.add(bitmap1);
            loadImage();
        }
    }

    /**
     * 图片转Base64字符串
     */
    private String getImagePath() {
        System.out.println("-------------getImagePath");
        // Each bitmap becomes a jpeg data-URI prefix, its base64 text and a trailing '#', joined
        // in bmp order: two photos give data:image/jpeg;base64,AAA#data:image/jpeg;base64,BBB#,
        // and no photos give an empty string. Base64.DEFAULT wraps lines, so the text contains
        // newlines. Bitmaps whose byte conversion returns null are skipped.
        String picture = "";
        if (bmp != null) {
            for (int i = 0; i < bmp.size(); i++) {
                byte[] imageData = ImageUtils.getBitmapByte(bmp.get(i));
                if (imageData != null) {
                    String path = Base64.encodeToString(imageData, Base64.DEFAULT);
                    picture += "data:image/jpeg;base64,"+path+"#";

                }
            }
        }
        return picture;
    }

}
