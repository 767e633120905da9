/*
 * Shows a grid menu built from two resource arrays, item names and icons, that are paired by
 * index. A tap is routed by the item's displayed name. "发布" opens the compose screen, and "列表"
 * opens ReplyConsultActivity with type "1". "回复" first sends a query through
 * ReplyConsultPresenter, and only when that reply reports SUCCESS does initData open
 * ReplyConsultActivity with type "0". Each query shows a progress dialog that failed and every
 * branch of initData dismiss.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.SafetyMenuAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.ReplyConsultBean;
import com.zalnonor.security.bean.SafetyMenuBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ReplyConsultContract;
import com.zalnonor.security.present.ReplyConsultPresenter;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工会信箱
 */

public class TinyConsultMenuActivity extends BaseActivity implements ReplyConsultContract.View {

    private NBToolBar toolBar;
    private MyGridView gridView;
    private SafetyMenuAdapter adapter;
    private View bottomView;
    private ReplyConsultContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiny_consult_menu);

        initView();
        // Called after initView because it needs toolBar and bottomView, which initView assigns.
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this,R.color.color_8bbc));

    }

    private void initView() {
        toolBar = findViewById(R.id.nb_toolbar);
        gridView = findViewById(R.id.tiny_gridview);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("工会信箱");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setHideRightText();

        // The loop runs over the names. Name i gets icon i, and getResourceId returns 0 when the
        // icon array has no resource at that index.
        List<SafetyMenuBean> dataList = new ArrayList<>();
        TypedArray icons = getResources().obtainTypedArray(R.array.icon_tiny_menu);
        String[] items = getResources().getStringArray(R.array.str_tiny_menu);
        for (int i=0; i<items.length; i++){
            SafetyMenuBean entity = new SafetyMenuBean();
            entity.setName(items[i]);
            entity.setIcon(icons.getResourceId(i,0));
            dataList.add(entity);
        }
        // The TypedArray is recycled once all icon ids have been copied into the beans, because
        // nothing reads it later.
        icons.recycle();
        adapter = new SafetyMenuAdapter(this);
        adapter.setData(dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SafetyMenuBean entity = (SafetyMenuBean)adapter.getItem(position);
                // Routing compares against these literal strings, so the entries in str_tiny_menu
                // must match them exactly. An item with any other name does nothing when tapped.
                if (entity.getName().equals("发布")){
                    openNewActivity(TinyConsultActivity.class);
                }else if (entity.getName().equals("回复")){
                    checkTiny();
                }else if (entity.getName().equals("列表")){
                    Intent intent = new Intent(TinyConsultMenuActivity.this, ReplyConsultActivity.class);
                    // The list entry passes "1" as the type extra. The reply path in initData
                    // passes "0".
                    intent.putExtra("type","1");
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Queries the first page, ten records of type "0", for the current member. Only the reply's
     * state is used, to decide whether the reply screen opens.
     */
    private void checkTiny() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();

        HashMap<String,String> map = new HashMap<>();
        map.put("memberId",bean.getMemberId());
        map.put("pageIndex","1");
        map.put("pageSize","10");
        map.put("type","0");

        // A new presenter is created on each tap and replaces the field, with this activity as its
        // view.
        presenter = new ReplyConsultPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(ReplyConsultBean bean) {
        // The bean's data is not read here. A null bean only closes the dialog, SUCCESS opens the
        // reply screen, and any other state shows the server's message.
        if (bean == null){
            dismisProgressDialog();
        }else {
            if (bean.getState() == SUCCESS){
                dismisProgressDialog();

                Intent suggest = new Intent(this, ReplyConsultActivity.class);
                suggest.putExtra("type","0");
                startActivity(suggest);
            }else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void delHTWS(HandleMessageBean bean) {

    }

    @Override
    public void setPresenter(ReplyConsultContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
