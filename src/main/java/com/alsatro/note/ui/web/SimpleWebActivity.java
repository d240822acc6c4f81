/*
 * Supplies WebActivity's page address and title from the launching Intent's extras. A missing
 * extra yields null.
 */
package com.alsatro.note.ui.web;

/**
 * 广告网页：地址和标题来自 Intent 的 "url" 和 "title"
 */
public class SimpleWebActivity extends WebActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected String getWebTitle() {
        return getIntent().getStringExtra("title");
    }
}
