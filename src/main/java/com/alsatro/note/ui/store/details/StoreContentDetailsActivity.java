/*
 * Shows one store item's name and HTML content in the inherited content editor, in read-only
 * preview mode with screenshots blocked. initViews reads the item id from the intent and asks the
 * presenter to fetch it. The presenter then calls getSaleContentSuccess or toastMsg on the main
 * thread.
 */
package com.alsatro.note.ui.store.details;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alsatro.note.R;
import com.alsatro.note.bean.SaleContent;
import com.alsatro.note.ui.content.ContentActivity;

public class StoreContentDetailsActivity extends ContentActivity implements StoreContentDetailsContract.IDetailsView {

    /**
     * Intent extra key for the integer id of the item to show.
     */
    public static final String CONTENT_ID = "contentId";

    private StoreContentDetailsPresenter storeContentDetailsPresenter;
    private int contentId;

    @Override
    protected void initViews() {
        super.initViews();

        // 设置防止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // 添加复制功能的css样式
        contentRichEditor.loadCSS("file:///android_asset/css/copy.css");

        // 隐藏轮次按钮
        findViewById(R.id.ll_rounds).setVisibility(View.GONE);

        headTextTextView.setVisibility(View.GONE);

        // 切换到浏览模式
        switchPreviewModel();

        // When the extra is missing this becomes 0, and that 0 is still sent as the id to request.
        contentId = getIntent().getIntExtra(CONTENT_ID, 0);
        storeContentDetailsPresenter = new StoreContentDetailsPresenter(this);
        storeContentDetailsPresenter.getSaleContent(contentId);
    }

    @Override
    public void getSaleContentSuccess(SaleContent saleContent) {
        // The server's name replaces the title, and its HTML fills the editor that was switched to
        // preview mode above.
        setTitleText(saleContent.getName());
        setContentHtml(saleContent.getContent());

    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
