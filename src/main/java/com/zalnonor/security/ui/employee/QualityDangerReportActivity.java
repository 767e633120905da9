/*
 * Lets an employee report a material-quality hazard as text plus up to six photos. Photos are
 * taken with the camera or picked from the gallery after a permission check, framed, kept in
 * memory in bmp, and shown in a grid that loadImage rebuilds after every add or delete. On submit,
 * the text and all photos, encoded as Base64 data strings joined by "#", go to a presenter created
 * for that request. The submit button stays disabled until initData or failed reports back, and a
 * successful response closes the screen.
 */
package com.zalnonor.security.ui.employee;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.zalnonor.permissionsdk.PermissionManager;
import com.zalnonor.permissionsdk.annotation.IPermission;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.DangerReportAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QualityDangerReportContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.popu.PhotographPopup;
import com.zalnonor.security.present.QualityDangerReportPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.ImageBitmap;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QualityDangerReportActivity extends BaseActivity implements QualityDangerReportContract.View {
    private NBToolBar toolbar;
    private MEditText edtReportContent;
    private MyGridView gridView;
    private MButton btnReportSubmit;
    private RelativeLayout relativeMain;
    private DangerReportAdapter adapter;
    private QualityDangerReportContract.Presenter presenter;
    /**
     * Cell size unit in pixels, read from a dimension resource each time the grid is rebuilt.
     */
    private float margin = 0;
    /**
     * Framed photos in the order they were added; the same order is used in the grid and in the
     * upload string.
     */
    private List<Bitmap> bmp = new ArrayList<>();
    private String level = "0";
    private View bottomView;
    private static final int RC_CAMERA = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_danger_report);
        initView();
        // Called after initView because toolbar and bottomView are only assigned there.
        setChangeTranslucentColor(toolbar, bottomView, ContextCompat.getColor(QualityDangerReportActivity.this, R.color.color_8bbc));
    }

    private void initView() {
        toolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        edtReportContent = (MEditText) findViewById(R.id.edt_report_content);
        gridView = (MyGridView) findViewById(R.id.report_gridview);
        btnReportSubmit = (MButton) findViewById(R.id.btn_report_submit);
        relativeMain = (RelativeLayout) findViewById(R.id.relative_main);
        bottomView = findViewById(R.id.nav);

        //标题栏
        toolbar.setMainTitle("物资质量隐患上报");
        toolbar.setHideRightText();
        //返回按钮
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick(btnReportSubmit, Constant.SECOND)) {
                    String strContent = edtReportContent.getText().toString().trim();
                    // An empty hazard text blocks submission; photos are optional.
                    if (Utils.isStringEmpty(strContent)) {
                        displayToast("请输入隐患信息");
                    } else {
                        submit();
                    }
                }

            }
        });

        loadImage();
    }

    private void loadImage() {
        // A new adapter is made on every rebuild, so the grid always reflects the current contents
        // of bmp.
        adapter = new DangerReportAdapter(QualityDangerReportActivity.this);

        int num = 0;
        //未满六张图片时多留一个添加位
        if (bmp.size() < 6) {
            // For example, three photos give four cells: three photos plus the add slot; at six
            // photos there is no add slot.
            num = bmp.size() + 1;
        } else {
            num = bmp.size();
        }
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new DangerReportAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                //回收内存
                bmp.get(position).recycle();
                //根据集合删除
                bmp.remove(position);
                // Rebuilding after the removal recomputes the cell count and grid width for the
                // shorter list.
                loadImage();
            }
        });
        margin = getResources().getDimension(R.dimen.margin_10);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Each column is margin × 8.4 pixels; with a margin of 20 px and four cells, the grid is 4
        // × 168 = 672 px wide.
        int witd = num * (int) (margin * 8.4f);
        params.width = witd;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (margin * 8.4f));
        // NO_STRETCH keeps every column at the fixed width set above instead of spreading them
        // across the row.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(num);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any cell, photo or add slot, opens the chooser while fewer than six photos are present.
                if (bmp.size() < 6) {
                    checkPermission();
                }
            }
        });
    }

    /**
     * 检查相机权限
     */
    @IPermission(RC_CAMERA)
    private void checkPermission() {
        // Both camera and storage access must be granted before the photo chooser is shown.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionManager.hasPermissions(this, perms)) {
            final PhotographPopup popup = new PhotographPopup(QualityDangerReportActivity.this);
            popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
                @Override
                public void setOnTakePhoneListener() {
                    // The captured photo is read back in onActivityResult case 0 from
                    // ImageUtils.photoFile.
                    ImageUtils.photo(QualityDangerReportActivity.this);
                    popup.dismiss();
                }

                @Override
                public void setOnChoiceImgListener() {
                    Intent intents = new Intent(Intent.ACTION_PICK);
                    intents.setType("image/*");
                    // Request code 1 routes the picked image to case 1 of onActivityResult.
                    startActivityForResult(intents, 1);
                    popup.dismiss();
                }
            });
            popup.isShow(relativeMain);
        } else {
            // Without both permissions, a request is made with RC_CAMERA instead, and the chooser
            // is not shown.
            PermissionManager.requestPermissions(this, RC_CAMERA, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        Bitmap bitmap;
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    try {
                        // The camera path decodes the file at ImageUtils.photoFile rather than the
                        // result intent.
                        bitmap = ImageUtils.decode(this, Uri.fromFile(ImageUtils.photoFile));
                        //给图片加边框
                        bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0.0f);
                        // Each new photo is framed, appended to the end of bmp and the grid is
                        // rebuilt.
                        bmp.add(bitmap);
                        loadImage();
                    } catch (FileNotFoundException e) {
                        // A decode failure is only logged, so bmp and the grid stay as they were.
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                    if (uri != null) {
                        try {
                            bitmap = ImageUtils.decode(this, uri);
                            // A picked image that cannot be decoded is dropped without changing
                            // the list.
                            if (bitmap == null) {
                                break;
                            }
                            //给图片加边框
                            bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0.0f);
                            bmp.add(bitmap);
                            loadImage();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void failed(String failed) {
        // The button is re-enabled so the user can retry after an error.
        Utils.setEnableButton(btnReportSubmit);
        dismisProgressDialog();
        displayToast(failed);
    }

    private void submit() {
        showProgressDialog();
        // Disabled until initData or failed answers, so a second submit cannot start while one is
        // pending.
        Utils.setDisableButton(btnReportSubmit);
        String content = edtReportContent.getText().toString().trim();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", bean.getMemberId());
        map.put("dangerContent", content);
        // All photos go in a single field; see getImagePath for the format.
        map.put("picPath", getImagePath());
        // A fresh presenter is built for every submission, which replaces any one set through
        // setPresenter.
        presenter = new QualityDangerReportPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(HandleMessageBean listBean) {
        // The button is re-enabled for every outcome; only a success state closes the screen.
        Utils.setEnableButton(btnReportSubmit);
        if (listBean == null) {
            dismisProgressDialog();
        } else if (listBean.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(listBean.getMessage());
            finish();
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(QualityDangerReportContract.Presenter presenter) {
        this.presenter = presenter;
    }

    //把图片拼成Base64数据串
    private String getImagePath() {
        // With two photos the result is "data:image/jpeg;base64,AAA#data:image/jpeg;base64,BBB#",
        // with a trailing "#"; with no photos it stays "".
        String picture = "";
        if (bmp != null) {
            for (int i = 0; i < bmp.size(); i++) {
                byte[] b;
                String str = "";
                b = ImageUtils.getBitmapByte(bmp.get(i));
                if (b != null) {
                    // Base64.DEFAULT wraps the output in lines of 76 characters, so each encoded
                    // photo contains line breaks.
                    str = Base64.encodeToString(b, Base64.DEFAULT);
                    // A photo whose bytes come back null is skipped, so the string can hold fewer
                    // entries than bmp.
                    picture = picture + "data:image/jpeg;base64," + str + "#";
                }
            }
        }
        return picture;
    }
}
