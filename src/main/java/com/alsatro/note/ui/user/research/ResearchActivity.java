/*
 * Shows a fixed web address under a fixed title, using the shared web page screen that calls these
 * two methods.
 */
package com.alsatro.note.ui.user.research;

import com.alsatro.note.ui.web.WebActivity;

public class ResearchActivity extends WebActivity {
    @Override
    protected String getUrl() {
        return "https://www.wjx.cn/vj/mOKghAH.aspx";
    }

    @Override
    protected String getWebTitle() {
        return "产品优化调研";
    }
}
