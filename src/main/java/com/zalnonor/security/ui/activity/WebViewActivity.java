/*
 * Shows one article, fetched by the id passed in the intent, and lets the user mark it as
 * collected from the toolbar. On every resume loadData posts a detail request, fills the title,
 * author and publish-time views, sets the toolbar icon from the returned isDel flag, and then
 * either renders the article's HTML content inline (setData) or, when that content is empty, loads
 * its URL (setDataUrl). The right toolbar button flips isDel between "0" and "1" and sends it with
 * collection(). A success redraws the icon, and a failure flips the flag back. isDel is the state
 * shared by the fetch, the button and both collect callbacks.
 */
package com.zalnonor.security.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.BannerDetailBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.CollectApi;
import com.zalnonor.security.http.request.GetCmsDetailApi;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBScrollView;

public class WebViewActivity extends AppActivity {

    private TitleBar nbToolbar;
    private NBScrollView scrollView;
    private ProgressBar progressBar;
    private WebView webView;
    private TextView tvWebTitle;
    private TextView tvWebCompany;
    private TextView tvWebIssuetime;
    private String pid;
    private String msgURL;
    /**
     * "0" pairs with icon_uncollection and "1" with icon_collection. Any other value changes
     * neither the icon nor the flag when the button is pressed.
     */
    private String isDel = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
    	nbToolbar = findViewById(R.id.nb_toolbar);
        scrollView = findViewById(R.id.scrollview_webview);
        progressBar = findViewById(R.id.progress_bars);
        tvWebTitle = findViewById(R.id.tv_web_title);
        tvWebCompany = findViewById(R.id.tv_web_company);
        tvWebIssuetime = findViewById(R.id.tv_web_issuetime);
		webView = findViewById(R.id.webview);
		nbToolbar.setRightIcon(getResources().getDrawable(R.drawable.icon_uncollection));
        nbToolbar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
				// The flag is flipped before the request so collection() sends the new state: "0"
				// becomes "1" and the request asks to collect. The icon is left alone until the
				// server answers.
				if("0".equals(isDel)){
					isDel = "1";
				}else if("1".equals(isDel)){
					isDel = "0";
				}
				collection();
            }
        });
    }

    @Override
    protected void initData() {
        pid = getIntent().getStringExtra("id");
        msgURL = getIntent().getStringExtra("msg");
    }

    /**
     * @describe: 设置加载的内容
     */
    private void setData(final String htmlData) {
        // Renders an HTML string in place. The settings are applied again on each call, and the
        // client callbacks are set after loadDataWithBaseURL has been issued.
        WebSettings webset = webView.getSettings();
        webView.setVerticalScrollBarEnabled(false);//取消滚动条
        webset.setJavaScriptEnabled(true);//打开js支持
        webset.setBlockNetworkImage(false);//解决图片不显示
        webset.setDefaultTextEncodingName("UTF-8");//设置字符编码
        webset.setSupportZoom(true);//设置webview可以缩放
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//将图片调整到适合webview的大小
        //隐藏缩放按钮
        webset.setBuiltInZoomControls(true);
        webset.setDisplayZoomControls(false);
        //隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        //解决网页中的超级连接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link tap is consumed by returning true. A URL containing "action" steps
                // back in history, and any other URL reloads the same htmlData, so the view never
                // leaves the article.
                if(url.contains("action")){
                    webView.goBack();
                }else{
                    view.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                }
                return true;
            }
            @Override
            public void onPageFinished(WebView view,String url) {
                super.onPageFinished(view, url);
                //重新测量
                int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                webView.measure(w,h);
            }
        });
        //显示进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below that it is shown again if hidden and set to the
                // value, for example 40 makes it visible at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Returns the enclosing scroll view to the top after the load starts.
        scrollView.smoothScrollTo(0, 0);//解决webview定位问题
    }
    /**
     * @describe: 设置加载的内容
     */
    private void setDataUrl(final String htmlData) {
        WebSettings webset = webView.getSettings();
        webView.setVerticalScrollBarEnabled(false);//取消滚动条
        webset.setJavaScriptEnabled(true);//打开js支持
        webset.setBlockNetworkImage(false);//解决图片不显示
        webset.setDefaultTextEncodingName("UTF-8");//设置字符编码
        webset.setSupportZoom(true);//设置webview可以缩放
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//将图片调整到适合webview的大小
        //隐藏缩放按钮
        webset.setBuiltInZoomControls(true);
        webset.setDisplayZoomControls(false);
        //隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl(htmlData);
        //显示进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        scrollView.smoothScrollTo(0, 0);//解决webview定位问题
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the WebView's history. Only when there is nothing
        // to go back to does the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the article and its collect
        // state again.
        loadData();
    }

    private void loadData() {
        // The dialog is shown for the request and hidden on both success and failure.
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new GetCmsDetailApi().setId(pid))
                .request(new OnHttpListener<HttpData<BannerDetailBean>>() {
                    @Override
                    public void onSucceed(HttpData<BannerDetailBean> bean) {
                        hideDialog();
                        if(bean != null){
							tvWebTitle.setText(bean.getData().getTitle());
							tvWebCompany.setText(bean.getData().getAuthor());
							tvWebIssuetime.setText(bean.getData().getPubTime());
							// The server's flag replaces any local toggle, and the icon is redrawn
							// to match it.
							isDel = bean.getData().getIsDel();
							if("0".equals(isDel)){
								nbToolbar.setRightIcon(getResources().getDrawable(R.drawable.icon_uncollection));
							}else if("1".equals(isDel)){
								nbToolbar.setRightIcon(getResources().getDrawable(R.drawable.icon_collection));
							}
							// Inline content is preferred and is passed through Utils.getHtmlData
							// before rendering. Empty content falls back to the article URL.
							if(!Utils.isStringEmpty(bean.getData().getContent())){
								setData(Utils.getHtmlData(bean.getData().getContent()));
							}else{
								setDataUrl(bean.getData().getUrl());
							}
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }
    /**
     * Sends pid, the already-flipped isDel and the type "文章" to the collect endpoint.
     */
    private void collection() {
		showDialog();
		EasyHttp.post(this)
				.server(new RequestServer2())
				.api(new CollectApi().setInfoId(pid).setIsDel(isDel).setType("文章"))
				.request(new OnHttpListener<HttpData<String>>() {
					@Override
					public void onSucceed(HttpData<String> bean) {
						hideDialog();
						// The icon changes only after the server accepts the request, so it always
						// shows a confirmed state.
						if("0".equals(isDel)){
							nbToolbar.setRightIcon(getResources().getDrawable(R.drawable.icon_uncollection));
						}else if("1".equals(isDel)){
							nbToolbar.setRightIcon(getResources().getDrawable(R.drawable.icon_collection));
						}
					}
					@Override
					public void onFail(Exception e) {
						hideDialog();
						// Undoes the flip made in onRightClick so the flag matches the icon again,
						// which was never changed.
						if("0".equals(isDel)){
							isDel = "1";
						}else if("1".equals(isDel)){
							isDel = "0";
						}
						toast(e.getMessage());
					}
				});
	}

}
