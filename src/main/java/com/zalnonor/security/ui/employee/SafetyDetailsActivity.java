/*
 * Shows a list of safety items handed over by the launching screen, lets the user attach photos to
 * each item, and submits every item in one request. Rows come from the "list" extra and are bound
 * to SafetyDetailAdapter. Touching a row stores its index in mPosition. A gallery pick (request 1)
 * or camera shot (request 0) is decoded, framed, Base64-encoded and uploaded through the
 * presenter. The uploadImg callback then appends the returned value to the adapter's mapBmp list
 * for that row, and submit reads those lists back, one per row index.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.SafetyDetailAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.BaseBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SafetyMemberBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.SafetyDetailsContract;
import com.zalnonor.security.present.SafetyDetailsPresenter;
import com.zalnonor.security.utils.ImageBitmap;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SafetyDetailsActivity extends BaseActivity implements SafetyDetailsContract.View {

    private RecyclerView recyclerView;
    private NBToolBar toolBar;
    private View bottomView;
    /**
     * Row index i here lines up with key i in adapter.mapBmp when the submit payload is built.
     */
    private List<SafetyMemberBean.DataBean> dataList;
    private SafetyDetailsContract.Presenter presenter;
    private SafetyDetailAdapter adapter;
    /**
     * submitType and type are copied into the submit request only when Utils.isStringEmpty reports
     * them non-empty.
     */
    private String submitType;
    private String type;
    private String mainId;
    /**
     * Starts at 0, so an upload finishing before any row is touched is attached to the first row.
     */
    private int mPosition = 0;
    /**
     * After a successful upload this is the same list object stored in mapBmp for mPosition, so
     * later uploads for that row keep appending to it.
     */
    private List<String> imageList = new ArrayList<>();
    List<Bitmap> bmp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_census);
        initView();
        loadData();
    }

    private void initView() {

        dataList = (List<SafetyMemberBean.DataBean>) getIntent().getSerializableExtra("list");
        submitType = getIntent().getStringExtra("submitType");
        type = getIntent().getStringExtra("type");
        mainId = getIntent().getStringExtra("mainId");
        recyclerView = findViewById(R.id.recycler_standard);
        toolBar = findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("安全普查");
        toolBar.setRightTitleText("提交");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Runs last because it needs both the toolbar and the bottom view already looked up.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    private void loadData() {

        // The adapter is only built in this branch, and submit and uploadImg both read
        // adapter.mapBmp, so they rely on it having run.
        if (!Utils.isStringEmpty(dataList)) {
            adapter = new SafetyDetailAdapter(this, dataList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemTouchListener(new SafetyDetailAdapter.ICallBack() {
                @Override
                public void setTouchListener(int position) {
                    // The index is read later by uploadImg, which may run well after the touch
                    // because the upload is asynchronous.
                    mPosition = position;
                }
            });
        }

        // Created after the adapter is set up; setPresenter can replace this reference later.
        presenter = new SafetyDetailsPresenter(this);
    }

    /**
     * Builds one string map per row, in list order, and wraps the list under "dutyForm" with the
     * member id and a fixed whereFrom of "0". The reply arrives in submit(HandleMessageBean).
     */
    private void submit() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        List<HashMap<String, String>> optionList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            HashMap<String, String> option = new HashMap<>();
            option.put("depId", dataList.get(i).getDepId());
            option.put("mainId", dataList.get(i).getMainId());
            option.put("duty", dataList.get(i).getDuty());
            option.put("dutyId", dataList.get(i).getDutyId());
            option.put("id", dataList.get(i).getId());
            option.put("state", dataList.get(i).getState());
            option.put("context", dataList.get(i).getContext());
            option.put("stateDetail", dataList.get(i).getStateDetail());
            // Rows with no photos have no mapBmp entry, so getImagePath gets null and picPath is
            // "". A row holding ["a", "b"] sends "a#b#".
            option.put("picPath", getImagePath(adapter.mapBmp.get(i)));
            option.put("depName", dataList.get(i).getDepName());
            option.put("status", dataList.get(i).getStatus());
            option.put("memberName", dataList.get(i).getMemberName());
            optionList.add(option);
        }
        map.put("memberId", user.getMemberId());
        map.put("dutyForm", optionList);
        map.put("whereFrom", "0");
        if (!Utils.isStringEmpty(submitType)) {
            map.put("submitType", submitType);
        }
        if (!Utils.isStringEmpty(type)) {
            map.put("type", type);
        }
        presenter.getSubmit(map);
    }

    @Override
    public void submit(HandleMessageBean entity) {
        // A null reply only hides the dialog and shows no message.
        if (entity == null) {
            dismisProgressDialog();
        } else {
            // Only a success reply closes the screen. On failure the screen stays open with its
            // data, so the user can submit again.
            if (entity.getState() == SUCCESS) {
                displayToast(entity.getMessage());
                dismisProgressDialog();
                finish();
            } else {
                displayToast(entity.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void uploadImg(BaseBean entity) {
        if (entity == null) {
            dismisProgressDialog();
        } else {
            if (entity.getState() == SUCCESS) {
                displayToast(entity.getMessage());
                // Starts a fresh list when the row has none, or when Utils.isStringEmpty treats
                // the stored one as empty. Otherwise it appends to the stored list.
                if (Utils.isStringEmpty(adapter.mapBmp.get(mPosition))) {
                    imageList = new ArrayList<>();
                } else {
                    imageList = adapter.mapBmp.get(mPosition);
                }
                // The reply's data value is what gets stored and later joined into picPath on
                // submit.
                imageList.add(entity.getData());
                adapter.mapBmp.put(mPosition, imageList);
                // Redraws the touched row's image grid from mapGrid with the updated list.
                adapter.loadImage(adapter.mapGrid.get(mPosition), adapter.mapBmp.get(mPosition),mPosition);
                dismisProgressDialog();
            } else {
                displayToast(entity.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(SafetyDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // 如果是直接从相册获取
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            Bitmap bitmap;
                            // try-with-resources closes the stream before the bitmap is processed.
                            try (InputStream in = getContentResolver().openInputStream(uri)) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                            // If the stream could not be decoded, this leaves the switch before
                            // any dialog is shown or upload is sent.
                            if (bitmap == null) {
                                break;
                            }
                            // The bitmap is redrawn at its own width and height through
                            // ImageBitmap.createFramedPhoto before encoding.
                            bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0);
                            showProgressDialog();
                            HashMap<String, Object> map = new HashMap<>();
                            // imgStr holds the data-URI string built by getImagePath(Bitmap),
                            // including its trailing '#'.
                            map.put("imgStr", getImagePath(bitmap));
                            presenter.uploadImg(map);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // 如果是调用相机拍照时
            case 0:
                if (resultCode == RESULT_OK) {
                    try {
                        Bitmap bitmap;
                        try (InputStream in = getContentResolver()
                                .openInputStream(Uri.fromFile(ImageUtils.photoFile))) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0);
                        showProgressDialog();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("imgStr", getImagePath(bitmap));
                        presenter.uploadImg(map);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Joins the non-null entries, each followed by '#'. For example ["x", null, "y"] gives "x#y#",
     * and a null or empty list gives "".
     */
    private String getImagePath(List<String> bmp) {
        String picture = "";
        if (bmp != null) {
            for (int i = 0; i < bmp.size(); i++) {
                if (bmp.get(i) != null) {
                    picture += bmp.get(i) + "#";
                }
            }
        }
        return picture;
    }

    /**
     * Returns "data:image/jpeg;base64," plus the encoded bytes plus '#'. It returns "" when the
     * bitmap or its bytes are null.
     */
    private String getImagePath(Bitmap bmp) {
        String picture = "";
        if (bmp != null) {
            byte[] imageData = ImageUtils.getBitmapByte(bmp);
            if (imageData != null) {
                // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks every 76
                // characters.
                String path = Base64.encodeToString(imageData, 0);
                picture += "data:image/jpeg;base64," + path + "#";
            }
        }
        return picture;
    }

}
