/*
 * Collects a hazard report (description, location, a category chosen from a popup, a level from
 * radio buttons and up to six photos) and sends it through DangerReportPresenter. Camera or
 * gallery photos arrive in onActivityResult, are framed, kept in bmp, and the grid is rebuilt by
 * loadImage after every add or delete. On submit the text fields are checked in order, the button
 * is disabled and a map of fields, with all photos as Base64 data URIs, is sent. initData or
 * failed then re-enables the button and closes the progress dialog, and a SUCCESS state closes the
 * screen.
 */
package com.zalnonor.security.ui.employee;

import android.Manifest;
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
import com.zalnonor.security.bean.SecurityDangerBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.DangerReportContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.PhotographPopup;
import com.zalnonor.security.popu.QualityPopuWindow;
import com.zalnonor.security.present.DangerReportPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.ImageBitmap;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc: 隐患上报
 */
public class DangerReportActivity extends BaseActivity implements DangerReportContract.View {
    private static final int RC_CAMERA = 100;
    private NBToolBar toolbar;
    private MEditText edtReportContent;
    private MyGridView gridView;
    private MButton btnReportSubmit;
    private DangerReportAdapter adapter;
    /**
     * Set in loadImage from the margin_10 dimension and scaled by 8.4 to give one grid column
     * width.
     */
    private float margin = 0;
    /**
     * Framed photos in the order they were added; this list is both what the grid shows and what
     * getImagePath encodes, and taps on the grid stop opening the picker once it holds six.
     */
    private List<Bitmap> bmp = new ArrayList<>();
    private RelativeLayout relativeMain;
    private MEditText edtDangerAddress;
    private RelativeLayout layoutDanger;
    /**
     * Report type from the launching intent; it is sent as "type" and also handed to
     * QualityPopuWindow when the category popup is built.
     */
    private String type;
    private MTextView tvDangerSecurity;
    private RadioGroup rgpDanger;
    private RadioButton rbtDangerCompany, rbtDangerDepart, rbtDangerGroup;
    /**
     * Starts as "0", the same value the department button sets, so a report sent without touching
     * the radio group goes out with that level.
     */
    private String level = "0";
    /**
     * Id of the category picked in the popup; null until a pick is made.
     */
    private String typeId;
    private View bottomView;
    private DangerReportContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_report_older);
        initView();
        // Runs after initView because it needs the toolbar and bottom view that initView looks up.
        setChangeTranslucentColor(toolbar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        toolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        edtReportContent = (MEditText) findViewById(R.id.edt_report_content);
        gridView = (MyGridView) findViewById(R.id.report_gridview);
        btnReportSubmit = (MButton) findViewById(R.id.btn_report_submit);
        relativeMain = (RelativeLayout) findViewById(R.id.relative_main);
        edtDangerAddress = (MEditText) findViewById(R.id.edt_danger_address);
        layoutDanger = (RelativeLayout) findViewById(R.id.layout_danger_down);
        tvDangerSecurity = (MTextView) findViewById(R.id.tv_danger_security);
        rgpDanger = (RadioGroup) findViewById(R.id.rgp_danger);
        rbtDangerCompany = (RadioButton) findViewById(R.id.rbt_danger_company);
        rbtDangerDepart = (RadioButton) findViewById(R.id.rbt_danger_depart);
        rbtDangerGroup = (RadioButton) findViewById(R.id.rbt_danger_group);
        bottomView = findViewById(R.id.nav);
        type = getIntent().getStringExtra("type");
        // Both branches hide the group button, so only the company and department levels can be
        // chosen whatever type holds.
        if (type.equals("1")) {
            rbtDangerGroup.setVisibility(View.GONE);
        } else {
            rbtDangerGroup.setVisibility(View.GONE);
        }
        toolbar.setMainTitle("隐患上报");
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
                // Maps each button to the level string sent with the report: company gives "1",
                // department "0", group "2"; any other id leaves level unchanged.
                switch (checkedId) {
                    case R.id.rbt_danger_company:
                        level = "1";
                        break;
                    case R.id.rbt_danger_depart:
                        level = "0";
                        break;
                    case R.id.rbt_danger_group:
                        level = "2";
                        break;
                }
            }
        });
        btnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnReportSubmit, Constant.SECOND)) {
                    String strContent = edtReportContent.getText().toString().trim();
                    String strAddrres = edtDangerAddress.getText().toString().trim();
                    String strDanger = tvDangerSecurity.getText().toString().trim();
                    // Checks run in order and only the first empty field is reported; the hazard
                    // check reads the label text that the popup callback fills in.
                    if (Utils.isStringEmpty(strContent)) {
                        displayToast("请输入隐患信息");
                    } else if (Utils.isStringEmpty(strAddrres)) {
                        displayToast("请输入隐患位置");
                    } else if (Utils.isStringEmpty(strDanger)) {
                        displayToast("请选择隐患");
                    } else {
                        submit();
                    }
                }
            }
        });
        // First build runs with an empty photo list, which gives a grid of one column.
        loadImage();
        layoutDanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(layoutDanger, Constant.SECOND)) {
                    // A new popup is built on each tap; its callback stores the chosen id in
                    // typeId and shows the name in the label the submit check reads.
                    final QualityPopuWindow popup = new QualityPopuWindow(DangerReportActivity.this, type);
                    popup.setOnItemClickListener(new QualityPopuWindow.PublicCallBack() {
                        @Override
                        public void setOnClickListener(SecurityDangerBean.DataBean entity) {
                            typeId = entity.getId();
                            tvDangerSecurity.setText(entity.getName());
                        }
                    });
                    popup.isShow(layoutDanger);
                }
            }
        });
    }

    /**
     * 加载图片显示
     */
    private void loadImage() {
        // Rebuilt from scratch on every call, so each add or delete replaces the adapter, its
        // delete listener and the grid's click listener.
        adapter = new DangerReportAdapter(this);
        int size = 0;
        // Column count is one more than the photo count while under six and equal to it at six:
        // two photos give three columns, six photos give six.
        if (bmp.size() < 6)
            size = bmp.size() + 1;
        else
            size = bmp.size();
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new DangerReportAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                // The bitmap is recycled before it leaves the list, then the grid is rebuilt so
                // its column count and width follow the new size.
                bmp.get(position).recycle();
                bmp.remove(position);
                loadImage();
            }
        });
        margin = getResources().getDimension(R.dimen.margin_10);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Width is the column count times one column width, and NO_STRETCH keeps each column at
        // that size; if margin resolves to 20 px, a column is 168 px and three columns make 504
        // px.
        int width = size * (int) (margin * 8.4f);
        params.width = width;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (margin * 8.4f));
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any cell opens the photo picker while fewer than six photos are present.
                if (bmp.size() < 6) {
                    checkPermission();
                }
            }
        });
    }

    @IPermission(RC_CAMERA)
    private void checkPermission() {
        // Camera and storage permission must both be granted before the photo popup appears;
        // otherwise both are requested under RC_CAMERA.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionManager.hasPermissions(this, perms)) {
            final PhotographPopup popup = new PhotographPopup(this);
            popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
                @Override
                public void setOnTakePhoneListener() {
                    ImageUtils.photo(DangerReportActivity.this);
                    popup.dismiss();
                }

                @Override
                public void setOnChoiceImgListener() {
                    Intent intents = new Intent(Intent.ACTION_PICK);
                    intents.setType("image/*");
                    // Request code 1 routes the picked image to the gallery branch of
                    // onActivityResult.
                    startActivityForResult(intents, 1);
                    popup.dismiss();
                }
            });
            popup.isShow(relativeMain);
        } else {
            PermissionManager.requestPermissions(this, RC_CAMERA, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 0 reads the captured image from ImageUtils.photoFile through a file
            // Uri; try-with-resources closes the stream on every path.
            case 0:
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = null;
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(ImageUtils.photoFile))) {
                        bitmap = BitmapFactory.decodeStream(in);
                        // The decoded image is framed at its own width and height, appended to
                        // bmp, and the grid rebuilt so the new photo shows.
                        bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0);
                        bmp.add(bitmap);
                        loadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Bitmap bitmap = null;
                        try (InputStream in = getContentResolver().openInputStream(uri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                            // An image that BitmapFactory cannot decode is dropped; break leaves
                            // the switch after the stream is closed, so nothing is added.
                            if (bitmap == null) {
                                break;
                            }
                            bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0);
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
        // Re-enables the button that submit disabled, so the user can retry after the error toast.
        Utils.setEnableButton(btnReportSubmit);
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * 隐患上报提交请求
     */
    private void submit() {
        showProgressDialog();
        // The button stays disabled until initData or failed re-enables it, which blocks duplicate
        // submissions.
        Utils.setDisableButton(btnReportSubmit);
        String content = edtReportContent.getText().toString().trim();
        String address = edtDangerAddress.getText().toString().trim();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        // Keys are the request fields handed to the presenter; picPath carries every photo joined
        // by getImagePath and secondType the category id from the popup.
        map.put("memberId", user.getMemberId());
        map.put("dangerContent", content);
        map.put("picPath", getImagePath());
        map.put("place", address);
        map.put("secondType", typeId);
        map.put("type", type);
        map.put("level", level);
        // A new presenter is created on every submit and replaces whatever setPresenter stored.
        presenter = new DangerReportPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // The button is re-enabled in every outcome; only a SUCCESS state shows the server message
        // and closes the screen, while null or any other state just closes the dialog.
        Utils.setEnableButton(btnReportSubmit);
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(bean.getMessage());
            finish();
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(DangerReportContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 将所有图片拼接为以"#"分隔的Base64数据
     */
    private String getImagePath() {
        // Each photo that ImageUtils.getBitmapByte turns into bytes becomes a JPEG data URI
        // followed by "#"; photos A and B give
        // "data:image/jpeg;base64,A#data:image/jpeg;base64,B#", and an empty list gives an empty
        // string.
        String picture = "";
        if (bmp != null) {
            for (int i = 0; i < bmp.size(); i++) {
                byte[] imageData = ImageUtils.getBitmapByte(bmp.get(i));
                if (imageData != null) {
                    // Base64.DEFAULT wraps its output into lines, so each encoded image can
                    // contain newline characters.
                    String path = Base64.encodeToString(imageData, Base64.DEFAULT);
                    picture = picture + "data:image/jpeg;base64," + path + "#";
                }
            }
        }
        return picture;
    }
}
