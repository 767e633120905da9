/*
 * Shows the safety-census rows passed in the launching Intent, lets the user attach photos to each
 * row, and posts all rows back to the server. A photo arrives in onActivityResult, either from the
 * camera file (request 0) or from a picked URI (request 1). It is redrawn by
 * ImageBitmap.createFramedPhoto, encoded as a base64 JPEG data URI and sent by uploadImg. The
 * server's reply string is appended to the adapter's mapBmp list for the row in mPosition, so the
 * adapter's touch callback must set that row before the result returns. The title bar's right
 * button runs submit, which joins each row's strings with '#' and closes the screen on success.
 */
package com.zalnonor.security.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.aop.SingleClick;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.ExamineVerityBean;
import com.zalnonor.security.http.bean.SafetyMemberBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.SafetyDetailsSubmitApi;
import com.zalnonor.security.http.request.UploadImgApi;
import com.zalnonor.security.ui.adapter.SafetyDetailAdapter;
import com.zalnonor.security.utils.ImageBitmap;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafetyDetailsActivity extends AppActivity {
    private TitleBar nbToolbar;
    private RecyclerView recyclerView;
    private SafetyDetailAdapter adapter;
    private List<SafetyMemberBean> dataList;
    private String submitType;
    private String type;
    /**
     * Row index that the next uploaded image is attached to. It starts at 0 and is overwritten by
     * the adapter's touch callback, so an image result is filed under whichever row was touched
     * last.
     */
    private int mPosition = 0;
    /**
     * Working reference used by uploadImg. After a successful upload it points to the same list
     * object stored in adapter.mapBmp for that row.
     */
    private List<String> imageList = new ArrayList<>();
    private String mainId;
    List<Bitmap> bmp = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety_census;
    }
    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        recyclerView = findViewById(R.id.recycler_standard);
        // Sets the screen title and a right-hand "提交" button; that button is the only caller of
        // submit.
        nbToolbar.setTitle("安全普查");
        nbToolbar.setRightTitle("提交");
        nbToolbar.setRightColor(getResources().getColor(R.color.white));
        nbToolbar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @SingleClick
            @Override
            public void onRightClick(View v) {
                submit();
            }
        });

    }
    @Override
    protected void initData() {
        // The unchecked cast assumes the "list" extra holds SafetyMemberBean items. This same list
        // instance goes to the adapter here and is iterated later by submit, so submit reads
        // whatever state the beans hold at that time.
        dataList = (List<SafetyMemberBean>) getIntent().getSerializableExtra("list");
        submitType = getIntent().getStringExtra("submitType");
        type = getIntent().getStringExtra("type");
        mainId = getIntent().getStringExtra("mainId");
        adapter = new SafetyDetailAdapter(this, dataList);
        // The callback only records the touched row; uploadImg later uses it to decide which row
        // receives the image.
        adapter.setOnItemTouchListener(new SafetyDetailAdapter.ICallBack() {
            @Override
            public void setTouchListener(int position) {
                mPosition = position;
            }
        });
        recyclerView.setAdapter(adapter);

        loadData();
    }

    /**
     * Pushes the list to the adapter again only when Utils.isStringEmpty reports it non-empty.
     * Otherwise the adapter keeps what its constructor received.
     */
    private void loadData() {
        if (!Utils.isStringEmpty(dataList)) {
            adapter.setData(dataList);
        }
    }

    /**
     * 提交接口
     */
    private void submit() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        List<HashMap<String, String>> optionList = new ArrayList<>();
        // Builds one string map per row, in list order. The index i also keys adapter.mapBmp, so
        // row positions and image lists must stay aligned.
        for (int i = 0; i < dataList.size(); i++) {
            HashMap<String, String> option = new HashMap<>();
            option.put("depId", dataList.get(i).getDepId());
            option.put("mainId", dataList.get(i).getMainId());
            option.put("duty", dataList.get(i).getDuty());
            option.put("dutyId", dataList.get(i).getDutyId());
            option.put("id", dataList.get(i).getId());
            option.put("state", dataList.get(i).getState());
            // A null or empty context is sent as the fixed placeholder "无" rather than as an empty
            // value.
            if (TextUtils.isEmpty(dataList.get(i).getContext())) {
                option.put("context", "无");
            } else {
                option.put("context", dataList.get(i).getContext());
            }
            option.put("stateDetail", dataList.get(i).getStateDetail());
            // A row with no uploaded images gets null from mapBmp and therefore an empty picPath.
            // For example, a stored list ["u1","u2"] is sent as "u1#u2#".
            option.put("picPath", getImagePath(adapter.mapBmp.get(i)));
            option.put("depName", dataList.get(i).getDepName());
            option.put("status", dataList.get(i).getStatus());
            option.put("memberName", dataList.get(i).getMemberName());
            optionList.add(option);
        }

        // Posts to the RequestServer2 host. On success the screen closes without reading the
        // returned list; on failure it stays open and shows the error message.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new SafetyDetailsSubmitApi()
                        .setDutyForm(optionList)
                        .setWhereFrom("0")
                        .setSubmitType(submitType)
                        .setType(type))
                .request(new OnHttpListener<HttpData<List<ExamineVerityBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ExamineVerityBean>> result) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 0: the photo was written to ImageUtils.photoFile, so the file is read back
        // through the content resolver rather than from the result Intent.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap photo;
                Uri uri = Uri.fromFile(ImageUtils.photoFile);
                ContentResolver cr = this.getContentResolver();
                // try-with-resources closes the stream both on success and when an IOException is
                // thrown.
                try (InputStream in = cr.openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Redraws the bitmap at its own width and height with a 0f argument before it
                    // is encoded.
                    photo = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(),bitmap, 0f);
                    String imagePath = getImagePath(photo);
                    // What gets uploaded is the data-URI string, not a file path.
                    uploadImg(imagePath);

                } catch (IOException e) {
                    e.printStackTrace();
                    toast(e.getMessage());
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Request 1: the chosen image comes back as a URI inside the result Intent.
                Uri uri = data.getData();
                if (uri != null) {
                    Bitmap bitmap = null;
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                        // If the stream cannot be decoded, handling ends silently, with no upload
                        // and no toast.
                        if (bitmap == null) {
                            return;
                        }
                        Bitmap bitmap2 = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0f);
                        String imagePath = getImagePath(bitmap2);
                        uploadImg(imagePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(String imagePath) {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new UploadImgApi()
                        .setImgStr(imagePath))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> bean) {
                        hideDialog();
                        // When the row already has a list, that list is reused so the new image is
                        // appended. For example, row 2 holding ["u1"] plus a returned "u2" ends up
                        // as ["u1","u2"].
                        if (Utils.isStringEmpty(adapter.mapBmp.get(mPosition))) {
                            imageList = new ArrayList<>();
                        } else {
                            imageList = adapter.mapBmp.get(mPosition);
                        }
                        imageList.add(bean.getData());
                        adapter.mapBmp.put(mPosition, imageList);
                        // Redraws that row's image grid, taken from mapGrid, using the updated
                        // list.
                        adapter.loadImage(adapter.mapGrid.get(mPosition),
                                adapter.mapBmp.get(mPosition), mPosition);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Joins the non-null strings, each followed by '#', so any non-empty result ends in '#'. Null
     * or empty input gives "".
     */
    private String getImagePath(List<String> bmp) {
        String picture = "";
        if (bmp != null) {
            for (int i = 0; i < bmp.size(); i++) {

                if (bmp.get(i) != null) {

                    picture = picture + bmp.get(i) + "#";
                }
            }
            return picture;
        } else {
            return picture;
        }
    }

    /**
     * Encodes the bytes from ImageUtils.getBitmapByte as "data:image/jpeg;base64,...#". A null
     * bitmap or a null byte array gives "". Base64.DEFAULT inserts line breaks into long output,
     * and those breaks stay in the string.
     */
    private String getImagePath(Bitmap bmp) {
        String picture = "";
        if (bmp != null) {

            byte[] bis = ImageUtils.getBitmapByte(bmp);
            if (bis != null) {
                String path = Base64.encodeToString(bis, Base64.DEFAULT);
                picture = picture + "data:image/jpeg;base64," + path + "#";
            }

            return picture;
        } else {
            return picture;
        }
    }
}
