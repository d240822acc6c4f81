/*
 * Shows a feedback form and the author's contact details, handing all server work to a presenter
 * that answers through the IView callbacks. initEvent creates the presenter and requests the
 * contact details at once. Those details arrive later through getAuthMessageSuccess and are kept
 * in authorMessage for the long-press copy actions. Submitting builds a Feedback from the two
 * fields and passes it to the presenter. A success opens a dialog whose button closes the screen,
 * and failures arrive as toasts.
 */
package com.alsatro.note.ui.user.feedback;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatro.note.R;
import com.alsatro.note.bean.AuthorMessage;
import com.alsatro.note.bean.Feedback;
import com.alsatro.note.ui.base.BaseActivity;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.IView, View.OnClickListener, View.OnLongClickListener {

    private EditText describeEditText, contactEditText;
    private TextView authorWeChatTextView, officialWeiboTextView;
    private FeedbackContract.IPresenter presenter;
    /**
     * Null until getAuthMessageSuccess receives a non-null message; both copy methods read their
     * text from it.
     */
    private AuthorMessage authorMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        describeEditText = findViewById(R.id.et_describe);
        contactEditText = findViewById(R.id.et_contact);
        TextView title = findViewById(R.id.head_title);
        title.setText("意见反馈");
        authorWeChatTextView = findViewById(R.id.tv_author_weixin);
        officialWeiboTextView = findViewById(R.id.tv_official_weibo);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.button_submit).setOnClickListener(this);
        findViewById(R.id.head_back_text).setOnClickListener(this);
        // The presenter must exist before the contact request below and before any submit click,
        // since both go through it; the reply comes back asynchronously on the main thread.
        presenter = new FeedbackPresenter(this);
        presenter.getAuthMessage();
        authorWeChatTextView.setOnLongClickListener(this);
        officialWeiboTextView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_submit:
                feedback();
                break;
            case R.id.head_back_text:
                finish();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_author_weixin:
                copyAuthorWeixin();
                break;
            case R.id.tv_official_weibo:
                copyOfficialWeibo();
                break;
        }
        // Returning false leaves the long press unconsumed, as the framework treats it, even after
        // copying.
        return false;
    }

    private void copyAuthorWeixin() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip label is null; only the WeChat string from the stored message is copied, and a
        // toast confirms it.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, authorMessage.getAuthorWeChat()));
        toastMsg("已复制");
    }

    private void copyOfficialWeibo() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, authorMessage.getOfficialWeibo()));
        toastMsg("已复制");
    }

    private void feedback() {
        Feedback feedback = new Feedback();
        String describe = describeEditText.getText().toString();
        // An empty description stops here with a prompt, so no request is sent; the contact field
        // may be empty and is sent as typed.
        if (describe == null || "".equals(describe)) {
            toastMsg("请输入描述");
            return;
        }
        feedback.setDescribe(describe);
        feedback.setContact(contactEditText.getText().toString());
        presenter.feedback(feedback);
    }


    @Override
    public void feedbackSuccess() {
        new AlertDialog.Builder(this)
                .setTitle("反馈成功")
                .setMessage("感谢您的反馈，我们会尽快处理")
                .setPositiveButton("确定", ((dialog, which) -> finish()))
                .show();
    }

    @Override
    public void getAuthMessageSuccess(AuthorMessage authorMessage) {
        // A null message keeps any earlier authorMessage and leaves both views untouched.
        if (authorMessage == null) {
            return;
        }
        this.authorMessage = authorMessage;
        String authorWeChat = authorMessage.getAuthorWeChat();
        // Each view is made visible and filled only when its own value is non-empty, so one can
        // show without the other.
        if (authorWeChat != null && !"".equals(authorWeChat)) {
            authorWeChatTextView.setVisibility(View.VISIBLE);
            authorWeChatTextView.setText("作者微信：" + authorWeChat);
        }
        String officialWeibo = authorMessage.getOfficialWeibo();
        if (officialWeibo != null && !"".equals(officialWeibo)) {
            officialWeiboTextView.setVisibility(View.VISIBLE);
            officialWeiboTextView.setText("官方微博：" + officialWeibo);
        }
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
