/*
 * Shows one task, fetched by the "tid" extra, and lets the user send a description of its
 * execution back for review. initData reads the intent extras, wires the submit button and calls
 * loadData. The reply from loadData fills the text views and the description box, and through
 * loadImage builds a single row of image thumbnails that opens a full preview on tap. The "show"
 * extra decides whether the detail section is visible and whether the coin reward comes from the
 * "coin" extra or from the server. submit sends the trimmed box text and closes the screen on
 * success.
 */
package com.zalnonor.security.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.TaskDetailBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TaskDetailSubmitApi;
import com.zalnonor.security.http.request.TaskGetTaskDetailApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.GridViewImageAdapter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述:任务详情页面
 */
public class TaskDetailActivity extends AppActivity {

    private ImageView ivBack;

    private View bottomView;

    private LinearLayout llTitle;
    private TextView tvTitle;
    private TextView tvTaskTitle, tvTaskNumber, tvTaskCount, tvTaskDatetime, tvTaskContent, tvTaskStand;
    private MyGridView gridViewImg;

    private LinearLayout layoutTaskDetail;

    private EditText edtTaskDescrib;
    private Button btnTaskSubmit;

    private GridViewImageAdapter gridViewImageAdapter;
    /**
     * Values from the launching intent: tid is the task id sent in both requests, isShow holds the
     * "show" extra, and coin holds the reward text, which is read only when isShow is not "1".
     */
    private String describe, tid, isShow = "0", picPath, coin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initView() {
        llTitle = findViewById(R.id.ll_title);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTaskTitle = findViewById(R.id.tv_task_title);
        tvTaskNumber = findViewById(R.id.tv_task_number);
        tvTaskCount = findViewById(R.id.tv_task_count);
        tvTaskDatetime = findViewById(R.id.tv_task_datetime);
        tvTaskContent = findViewById(R.id.tv_task_content);
        gridViewImg = findViewById(R.id.report_gridview);
        tvTaskStand = findViewById(R.id.tv_task_stand);
        layoutTaskDetail = findViewById(R.id.layout_task_detail);
        edtTaskDescrib = findViewById(R.id.tv_task_describ);
        btnTaskSubmit = findViewById(R.id.btn_task_submit);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        describe = getIntent().getStringExtra("describe");
        tid = getIntent().getStringExtra("tid");
        isShow = getIntent().getStringExtra("show");

        btnTaskSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                String address = edtTaskDescrib.getText().toString().trim();
                // Blocks sending an empty or whitespace-only description; submit then reads and
                // trims the box again itself.
                if (Utils.isStringEmpty(address)) {
                    toast("请输入描述信息");
                    return;
                }
                submit();
            }
        });

        // Only "1" shows the detail section. Any other value hides it and reads the coin extra,
        // which loadData shows only when the value is exactly "0".
        if (isShow.equals("1")) {
            layoutTaskDetail.setVisibility(View.VISIBLE);
        } else {
            layoutTaskDetail.setVisibility(View.GONE);
            coin = getIntent().getStringExtra("coin");
        }

        // Shows the intent's description at once; a successful loadData replaces it with the
        // server's execution description.
        edtTaskDescrib.setText(describe);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Called once from initData, so a return to the screen, for example from the image
        // preview, keeps the description the user is typing.
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TaskGetTaskDetailApi().setTaskId(tid))
                .request(new OnHttpListener<HttpData<TaskDetailBean>>() {
                    @Override
                    public void onSucceed(HttpData<TaskDetailBean> bean) {
                        hideDialog();
                        tvTaskTitle.setText(bean.getData().getTaskName());
                        tvTaskContent.setText(bean.getData().getTaskContent());
                        tvTaskDatetime.setText(bean.getData().getPublishTime());
                        tvTaskStand.setText(bean.getData().getTaskRequire());
                        edtTaskDescrib.setText(bean.getData().getExecutionDescrib());

                        // Reads as received over total; for example, 3 of 10 places taken gives
                        // (3/10).
                        tvTaskNumber.setText("领取人数 (" + bean.getData().getReceivedNumber() + "/" + bean.getData().getNumber() + ")");
                        if (isShow.equals("0")) {
                            tvTaskCount.setText("金币+" + coin);
                        } else {
                            tvTaskCount.setText("金币+" + bean.getData().getGoulReward());
                        }

                        // 加载图片
                        loadImage(bean.getData().getPicPath());
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * 加载图片
     */
    private void loadImage(String picPath) {
        // The dp_10 dimension resolved to pixels for this screen; each thumbnail column is 8.4
        // times that value.
        float itemSize = getResources().getDimension(R.dimen.dp_10);
        // A null or empty path string leaves the grid without an adapter, so no images are shown.
        if (!TextUtils.isEmpty(picPath)) {
            // Paths arrive as one comma-separated string, with one grid cell per entry.
            List<String> picPathList = Arrays.asList(picPath.split(","));

            ViewGroup.LayoutParams layoutParams = gridViewImg.getLayoutParams();
            // The grid is made exactly as wide as all its columns together, so they sit in one
            // row. For example, if dp_10 resolves to 30px, 3 paths give 252px columns and a 756px
            // grid.
            layoutParams.width = picPathList.size() * (int) (itemSize * 8.4f);
            gridViewImg.setLayoutParams(layoutParams);

            int gridWidth = (int) (itemSize * 8.4f);
            gridViewImg.setColumnWidth(gridWidth);
            // NO_STRETCH, with numColumns equal to the path count, keeps each cell at the fixed
            // width instead of spreading the cells out.
            gridViewImg.setStretchMode(GridView.NO_STRETCH);
            gridViewImg.setNumColumns(picPathList.size());
            gridViewImageAdapter = new GridViewImageAdapter(this);
            // The adapter gets the raw paths; only the preview below turns them into full image
            // addresses.
            gridViewImageAdapter.setData(picPathList);
            gridViewImg.setAdapter(gridViewImageAdapter);
            gridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // picPath here is the method parameter, which hides the field of the same
                    // name.
                    if(Utils.isStringEmpty(picPath)){
                        return;
                    }
                    ArrayList<String> images = new ArrayList<>();
                    String[] paths = picPath.split(",");
                    for (int j = 0; j < paths.length; j++) {
                        images.add(Utils.getImagePath(paths[j]));
                    }
                    // Opens the preview on the tapped cell. Grid position i is also the index into
                    // images, since both come from the same split.
                    ImagePreviewActivity.start(TaskDetailActivity.this, images, i);
                }
            });
        }
    }

    /**
     * 提交审核
     */
    private void submit() {
        String etDesc = edtTaskDescrib.getText().toString().trim();
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TaskDetailSubmitApi()
                        .setTaskId(tid)
                        .setDescrib(etDesc))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> bean) {
                        hideDialog();
                        toast("操作成功");
                        // Closes the screen only on success; on failure the typed text stays for
                        // another try.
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
