/*
 * Shows one tab of a detail page as HTML in a WebView. newInstance stores the content string, and
 * onCreateView reads it back, wraps it with Utils.getHtmlData and loads it. The content is loaded
 * again each time the view is created.
 */
package com.zalnonor.security.ui.supermarket;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalnonor.security.R;
import com.zalnonor.security.utils.Utils;

/**
 * 详情页的一个标签页，显示标签的富文本内容
 */

public class CompanySuggestFragment extends Fragment {

    private WebView webView;

    /**
     * The content string is kept in the fragment arguments, so it comes back when the fragment is
     * recreated.
     */
    public static CompanySuggestFragment newInstance(String strValue){
        CompanySuggestFragment suggestFragment = new CompanySuggestFragment();
        Bundle b = new Bundle();
        b.putString("content",strValue);
        suggestFragment.setArguments(b);
        return suggestFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggest,container,false);
        webView = (WebView) view.findViewById(R.id.web_suggest_content);
        // Relies on the bundle set by newInstance; a fragment created any other way has no
        // "content" argument to read.
        String strValue = getArguments().getString("content");
        // Empty content leaves the page blank.
        if (!Utils.isStringEmpty(strValue)){
            // The content is loaded as text/html data rather than from a URL. With a null base URL
            // the WebView uses about:blank, so relative links in the content have nothing to
            // resolve against.
            webView.loadDataWithBaseURL(null, Utils.getHtmlData(strValue), "text/html", "utf-8", null);
        }
        return view;
    }
}
