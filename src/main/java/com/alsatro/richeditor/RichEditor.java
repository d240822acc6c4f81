/*
 * Extends the wasabeef WebView editor with three calls that each run one line of JavaScript in the
 * page. One records the caret, one inserts an HTML line break there, and one scrolls to the end of
 * the body.
 */
package com.alsatro.richeditor;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 笔记编辑器，在 jp.wasabeef 的 RichEditor 上加了插入图片前后用到的几个方法。
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 记住光标位置，之后的插入都插在这里
     */
    public void prepareInsert() {
        // Must run before the insert calls so they land at the recorded caret and not wherever
        // focus later moves.
        exec("javascript:RE.prepareInsert();");
    }

    /**
     * 在记住的光标位置换行
     */
    public void insertWrap() {
        exec("javascript:RE.insertHTML('<br>');");
    }

    /**
     * 滚动到内容末尾
     */
    public void scrollToBottom() {
        exec("javascript:window.scrollTo(0, document.body.scrollHeight);");
    }
}
