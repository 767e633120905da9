/*
 * Collects a suggestion, its category and up to six photos, and submits them. Photos come either
 * from the camera, read back from ImageUtils.photoFile under request code 0, or from a gallery
 * pick under request code 1. Each photo is decoded, framed, appended to bmp, and then loadImage
 * rebuilds the one-row grid, which has an add cell while fewer than six photos are held. The radio
 * group sets type to "0", "1" or "2". submit encodes every photo into a single '#'-terminated
 * string of base64 data URIs and sends it through a new ReportSuggestPresenter; initData or failed
 * then re-enables the button and closes the dialog.
 */
package com.zalnonor.security.ui.employee;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ReportSuggestContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.popu.PhotographPopup;
import com.zalnonor.security.present.ReportSuggestPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.ImageBitmap;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportSuggestActivity extends BaseActivity implements ReportSuggestContract.View,RadioGroup.OnCheckedChangeListener{

    /**
     * Used only as the log tag when the category changes.
     */
    private String TAG=ReportSuggestActivity.class.getSimpleName();
    private NBToolBar toolBar;
    private MyGridView gridView;
    private MEditText edtSuggestContent;
    private MButton btnSuggestSubmit;
    private DangerReportAdapter adapter;
    private View bottomView;
    private ReportSuggestContract.Presenter presenter;
    private RadioGroup rgpSuggest;
    private RadioButton rbtSuggestDepart,rbtSuggestCompany,rbtSuggestGroup;
    /**
     * Holds the framed photos in display order. A delete calls recycle on the bitmap before
     * removing it, and the grid click listener keeps the count at six or fewer.
     */
    private List<Bitmap> bmp=new ArrayList<>();
    private float margin=0;
    private RelativeLayout relativeMain;
    /**
     * Defaults to "0", the value onCheckedChanged also sets for rbt_suggest_depart, so a submit
     * without touching the radio group sends "0".
     */
    private String type="0";
    private static final int RC_CAMERA = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        initView();
    }

    private void initView(){
        toolBar=(NBToolBar)findViewById(R.id.nb_toolbar);
        relativeMain=(RelativeLayout)findViewById(R.id.relative_main);
        gridView=(MyGridView)findViewById(R.id.suggest_gridview);
        edtSuggestContent=(MEditText)findViewById(R.id.edt_suggest_content);
        btnSuggestSubmit=(MButton) findViewById(R.id.btn_suggest_submit);
        bottomView = findViewById(R.id.nav);
        rgpSuggest=(RadioGroup)findViewById(R.id.rgp_suggest);
        rbtSuggestDepart=(RadioButton)findViewById(R.id.rbt_suggest_depart);
        rbtSuggestCompany=(RadioButton)findViewById(R.id.rbt_suggest_company);
        rbtSuggestGroup=(RadioButton)findViewById(R.id.rbt_suggest_group);
        rgpSuggest.setOnCheckedChangeListener(this);
        toolBar.setHideRightText();
        toolBar.setMainTitle("建议上报");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSuggestSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within Constant.SECOND of the last one is ignored.
                if (Utils.isFastDoubleClick(btnSuggestSubmit, Constant.SECOND)){
                    return;
                }else{
                    // The text is trimmed first, so input made only of whitespace counts as empty
                    // and gets the prompt toast.
                    String content=edtSuggestContent.getText().toString().trim();
                    if(Utils.isStringEmpty(content)){
                        displayToast("请输入上报内容");
                    }else{
                        submit();
                    }
                }
            }
        });
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        loadImage();
    }

    @Override
    public void failed(String failed) {
        Utils.setEnableButton(btnSuggestSubmit);
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * Builds a new adapter and resizes the grid from the current bmp. It runs once from initView
     * and again after every add or delete.
     */
    private void loadImage(){
        adapter=new DangerReportAdapter(this);
        int size;
        // Below six photos there is one extra cell for the add button. For example, 2 photos give
        // 3 columns, 6 photos give 6 columns with no add cell, and 0 photos give a single add
        // cell.
        if(bmp.size()<6){
            size=bmp.size()+1;//显示+号
        }else{
            size=bmp.size();
        }
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new DangerReportAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                // The position indexes bmp directly, because the adapter was given that same list.
                bmp.get(position).recycle();
                bmp.remove(position);
                loadImage();
            }
        });

        //注意 这个是要根据你自己的列的宽度换算
        margin = getResources().getDimension(R.dimen.margin_10);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Each column is (int)(margin * 8.4f) pixels wide, and the grid is exactly columns times
        // that. For example, with margin at 10px a column is 84px, so 3 columns make the grid
        // 252px.
        int width = size * ((int) (margin * 8.4f));
        params.width = width;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (margin * 8.4f));
        // NO_STRETCH together with numColumns equal to size keeps every cell in one row at the
        // fixed column width.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
               // Any cell opens the picker while fewer than six photos are held, photo cells
               // included; at six, taps do nothing.
               if (bmp.size() < 6) {
                   checkPermission();
               }
            }
        });
    }

    @IPermission(RC_CAMERA)
    private void checkPermission(){
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both camera and external-storage write permission are needed before the popup is shown;
        // otherwise they are requested under RC_CAMERA.
        if (PermissionManager.hasPermissions(this, perms)){
            final PhotographPopup popup=new PhotographPopup(this);
            popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
                @Override
                public void setOnTakePhoneListener() {
                    // The captured image comes back to the case 0 branch of onActivityResult,
                    // which reads it from ImageUtils.photoFile.
                    ImageUtils.photo(ReportSuggestActivity.this);
                    popup.dismiss();
                }

                @Override
                public void setOnChoiceImgListener() {
                    Intent intents = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 1 routes the picked image to the case 1 branch of
                    // onActivityResult.
                    startActivityForResult(intents, 1);
                    popup.dismiss();
                }
            });
            popup.isShow(relativeMain);
        }
        else
        {
            PermissionManager.requestPermissions(this, RC_CAMERA, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // A cancelled capture adds nothing.
                if (resultCode != RESULT_OK)
                    break;
                Uri uri = Uri.fromFile(ImageUtils.photoFile);
                Bitmap bitmap;
                try {
                    bitmap = ImageUtils.decode(this, uri);
                    // The framed copy made at the decoded bitmap's own width and height is what
                    // gets stored and later encoded.
                    bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(),bitmap.getHeight(), bitmap,  0.0f);
                    bmp.add(bitmap);
                    loadImage();
                } catch (FileNotFoundException e) {
                    // When the file cannot be opened, nothing is added and the grid stays as it
                    // was.
                    e.printStackTrace();
                }
                break;
            case 1:
                if (resultCode != RESULT_OK)
                    break;
                // The uri can be null, and the branch then adds nothing.
                Uri originalUri = data.getData(); // 获得图片的uri
                if (originalUri != null)
                {
                    try
                    {
                        bitmap = ImageUtils.decode(this, originalUri);
                        bitmap = ImageBitmap.createFramedPhoto(bitmap.getWidth(),bitmap.getHeight(), bitmap,  0.0f);
                        bmp.add(bitmap);
                        loadImage();
                    }
                    catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void submit(){
        showProgressDialog();
        // The button stays disabled until initData or failed re-enables it.
        Utils.setDisableButton(btnSuggestSubmit);
        // The member id comes from the user held by BaseApplication.
        UserInfoBean.DataBean user=BaseApplication.getUserInfo();
        String content=edtSuggestContent.getText().toString().trim();
        HashMap<String,String> map=new HashMap<>();
        map.put("memberId",user.getMemberId());
        map.put("suggestContent",content);
        // An empty string is sent when there are no photos.
        map.put("picPath",getImagePath());
        map.put("type",type);
        presenter=new ReportSuggestPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // The button is re-enabled first, so this happens on every path, including a null bean.
        Utils.setEnableButton(btnSuggestSubmit);
        if(bean==null){
            dismisProgressDialog();
            return;
        }else{
            if (bean.getState() == SUCCESS) {
                displayToast(bean.getMessage());
                dismisProgressDialog();
                // The screen closes only on success; on an error state the text and photos stay
                // for another try.
                this.finish();
            }else{
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(ReportSuggestContract.Presenter presenter) {
        this.presenter=presenter;
    }

    /**
     * Each bitmap is turned into bytes by ImageUtils.getBitmapByte, and a null result is skipped.
     * Otherwise the bytes are Base64-encoded with DEFAULT flags (which wrap lines) and appended as
     * "data:image/jpeg;base64," plus the data plus '#'. Two photos therefore give two URIs, each
     * followed by '#', so the string ends in '#'.
     */
    private String getImagePath(){
        String picture="";
        byte[] buffer;
        if(bmp!=null){
            for (int i=0;i<bmp.size();i++){
                buffer=ImageUtils.getBitmapByte(bmp.get(i));
                if(buffer==null){
                    continue;
                }else{
                    String path=Base64.encodeToString(buffer, Base64.DEFAULT);
                    picture=picture+"data:image/jpeg;base64,"+path+"#";
                }
            }
        }
        return picture;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An id not listed here leaves type unchanged.
        switch (i){
            case R.id.rbt_suggest_depart:
                type="0";
                LogUtils.d(TAG,type);
                break;
            case R.id.rbt_suggest_company:
                type="1";
                LogUtils.d(TAG,type);
                break;
            case R.id.rbt_suggest_group:
                type="2";
                LogUtils.d(TAG,type);
                break;
        }
    }
}
