/*
 * Lets the user write a hazard description, attach pictures taken with the camera or picked from
 * the gallery, and post both through QualityDangerReportApi. Pictures are held as bitmaps in bmp,
 * and each add or delete calls loadImage, which rebuilds the adapter and resizes the one-row grid.
 * On submit the bitmaps are turned into base64 data URIs joined by '#' and sent with the text;
 * success closes the screen.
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
import android.widget.RelativeLayout;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.QualityDangerReportApi;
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
 * 隐患上报
 */
public class QualityDangerReportActivity extends AppActivity {

    private RelativeLayout relativeMain;

    private TitleBar nbToolbar;

    private EditText edtReportContent;

    private MyGridView gridView;

    private Button btnReportSubmit;

    //图片间距，dp转换为像素
    private float margin = 0.0f;
    /**
     * Pictures in the order added. New picks are only started while fewer than six are present.
     */
    private List<Bitmap> bmp = new ArrayList<>();

    private DangerReportAdapter adapter;

    private String level = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_danger_report;
    }

    @Override
    protected void initView() {
        relativeMain = (RelativeLayout) findViewById(R.id.relative_main);
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        edtReportContent = (EditText) findViewById(R.id.edt_report_content);
        gridView = (MyGridView) findViewById(R.id.report_gridview);
        btnReportSubmit = (Button) findViewById(R.id.btn_report_submit);
    }

    @Override
    protected void initData() {

        // The double-tap guard and the trimmed empty check both run before submit, so text made
        // only of spaces counts as empty.
        btnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                String strContent = edtReportContent.getText().toString().trim();
                if (Utils.isStringEmpty(strContent)) {
                    toast("请输入隐患信息");
                    return;
                }
                submit();
            }
        });
        loadImage();
    }


    /**
     * Rebuilds the adapter and grid layout from bmp on every call, so positions passed to the
     * delete callback always match the current list.
     */
    private void loadImage() {
        adapter = new DangerReportAdapter(QualityDangerReportActivity.this);
        int size;
        // Below six pictures the grid gets one column more than there are pictures: two pictures
        // give three columns, and six give six.
        if (bmp.size() < 6) {
            size = bmp.size() + 1;
        } else {
            size = bmp.size();
        }
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new DangerReportAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                // The bitmap is recycled to free its pixels before it leaves the list. The grid is
                // then rebuilt, so later positions shift down by one.
                bmp.get(position).recycle();
                bmp.remove(position);
                loadImage();
            }
        });

        margin = getResources().getDimension(R.dimen.dp_10);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Width is column width times column count, which keeps the grid to one row. With a margin
        // of 30 px and size 3, the columns are 252 px and the grid is 756 px.
        int width = (int) (8.4f * margin) * size;
        params.width = width;
        gridView.setLayoutParams(params);
        //设置每个GirdView的宽度
        gridView.setColumnWidth((int) (8.4f * margin));
        gridView.setStretchMode(GridView.NO_STRETCH);
        //横向GirdView的数量
        gridView.setNumColumns(size);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // While fewer than six pictures are present, any cell tap asks for camera and
                // storage access. The popup opens only when all of it is granted; a denial gets
                // only the default handling.
                if (bmp.size() >= 6) {
                    return;
                }
                XXPermissions.with(getContext())
                        .permission(Permission.CAMERA)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    PhotographPopup popup = new PhotographPopup(getActivity());
                                    popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
                                        @Override
                                        public void setOnTakePhoneListener() {
                                            ImageUtils.photo(getActivity());
                                            popup.dismiss();
                                        }

                                        @Override
                                        public void setOnChoiceImgListener() {
                                            Intent intents = new Intent(Intent.ACTION_PICK);
                                            intents.setType("image/*");
                                            // Request code 1 is read in onActivityResult as a
                                            // gallery pick.
                                            getActivity().startActivityForResult(intents, 1);
                                            popup.dismiss();
                                        }
                                    });
                                    popup.isShow(view);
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
     * The button is disabled until either callback runs, and getImagePath encodes every picture
     * during this call, before the request is built.
     */
    private void submit() {
        showDialog();
        Utils.setDisableButton(btnReportSubmit);
        String content = edtReportContent.getText().toString().trim();
        EasyHttp.post(QualityDangerReportActivity.this)
                .server(new RequestServer2())
                .api(new QualityDangerReportApi()
                        .setDangerContent(content)
                        .setPicPath(getImagePath()))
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
                        hideDialog();
                        Utils.setEnableButton(btnReportSubmit);
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Returns "" when there are no pictures. Otherwise each picture's bytes become
     * "data:image/jpeg;base64," plus the Base64.DEFAULT text (which wraps lines), followed by '#'.
     * Two pictures give "data:image/jpeg;base64,<first>#data:image/jpeg;base64,<second>#", and
     * pictures whose bytes come back null are left out.
     */
    private String getImagePath() {
        //图片准备
        String picture = "";
        String path = "";
        if (bmp != null) {
            for (int i = 0; i < bmp.size(); i++) {
                byte[] imageData = ImageUtils.getBitmapByte(bmp.get(i));
                if (imageData != null) {
                    path = Base64.encodeToString(imageData, Base64.DEFAULT);
                    picture = picture + "data:image/jpeg;base64," + path + "#";
                }
            }
            return picture;
        } else {
            return picture;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // Request code 0 is treated as a camera capture; the photo is read back from
        // ImageUtils.photoFile rather than from the returned intent.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK){
                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(ImageUtils.photoFile))) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Each picture, from either source, passes through createFramedPhoto at its
                    // own width and height before it is added and the grid is rebuilt.
                    Bitmap bitmap1 = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0.0f);
                    bmp.add(bitmap1);
                    loadImage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                uri = data.getData();
                if (uri != null) {
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // A picked item that does not decode to an image is dropped without a
                        // message.
                        if (bitmap == null) {
                            return;
                        }
                        Bitmap bitmap1 = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0.0f);
                        bmp.add(bitmap1);
                        loadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
