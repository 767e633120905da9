/*
 * Screen state lives in fields that several callbacks share: bmp holds the photos, mData the
 * two-level type list, and type, affect and level the values sent on submit. Tapping the type
 * field fetches the list once through getTwoData, then openTypeList starts the picker, and
 * showTypes turns its result into text and id strings. Tapping the grid asks for permissions, then
 * a popup starts the camera or gallery. onActivityResult decodes the returned image into bmp and
 * rebuilds the grid through loadImage. submit sends everything, with photos encoded by
 * getImagePath.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.MajorHiddenDangerTwoBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.MajorHiddenTreatSubmitApi;
import com.zalnonor.security.http.request.MajorHiddenTreatTwoDataApi;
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
 * 风险上报: the risk, its types picked in the two-level list (MajorHiddenDangerTwoTypeListActivity), its
 * level and photos, posted to reportBigDanger.
 */
public class MajorHiddenTreatActivity extends AppActivity {

    /** Request code of the two-level type list; 0 and 1 are the camera and the gallery. */
    private static final int RC_TYPE = 100;

    private RelativeLayout relativeMain;
    private TitleBar titleBar;
    private EditText edtReportContent;
    private TextView tvDangerSecurity;
    private RadioGroup rgpDanger;
    private MyGridView gridView;
    private Button btnReportSubmit;
    private DangerReportAdapter adapter;
    /**
     * Photos in the order they were added, read by loadImage and getImagePath. Deleting from the
     * grid recycles the bitmap before removing it.
     */
    private List<Bitmap> bmp = new ArrayList<>();
    /**
     * Null until getTwoData succeeds, then replaced by each list the picker returns in showTypes.
     */
    private ArrayList<MajorHiddenDangerTwoBean> mData;
    /**
     * Comma-joined group ids and child ids from the last pick. Both stay empty until showTypes
     * runs.
     */
    private String type = "";
    private String affect = "";
    /**
     * Starts at "1", the value set for rbt_danger_depart, and keeps it until another radio button
     * is checked.
     */
    private String level = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_hidden_treat;
    }

    @Override
    protected void initView() {
        relativeMain = findViewById(R.id.relative_main);
        titleBar = findViewById(R.id.nb_toolbar);
        edtReportContent = findViewById(R.id.edt_report_content);
        tvDangerSecurity = findViewById(R.id.tv_danger_security);
        rgpDanger = findViewById(R.id.rgp_danger);
        gridView = findViewById(R.id.report_gridview);
        btnReportSubmit = findViewById(R.id.btn_report_submit);
        titleBar.setTitle("风险上报");
    }

    @Override
    protected void initData() {
        rgpDanger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps radio ids to level codes: company gives "2", depart gives "1", group gives
                // "3". Any other id leaves level unchanged.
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

        tvDangerSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // The list is fetched once; later picks start from the last one.
                if (mData == null) {
                    getTwoData();
                } else {
                    openTypeList();
                }
            }
        });

        btnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flagged tap returns here, before any validation or request.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Checks run in order, report text first and then the type text that showTypes
                // fills. submit runs only when Utils.isStringEmpty is false for both trimmed
                // values.
                if (Utils.isStringEmpty(edtReportContent.getText().toString().trim())) {
                    toast("请输入隐患信息");
                } else if (Utils.isStringEmpty(tvDangerSecurity.getText().toString().trim())) {
                    toast("请选择隐患");
                } else {
                    submit();
                }
            }
        });
        // With bmp still empty, this first build lays out a single column.
        loadImage();
    }

    private void getTwoData() {
        // The dialog stays up until one of the two callbacks hides it. The type value "113" is
        // sent as is.
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new MajorHiddenTreatTwoDataApi().setType("113"))
                .request(new OnHttpListener<HttpData<ArrayList<MajorHiddenDangerTwoBean>>>() {
                    @Override
                    public void onSucceed(HttpData<ArrayList<MajorHiddenDangerTwoBean>> result) {
                        hideDialog();
                        // The list is kept so later taps open the picker without a new request,
                        // and the picker opens right away.
                        mData = result.getData();
                        openTypeList();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // mData stays null on failure, so the next tap tries the fetch again.
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void openTypeList() {
        Intent intent = new Intent(this, MajorHiddenDangerTwoTypeListActivity.class);
        // mData goes in as a Serializable extra. The picker's result is read back under
        // "data_return" in onActivityResult.
        intent.putExtra("data", mData);
        startActivityForResult(intent, RC_TYPE);
    }

    private void submit() {
        showDialog();
        // setDisableButton here and setEnableButton in both callbacks bracket the request.
        Utils.setDisableButton(btnReportSubmit);
        // picPath is built at this moment from the current bmp. type and affect carry whatever the
        // last showTypes left, or empty strings if it never ran.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new MajorHiddenTreatSubmitApi()
                        .setDangerContent(edtReportContent.getText().toString().trim())
                        .setPicPath(getImagePath())
                        .setType(type)
                        .setAffect(affect)
                        .setLevel(level))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        Utils.setEnableButton(btnReportSubmit);
                        toast(result.getMessage());
                        // Closes only on success. On failure the form keeps its input so it can be
                        // sent again.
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

    /** Rebuilds the photo grid from bmp, with one more column for adding while fewer than 6 are held. */
    private void loadImage() {
        adapter = new DangerReportAdapter(this);
        // Column count: one extra cell while fewer than 6 photos are held. For example, 3 photos
        // give 4 columns and 6 photos give 6.
        int size = bmp.size() < 6 ? bmp.size() + 1 : bmp.size();
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new DangerReportAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                // The bitmap is recycled before it leaves the list, so nothing may draw it
                // afterwards. Rebuilding the grid then drops one column.
                bmp.get(position).recycle();
                bmp.remove(position);
                loadImage();
            }
        });
        float margin = getResources().getDimension(R.dimen.dp_10);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The cast comes before the multiplication, so the grid width is an exact multiple of the
        // column width. For example, if dp_10 were 20px, a column is 168px and 4 columns are 672px
        // wide.
        params.width = (int) (margin * 8.4f) * size;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (margin * 8.4f));
        gridView.setStretchMode(GridView.NO_STRETCH);
        // NO_STRETCH, a fixed column width and numColumns equal to size keep every cell in one
        // row.
        gridView.setNumColumns(size);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every cell, photo or add cell, starts this request. The popup opens only when
                // all requested permissions are granted, and refusals are reported by
                // PermissionCallback.onDenied.
                XXPermissions.with(getContext())
                        .permission(Permission.CAMERA)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    loadPopup();
                                }
                            }
                        });
            }
        });
    }

    private void loadPopup() {
        PhotographPopup popup = new PhotographPopup(this);
        popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
            @Override
            public void setOnTakePhoneListener() {
                // The camera result is handled under request code 0 in onActivityResult, which
                // reads the image from ImageUtils.photoFile.
                ImageUtils.photo(MajorHiddenTreatActivity.this);
                popup.dismiss();
            }

            @Override
            public void setOnChoiceImgListener() {
                Intent intents = new Intent(Intent.ACTION_PICK);
                intents.setType("image/*");
                // Request code 1 marks a gallery pick, whose Uri comes back in the result Intent.
                startActivityForResult(intents, 1);
                popup.dismiss();
            }
        });
        popup.isShow(relativeMain);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RC_TYPE) {
            // Unchecked cast: the extra is read as the same list type that openTypeList sent.
            showTypes((ArrayList<MajorHiddenDangerTwoBean>) data.getSerializableExtra("data_return"));
        } else if (requestCode == 0 || requestCode == 1) {
            // Camera results are read from the file in ImageUtils.photoFile and gallery results
            // from the Uri in data. A null Uri is skipped.
            Uri uri = requestCode == 0 ? Uri.fromFile(ImageUtils.photoFile) : data.getData();
            if (uri != null) {
                // try-with-resources closes the stream even when decoding yields nothing.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode, and then no photo is
                    // added.
                    if (bitmap != null) {
                        // The photo is passed through createFramedPhoto at its own width and
                        // height before it is kept, and the grid is rebuilt to show it.
                        bmp.add(ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0));
                        loadImage();
                    }
                } catch (IOException e) {
                    // A Uri that cannot be opened is only logged, and the grid stays as it was.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the ticked types as "type:\nchild,child\n" ("type:\n" when no child is ticked) per checked type and keeps their ids: the types in
     * type, their ticked children in affect, each comma-joined.
     */
    private void showTypes(ArrayList<MajorHiddenDangerTwoBean> picked) {
        // Replacing mData with the returned list is what makes the next openTypeList send these
        // ticks back to the picker.
        mData = picked;
        StringBuilder content = new StringBuilder();
        List<String> types = new ArrayList<>();
        List<String> affects = new ArrayList<>();
        for (MajorHiddenDangerTwoBean group : mData) {
            if (group.isChecked()) {
                List<String> names = new ArrayList<>();
                // Children are scanned only inside ticked groups, so a ticked child under an
                // unticked group is ignored.
                for (MajorHiddenDangerTwoBean.ChildListBean child : group.getChildList()) {
                    if (child.isChildChecked()) {
                        names.add(child.getName());
                        affects.add(child.getId());
                    }
                }
                // A ticked group counts even with no ticked child: its id joins type but nothing
                // joins affect.
                types.add(group.getId());
                content.append(group.getName()).append(":\n");
                if (!names.isEmpty()) {
                    content.append(String.join(",", names)).append('\n');
                }
            }
        }
        // Example: group A (id 5) ticked with child x (id 11) ticked and y unticked, and group B
        // unticked, gives type "5", affect "11" and the text "A:\nx\n".
        type = String.join(",", types);
        affect = String.join(",", affects);
        // This text is what the submit check reads. With no group ticked it becomes empty, and
        // submitting is refused.
        tvDangerSecurity.setText(content.toString());
    }

    /** Each photo as a JPEG data URI followed by "#". */
    private String getImagePath() {
        StringBuilder picture = new StringBuilder();
        for (Bitmap bitmap : bmp) {
            byte[] imageData = ImageUtils.getBitmapByte(bitmap);
            // A bitmap for which getBitmapByte returns null is skipped rather than leaving an
            // empty entry.
            if (imageData != null) {
                // Base64.DEFAULT wraps its output at 76 characters, so each entry can contain line
                // breaks before its closing '#'.
                picture.append("data:image/jpeg;base64,").append(Base64.encodeToString(imageData, Base64.DEFAULT)).append('#');
            }
        }
        return picture.toString();
    }
}
