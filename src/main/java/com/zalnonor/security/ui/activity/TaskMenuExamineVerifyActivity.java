/*
 * Shows a server-supplied list of review categories and opens ExamineVerifyActivity for the tapped
 * one. The list is fetched again on every resume, and the tapped row's position is mapped to a
 * fixed category key passed as the "type" extra.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TaskMenuExamineVerifyApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.TaskMenuExamineVerifyAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskMenuExamineVerifyActivity extends AppActivity {

    private LinearLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;

    private RecyclerView recyclerView;

    private TaskMenuExamineVerifyAdapter adapter;
    /**
     * Used only to construct the adapter; later loads hand the server list straight to the
     * adapter.
     */
    private List<String> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_menu_examine_verify;
    }

    @Override
    protected void initView() {
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new TaskMenuExamineVerifyAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // A tap that DoubleClickHelper treats as a double click opens nothing.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    //不做操作
                    return;
                }
                Intent intent = new Intent();
                // This numeric value is overwritten by the second putExtra with the same key, so
                // ExamineVerifyActivity receives only the key string.
                intent.putExtra("type", (position + 1) + "");
                String type = "";
                // Positions 0 to 4 map to fixed keys by row order. For example, tapping the third
                // row (position 2) sends "hidden_trans_quality", while any position above 4 sends
                // an empty string.
                switch (position) {
                    case 0:
                        type = "task";
                        break;
                    case 1:
                        type = "hidden_trans_safe";
                        break;
                    case 2:
                        type = "hidden_trans_quality";
                        break;
                    case 3:
                        type = "suggest_trans";
                        break;
                    case 4:
                        type = "email_trans";
                        break;
                }
                intent.putExtra("type", type);
                intent.setClass(TaskMenuExamineVerifyActivity.this, ExamineVerifyActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the categories follow the latest server data.
        loadData();
    }

    private void loadData() {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2()).api(new TaskMenuExamineVerifyApi()).request(new OnHttpListener<HttpData<List<String>>>() {
            @Override
            public void onSucceed(HttpData<List<String>> result) {
                hideDialog();
                // This local variable shadows the field, so the field list stays as it was.
                List<String> dataList = result.getData();
                adapter.setData(dataList);
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                toast(e.getMessage());
            }
        });
    }
}
