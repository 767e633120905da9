/*
 * Collects a major-risk report made of a description, photos from the camera or the gallery, risk
 * categories chosen in MajorHiddenDangerTwoTypeListActivity, and a level from a radio group, then
 * hands them to the presenter. The category tree is fetched through getTwoData, arrives in
 * initTwoData and is cached in mData. It then travels to and from the picker under request code
 * RC_CAMERA, and onActivityResult rebuilds the content, type and affect strings from it. Photos
 * live in bmp, and loadImage rebuilds the grid after each add or delete. submit disables the
 * button until initData or failed re-enables it.
 */
package com.zalnonor.security.ui.employee;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zalnonor.permissionsdk.PermissionManager;
import com.zalnonor.permissionsdk.annotation.IPermission;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.DangerReportAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MajorHiddenDangerTwoBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.MajorHiddenTreatContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.PhotographPopup;
import com.zalnonor.security.present.MajorHiddenTreatPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.ImageBitmap;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 隐患上报
 */
public class MajorHiddenTreatActivity extends BaseActivity implements MajorHiddenTreatContract.View {
    /**
     * Serves two purposes: it is the permission request code and the request code of the category
     * picker, which onActivityResult handles as case 100.
     */
    private static final int RC_CAMERA = 100;
    private NBToolBar toolbar;
    private MyGridView gridView;
    private MButton btnReportSubmit;
    private MTextView tvDangerSecurity;
    private RelativeLayout layoutDanger;
    private MEditText edtReportContent;
    private RelativeLayout relativeMain;
    private DangerReportAdapter adapter;
    /**
     * Set in loadImage from R.dimen.margin_10; each grid column is 8.4 times this value.
     */
    private float margin = 0;
    /**
     * Photos in the order they were added; they are recycled when deleted and base64-encoded on
     * submit.
     */
    private List<Bitmap> bmp = new ArrayList<>();
    private MajorHiddenTreatContract.Presenter presenter;
    /**
     * Null until the first successful fetch; afterwards it holds the list returned by the picker,
     * so checked flags carry over when the picker is reopened.
     */
    private List<MajorHiddenDangerTwoBean.DataBean> mData;
    private RadioGroup rgpDanger;
    private RadioButton rbtDangerCompany, rbtDangerDepart, rbtDangerGroup;
    private MTextView tvIsopen;
    /**
     * "1" is the value the radio listener gives for rbt_danger_depart, and it is sent if the group
     * is never changed.
     */
    private String level = "1";
    /**
     * Display text for tvDangerSecurity, rebuilt together with type and affect on every picker
     * result.
     */
    private String content = "";
    /**
     * Comma-separated ids of the checked first-level items.
     */
    private String type = "";
    /**
     * Comma-separated ids of the checked second-level items.
     */
    private String affect = "";
    private boolean isOpen = false;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_hidden_treat);
        // initView must run first, since it assigns toolbar and bottomView.
        initView();
        setChangeTranslucentColor(toolbar,bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    /**
     * 初始化控件
     */
    private void initView() {
        toolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        edtReportContent = (MEditText) findViewById(R.id.edt_report_content);
        gridView = (MyGridView) findViewById(R.id.report_gridview);
        btnReportSubmit = (MButton) findViewById(R.id.btn_report_submit);
        relativeMain = (RelativeLayout) findViewById(R.id.relative_main);
        layoutDanger = (RelativeLayout) findViewById(R.id.layout_danger_down);
        tvDangerSecurity = (MTextView) findViewById(R.id.tv_danger_security);
        tvIsopen = (MTextView) findViewById(R.id.tv_isopen);
        rgpDanger = (RadioGroup) findViewById(R.id.rgp_danger);
        rbtDangerCompany = (RadioButton) findViewById(R.id.rbt_danger_company);
        rbtDangerDepart = (RadioButton) findViewById(R.id.rbt_danger_depart);
        rbtDangerGroup = (RadioButton) findViewById(R.id.rbt_danger_group);
        bottomView=findViewById(R.id.nav);
        toolbar.setMainTitle("重大风险上报");
        toolbar.setHideRightText();
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgpDanger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The values do not follow the button order: company is 2, depart is 1 and group
                // is 3. An unlisted id leaves level unchanged.
                switch (checkedId) {
                    case R.id.rbt_danger_company:
                        level = "2";
                        break;
                    case R.id.rbt_danger_depart:
                        level = "1";
                        break;
                    case R.id.rbt_danger_group:
                        level = "3";
                        break;
                }
            }
        });
        btnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within Constant.SECOND are ignored.
                if (Utils.isFastDoubleClick(btnReportSubmit, Constant.SECOND)) {
                    return;
                }
                String strContent = edtReportContent.getText().toString().trim();
                String strDanger = tvDangerSecurity.getText().toString().trim();
                // Text is checked before category; strDanger is non-empty only after a picker
                // result has set the text.
                if (Utils.isStringEmpty(strContent)) {
                    displayToast("请输入隐患信息");
                    return;
                }
                if (Utils.isStringEmpty(strDanger)) {
                    displayToast("请选择隐患");
                    return;
                }
                submit();
            }
        });
        // With bmp empty the grid gets one column.
        loadImage();
        tvDangerSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick(tvDangerSecurity, Constant.SECOND)) {
                    return;
                }
                // The first tap only starts the fetch, and the picker opens from initTwoData on
                // success. Later taps reuse mData with its checked flags.
                if (mData == null) {
                    getTwoData();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) mData);
                    intent.setClass(MajorHiddenTreatActivity.this, MajorHiddenDangerTwoTypeListActivity.class);
                    startActivityForResult(intent, RC_CAMERA);
                }
            }
        });
        tvIsopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick(tvIsopen, Constant.SECOND)) {
                    return;
                }
                // Toggles between three lines and 999 lines, which effectively means unlimited.
                if (isOpen) {
                    tvDangerSecurity.setMaxLines(3);
                    tvIsopen.setText("展开");
                    isOpen = false;
                } else {
                    tvDangerSecurity.setMaxLines(999);
                    tvIsopen.setText("收起");
                    isOpen = true;
                }
            }
        });
        presenter = new MajorHiddenTreatPresenter(this);
    }

    private void loadImage() {
        // Each call builds a new adapter, so this method works as a full refresh after any change
        // to bmp.
        adapter = new DangerReportAdapter(this);
        int i;
        // While fewer than six photos exist, the grid gets one more column than there are photos;
        // from six on, it matches the count. For example, 2 photos give 3 columns and 6 photos
        // give 6.
        if (bmp.size() < 6) {
            i = (bmp.size() + 1);
        } else {
            i = bmp.size();
        }
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new DangerReportAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                // The bitmap is recycled before removal, so it must not be used afterwards; the
                // grid is then rebuilt from the shortened list.
                bmp.get(position).recycle();
                bmp.remove(position);
                loadImage();
            }
        });
        margin = getResources().getDimension(R.dimen.margin_10);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Width is the column count times the truncated column width. For example, a margin of
        // 20px gives 168px columns, and 3 columns make a 504px grid.
        params.width = i * (int) (margin * 8.4f);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (margin * 8.4f));
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(i);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on any cell, whatever its position, starts the permission check and then
                // the photo popup.
                checkPermission();
            }
        });
    }

    /**
     * Tagged with the same code that is passed to requestPermissions below.
     */
    @IPermission(RC_CAMERA)
    private void checkPermission() {
        // Both camera and external-storage write access must be granted before the popup is shown.
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionManager.hasPermissions(this, perms)) {
            /**拍照或从相册选择*/
            PhotographPopup popup = new PhotographPopup(this);
            popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
                @Override
                public void setOnTakePhoneListener() {
                    // The result returns with request code 0, and that branch reads the image from
                    // ImageUtils.photoFile.
                    ImageUtils.photo(MajorHiddenTreatActivity.this);
                    popup.dismiss();
                }

                @Override
                public void setOnChoiceImgListener() {
                    Intent intents = new Intent(Intent.ACTION_PICK);
                    intents.setType("image/*");
                    // Handled by the second switch in onActivityResult.
                    startActivityForResult(intents, 1);
                    popup.dismiss();
                }
            });
            popup.isShow(relativeMain);
        } else {
            PermissionManager.requestPermissions(MajorHiddenTreatActivity.this, RC_CAMERA, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two separate switches are used: the first handles camera (0) and picker (100) results,
        // the second handles gallery (1) results. A code matches at most one case.
        switch (requestCode) {
            //拍照
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(ImageUtils.photoFile))) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // The framed copy is what gets stored and later uploaded.
                        bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0.0F);
                        bmp.add(bitmap);
                        loadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    // The returned list replaces mData, so the next picker launch shows the same
                    // selections.
                    mData = (List<MajorHiddenDangerTwoBean.DataBean>) data.getSerializableExtra("data_return");
                    content = "";
                    type = "";
                    affect = "";
                    // Example: parent A (id 5) is checked with children x (id 7) and y (id 8)
                    // checked. content becomes "A:\nx,y\n", type becomes "5" and affect becomes
                    // "7,8". If no child is checked, the substring removes the "\n" after the
                    // colon and then adds it back, giving "A:\n".
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isChecked()) {//一级菜单选中
                            content = content + mData.get(i).getName() + ":" + "\n";
                            type = type + mData.get(i).getId() + ",";
                            for (int j = 0; j < mData.get(i).getChildList().size(); j++) {
                                if (mData.get(i).getChildList().get(j).isChildChecked()) {//二级菜单选中
                                    content = content + mData.get(i).getChildList().get(j).getName() + ",";
                                    affect = affect + mData.get(i).getChildList().get(j).getId() + ",";
                                }
                            }
                            content = content.substring(0, content.length() - 1) + "\n";
                        }
                    }
                    // Trims the trailing comma only when something was appended, so an empty
                    // selection stays "".
                    if (affect.length() > 0) {
                        affect = affect.substring(0, affect.length() - 1);
                    }
                    if (type.length() > 0) {
                        type = type.substring(0, type.length() - 1);
                    }
                    tvDangerSecurity.setText(content);
                    // The expand toggle is shown only when the text exceeds three lines; either
                    // way the text is collapsed to three lines.
                    if (tvDangerSecurity.getLineCount() > 3) {
                        tvIsopen.setVisibility(View.VISIBLE);
                        tvDangerSecurity.setMaxLines(3);
                    } else {
                        tvIsopen.setVisibility(View.GONE);
                        tvDangerSecurity.setMaxLines(3);
                    }

                }
                break;
        }
        switch (requestCode) {
            //相册
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // try-with-resources closes the stream even when decoding fails.
                        try (InputStream in = getContentResolver().openInputStream(uri)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0.0F);
                            bmp.add(bitmap);
                            loadImage();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void failed(String failed) {
        // Reverses what submit set up: the button is re-enabled, the dialog closed and the error
        // shown.
        Utils.setEnableButton(btnReportSubmit);
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * The button stays disabled until initData or failed re-enables it.
     */
    private void submit() {
        showProgressDialog();
        /**防止多次点击*/
        Utils.setDisableButton(btnReportSubmit);
        String content = edtReportContent.getText().toString().trim();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        // The member id comes from the user stored in BaseApplication.
        map.put("memberId", user.getMemberId());
        map.put("dangerContent", content);
        // All photos are packed into one string; see getImagePath for the format.
        map.put("picPath", getImagePath());
        map.put("type", type);
        map.put("affect", affect);
        map.put("level", level);
        presenter.getData(map);
    }

    private void getTwoData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The response arrives in initTwoData.
        map.put("type", "113");
        presenter.getTwoData(map);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // The button is re-enabled first, whatever the outcome. Only a SUCCESS state closes the
        // screen; any other state shows the server message and keeps the form, and a null bean
        // just closes the dialog.
        Utils.setEnableButton(btnReportSubmit);
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(bean.getMessage());
            finish();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initTwoData(MajorHiddenDangerTwoBean bean) {
        // On success the list is cached and the picker opened. On failure mData stays null, so the
        // next tap on tvDangerSecurity fetches again.
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(bean.getMessage());
            mData = bean.getData();
            Intent intent = new Intent();
            intent.putExtra("data", (Serializable) mData);
            intent.setClass(this, MajorHiddenDangerTwoTypeListActivity.class);
            startActivityForResult(intent, RC_CAMERA);
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(MajorHiddenTreatContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 上传的多张图片
     *
     * @return 多张图片
     */
    private String getImagePath() {
        // Each image becomes "data:image/jpeg;base64,<data>#", so the result ends with '#' and is
        // "" when there are no photos. Base64.DEFAULT inserts line breaks into the encoded text,
        // and images whose bytes come back null are skipped.
        String picture = "";
        if (bmp != null) {
            for (int i = 0; i < bmp.size(); i++) {
                byte[] imageData = ImageUtils.getBitmapByte(bmp.get(i));
                if (imageData != null) {
                    String path = Base64.encodeToString(imageData, Base64.DEFAULT);
                    picture = picture + "data:image/jpeg;base64," + path + "#";
                }
            }
        }
        return picture;
    }

}
