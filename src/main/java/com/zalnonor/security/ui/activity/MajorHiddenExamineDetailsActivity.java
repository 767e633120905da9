/*
 * Shows one review item passed in from the list screen, read-only, with its photos in a single
 * horizontal row of thumbnails. The submit button's label follows the item's current state, and
 * tapping it posts that state plus one for the item. On success the screen returns RESULT_OK with
 * the state string, which makes the list reload from page 1.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.MajorHiddenTreatBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.MajorHiddenExamineLoadExamineApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.GridViewImageAdapter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MajorHiddenExamineDetailsActivity extends AppActivity {

    private TitleBar nbToolbar;
    private RelativeLayout relativeMain;
    private EditText edtReportContent;
    private MyGridView gridView;

    private MajorHiddenTreatBean dataBean;
    /**
     * Pixel size of dp_10; the thumbnail column width is 8.4 times this value.
     */
    private float margin = 0;
    public GridViewImageAdapter adapter;

    private TextView tvExamineType, tvDangerSecurityName, tvDangerSecurity, tvIsopen;
    private Button btnReportSubmit;
    /**
     * Copied from the item; it picks the button label and is the base for the next state that is
     * sent.
     */
    private String state = "0";

    private RelativeLayout layoutDangerDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_task_examine_details;
    }

    @Override
    protected void initView() {
        relativeMain = findViewById(R.id.relative_main);

        nbToolbar = findViewById(R.id.nb_toolbar);
        edtReportContent = findViewById(R.id.edt_report_content);
        gridView = findViewById(R.id.report_gridview);

        tvExamineType = findViewById(R.id.tv_examine_type);
        layoutDangerDown = findViewById(R.id.layout_danger_down);
        tvDangerSecurityName = findViewById(R.id.tv_danger_security_name);
        tvDangerSecurity = findViewById(R.id.tv_danger_security);
        tvIsopen = findViewById(R.id.tv_isopen);
        btnReportSubmit = findViewById(R.id.btn_report_submit);
    }

    @Override
    protected void initData() {
        // The item comes from the list screen under "data"; if it were missing, the next line
        // would throw.
        dataBean = (MajorHiddenTreatBean) getIntent().getSerializableExtra("data");
        state = dataBean.getState();

        // Turning off both kinds of focus keeps the content field read-only while it still shows
        // the text.
        edtReportContent.setFocusable(false);
        edtReportContent.setFocusableInTouchMode(false);
        edtReportContent.setText(dataBean.getContent());
        tvExamineType.setText(dataBean.getMemberName());
        tvDangerSecurity.setText(dataBean.getAffectName());

        // States "0" to "2" only change the label; state "3" hides the button, so an item in that
        // state cannot be submitted from here. Any other value keeps the layout's label.
        if (state.equals("0")) {
            btnReportSubmit.setText("审核");
        }else if (state.equals("1")) {
            btnReportSubmit.setText("落实");
        }else if (state.equals("2")) {
            btnReportSubmit.setText("完成");
        }else if (state.equals("3")) {
            btnReportSubmit.setText("销号");
            btnReportSubmit.setVisibility(View.GONE);
        }

        margin = getResources().getDimension(R.dimen.dp_10);

        if (!TextUtils.isEmpty(dataBean.getPicPath())) {
            List<String> split = Arrays.asList(dataBean.getPicPath().split(","));
            //设置item个数
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // The grid is sized to fit its photos exactly: with margin 30px each column is (int)
            // 252.0 = 252px, so three photos give a width of 756px.
            int width = split.size() * (int) (margin * 8.4f);
            params.width = width;
            gridView.setLayoutParams(params);
            gridView.setColumnWidth((int) (margin * 8.4f));
            gridView.setStretchMode(GridView.NO_STRETCH);
            // One column per photo, so all thumbnails sit in one row.
            gridView.setNumColumns(split.size());

            adapter = new GridViewImageAdapter(this);
            adapter.setData(split);
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The full image paths are rebuilt from the item through Utils.getImagePath,
                    // because the adapter was given the raw comma-separated entries.
                    if (Utils.isStringEmpty(dataBean.getPicPath()))return;
                    ArrayList<String> images = new ArrayList<>();
                    String[] split = dataBean.getPicPath().split(",");
                    for (int i1 = 0; i1 < split.length; i1++) {
                        images.add(Utils.getImagePath(split[i1]));
                    }
                    // The preview receives every photo path and opens at the tapped one.
                    ImagePreviewActivity.start(getActivity(), images, i);
                }
            });
        }

        btnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps repeated in quick succession are ignored, so one tap sends one request.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                loadExamine();
            }
        });

    }

    /**
     * Posts the item id with state plus one, for example "2" becomes "3". On success the screen
     * closes with RESULT_OK; on failure it stays open and shows the error message.
     */
    private void loadExamine() {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2())
                .api(new MajorHiddenExamineLoadExamineApi()
                        .setDangerId(dataBean.getId())
                        .setState(Integer.valueOf(state).intValue() + 1 + ""))
                .request(new OnHttpListener<HttpData<String>>() {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        Intent intent = new Intent();
                        // The returned value is the state from before the advance, not the one
                        // just sent.
                        intent.putExtra("state", state);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

}
