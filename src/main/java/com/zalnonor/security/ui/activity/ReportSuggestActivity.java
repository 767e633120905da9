/*
 * Collects a written suggestion plus picked images and posts them to the server as a single
 * report. Images come from the camera or the gallery through a popup shown only after camera and
 * storage permissions are granted. onActivityResult decodes each result, frames it and appends it
 * to bmp, then calls loadImage, which rebuilds the one-row grid from bmp. On submit, getImagePath
 * turns every bitmap into a Base64 data URI, and the URIs are joined by '#' into one string sent
 * with the text.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.XXPermissions;
import com.zalnonor.security.R;
import com.zalnonor.security.aop.Permissions;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ReportSuggestApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.other.PermissionCallback;
import com.zalnonor.security.ui.adapter.DangerReportAdapter;
import com.zalnonor.security.ui.popup.PhotographPopup;
import com.zalnonor.security.utils.ImageBitmap;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 安全建议上报
 */

public class ReportSuggestActivity extends AppActivity {
    private TitleBar nbToolbar;
    private RelativeLayout relativeMain;
    private EditText edtSuggestContent;
    private MyGridView gridView;
    private RadioGroup rgpSuggest;
    private RadioButton rbtSuggestDepart, rbtSuggestCompany, rbtSuggestGroup;
    private Button btnSuggestSubmit;
    private static final int RC_CAMERA = 100;
    private DangerReportAdapter adapter;
    /**
     * Picked images in the order added. Deleted ones are recycled and removed, and the grid is
     * rebuilt after each change.
     */
    private List<Bitmap> bmp = new ArrayList<Bitmap>();
    /**
     * Pixel value of dp_10, used as the unit for grid cell width.
     */
    private float margin = 0.0f;
    private String type = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView() {
        relativeMain = (RelativeLayout) findViewById(R.id.relative_main);
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        edtSuggestContent = (EditText) findViewById(R.id.edt_suggest_content);
        gridView = (MyGridView) findViewById(R.id.suggest_gridview);
        rgpSuggest = (RadioGroup) findViewById(R.id.rgp_suggest);
        rbtSuggestDepart = (RadioButton) findViewById(R.id.rbt_suggest_depart);
        rbtSuggestCompany = (RadioButton) findViewById(R.id.rbt_suggest_company);
        rbtSuggestGroup = (RadioButton) findViewById(R.id.rbt_suggest_group);
        btnSuggestSubmit = (Button) findViewById(R.id.btn_suggest_submit);
        nbToolbar.setTitle("建议上报");

        btnSuggestSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                String content = edtSuggestContent.getText().toString().trim();
                // The content is trimmed first, so text made only of spaces is rejected.
                if (Utils.isStringEmpty(content)) {
                    toast("请输入上报内容");
                    return;
                }
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        loadImage();
    }

    private void submit() {
        showDialog();
        // The button stays disabled while the request runs and is enabled again on both success
        // and failure.
        Utils.setDisableButton(btnSuggestSubmit);
        String content = edtSuggestContent.getText().toString().trim();
        EasyHttp.post(this).server(new RequestServer2())
                .api(new ReportSuggestApi()
                        .setContent(content)
                        .setPicPath(getImagePath()))
        .request(new OnHttpListener<HttpData<String>>() {
            @Override
            public void onSucceed(HttpData<String> data) {
                hideDialog();
                Utils.setEnableButton(btnSuggestSubmit);
                toast("操作成功");
                finish();
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                Utils.setEnableButton(btnSuggestSubmit);
                toast(e.getMessage());
            }
        });
    }

    /**
     * Rebuilds the adapter and grid geometry from bmp. It runs at start and after every add or
     * delete.
     */
    private void loadImage() {
        adapter = new DangerReportAdapter(this);
        int size;
        // Adds one extra cell while there are fewer than 6 images: 2 images give 3 cells, while 6
        // or more give exactly one per image.
        if (bmp.size() < 6) {
            size = bmp.size() + 1;
        } else {
            size = bmp.size();
        }
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new DangerReportAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                // The bitmap is recycled before its slot is removed, and the grid is then rebuilt
                // so cell count and width match.
                bmp.get(position).recycle();
                bmp.remove(position);
                loadImage();
            }
        });
        this.margin = getResources().getDimension(R.dimen.dp_10);
        ViewGroup.LayoutParams params = this.gridView.getLayoutParams();
        // Each cell is (int)(8.4 × margin) wide and the grid is that times the cell count. For
        // example, with margin 30 px a cell is 252 px, so 3 cells make 756 px.
        params.width = (int) (8.4F * this.margin) * size;
        this.gridView.setLayoutParams(params);
        this.gridView.setColumnWidth((int) (8.4F * this.margin));
        // Mode 0 is GridView.NO_STRETCH, so the columns keep the fixed width set above.
        this.gridView.setStretchMode(0);
        // One column per cell keeps every image in a single row.
        this.gridView.setNumColumns(size);
        this.gridView.setAdapter(adapter);
        // Any cell tap asks for permissions, and the popup opens only when all of them are
        // granted.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                XXPermissions.with(getContext())
                        .permission("android.permission.CAMERA")
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new PermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    loadPopup();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Denial handling is left to the PermissionCallback base class.
                                super.onDenied(permissions, never);
                            }
                        });
            }
        });
    }

    @Permissions({"android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE"})
    private void loadPopup() {
        PhotographPopup popup = new PhotographPopup(this.getActivity());
        popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
            @Override
            public void setOnTakePhoneListener() {
                // onActivityResult's case 0 reads the captured image back from
                // ImageUtils.photoFile.
                ImageUtils.photo(ReportSuggestActivity.this.getActivity());
                popup.dismiss();
            }

            @Override
            public void setOnChoiceImgListener() {
                // Request code 1 matches the gallery case in onActivityResult, which reads the
                // picked URI.
                Intent intents = new Intent("android.intent.action.PICK");
                intents.setType("image/*");
                startActivityForResult(intents, 1);
                popup.dismiss();
            }
        });
        // The popup is shown against the root layout.
        popup.isShow(this.relativeMain);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo;
        Uri uri;
        // Code 0 reads the camera file and code 1 reads the gallery URI. Both frame the bitmap at
        // its own size, append it and rebuild the grid.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    try {
                        // try-with-resources closes the stream before the bitmap is framed.
                        try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(ImageUtils.photoFile))) {
                            photo = BitmapFactory.decodeStream(in);
                        }
                        photo = ImageBitmap.createFramedPhoto(photo.getWidth(), photo.getHeight(), photo, 0);
                        bmp.add(photo);
                        loadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // A gallery result without a URI adds nothing.
                    uri = data.getData();
                    if (uri != null) {
                        try {
                            try (InputStream in = getContentResolver().openInputStream(uri)) {
                                photo = BitmapFactory.decodeStream(in);
                            }
                            // Content that does not decode to a bitmap is skipped without touching
                            // the grid.
                            if (photo == null) {
                                break;
                            }
                            photo = ImageBitmap.createFramedPhoto(photo.getWidth(), photo.getHeight(), photo, 0);
                            bmp.add(photo);
                            loadImage();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Encodes each bitmap's bytes with Base64.DEFAULT, which inserts line breaks, and adds a jpeg
     * data-URI prefix and a trailing '#'. Two images give "data:…A#data:…B#", no images give an
     * empty string, and bitmaps whose bytes are null are skipped.
     */
    private String getImagePath() {
        String picture = "";
        if (bmp != null) {
            for (int i = 0; i < bmp.size(); i++) {
                byte[] imageData = ImageUtils.getBitmapByte(bmp.get(i));
                if (imageData != null) {
                    String path = Base64.encodeToString(imageData, Base64.DEFAULT);
                    picture += "data:image/jpeg;base64," + path + "#";
                }
            }
        }
        return picture;
    }
}
