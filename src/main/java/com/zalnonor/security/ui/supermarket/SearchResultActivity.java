/*
 * Lets the user type a keyword and hands it back to the calling screen instead of searching
 * itself. A tap on the result text hides the keyboard, puts the trimmed text under the key
 * "result" and closes with result code 3. ServiceOrganizeActivity starts this screen with request
 * code 0 and reloads its list from the returned text.
 */
package com.zalnonor.security.ui.supermarket;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

/**
 * 搜索关键字，结果通过 setResult 返回
 */

public class SearchResultActivity extends BaseActivity {

    private NBToolBar toolBar;
    private MEditText edtSearchCompany;
    private BTextView tvSearchResult;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        initView();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        edtSearchCompany = (MEditText) findViewById(R.id.edt_search_company);
        tvSearchResult = (BTextView) findViewById(R.id.tv_search_result);
        bottomView = findViewById(R.id.nav);

        //初始化标题栏
        toolBar.setMainTitle("搜索");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //点击搜索
        tvSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When Utils.isFastDoubleClick reports a repeat tap on this view, the tap is
                // dropped, so the result is set and the screen finished at most once per burst of
                // taps.
                if (Utils.isFastDoubleClick(tvSearchResult, Constant.SECOND)) {
                    return;
                }
                // The keyboard is hidden before finish so it does not stay open over the calling
                // screen.
                Utils.setHideKeyBord(SearchResultActivity.this);
                // The text is trimmed, and an empty string is still returned; the caller treats an
                // empty value as no name filter.
                String strValue = edtSearchCompany.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("result", strValue);
                // Result code 3 is the only code ServiceOrganizeActivity.onActivityResult acts on.
                // Changing it here means changing it there too.
                setResult(3, intent);
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
    }

}
