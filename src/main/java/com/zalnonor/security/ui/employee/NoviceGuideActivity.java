/*
 * Shows guide content that the server returns as HTML. Each onResume calls loadData, which builds
 * a new NoviceGuidePresenter and requests the content with a single-entry parameter map. The
 * presenter answers through initData, which renders the content, or through failed, which shows
 * the error. The progress dialog opened by loadData is closed in every callback path.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.NoviceGuideBean;
import com.zalnonor.security.contract.NoviceGuideContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.NoviceGuidePresenter;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

public class NoviceGuideActivity extends BaseActivity implements NoviceGuideContract.View {
    private NBToolBar toolBar;
    private MTextView tvNoviceContent;
    private NoviceGuideContract.Presenter presenter;
    private View bottomView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_guide);
        initView();
    }

    private void initView() {
        tvNoviceContent = (MTextView) findViewById(R.id.tv_novice_content);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("新手指南");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar,bottomView,ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The content is fetched again on every resume, not only once in onCreate.
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("", "");
        presenter =new NoviceGuidePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(NoviceGuideBean bean) {
        // bean must be non-null here because getState is called on it directly. On success the
        // content string is parsed by Html.fromHtml, so markup in it becomes styled text. Any
        // other state only closes the dialog and shows no message.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            tvNoviceContent.setText(Html.fromHtml(bean.getData().getContent()));
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(NoviceGuideContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
