/*
 * Shows a web page inside the app with a title bar, a back button and a loading bar. Subclasses
 * give the address and the title, which initViews reads once while setting up the page.
 */
package com.alsatro.note.ui.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsatro.note.R;
import com.alsatro.note.ui.base.BaseActivity;

/**
 * 网页：子类给出地址和标题
 */
public abstract class WebActivity extends BaseActivity {

    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.head_title);
        title.setText(getWebTitle());
        progressBar = findViewById(R.id.progress);

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 链接在本页打开，不跳到浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar follows load progress from 0 to 100. For example, 60 shows it 60%
                // filled, while 100 hides it.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Loading starts only after both clients are set, so the first page already opens inside
        // the WebView and reports its progress.
        webView.loadUrl(getUrl());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.head_back_text).setOnClickListener(v -> finish());
    }

    /**
     * @return 网页地址
     */
    protected abstract String getUrl();

    /**
     * @return 标题
     */
    protected abstract String getWebTitle();
}
