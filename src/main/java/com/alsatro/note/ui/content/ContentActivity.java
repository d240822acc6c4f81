/*
 * Provides a note editing screen with a title field, a rich HTML editor and a formatting toolbar,
 * and it inserts images by uploading picked photos to object storage and placing their public URLs
 * in the editor. It fills the layout and event hooks of the base activity: views are found and the
 * editor is styled, then clicks and a window layout listener are attached. The layout listener
 * shows the toolbar while the soft keyboard is up. Image insertion runs from the toolbar button
 * through a permission prompt, the album, onActivityResult and one upload per photo, whose
 * callbacks insert the image or report the error.
 */
package com.alsatro.note.ui.content;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alsatro.note.R;
import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.FileUploadSignatureRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.FileService;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.member.MemberActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.alsatro.richeditor.RichEditor;
import com.alsatro.richeditor.utils.KeyBoardUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Subclasses fill and read the note through setTitleText, setContentHtml, getTitleText and
 * getContentHtml, and can override headTextClick, which does nothing here.
 */
public class ContentActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnClickListener {
    public static final String PLAN_ID = "plan_id";
    public static final String NOTE_ID = "note_id";
    // 相册选择图片的请求码
    private static final int REQUEST_CODE_SELECT_IMAGE = 5;
    protected TextView backHeadTextView;
    protected TextView headTextTextView;
    protected EditText titleEditText;
    protected RichEditor contentRichEditor;
    private View richEditorTools;
    private ImageView buttonBold;
    private ImageView buttonCheckbox;
    private ImageView buttonIndent;
    private ImageView buttonListUl;
    private ImageView buttonListOl;
    /**
     * Keyboard state from the last layout pass, kept so that onGlobalLayout hides the toolbar only
     * when the keyboard goes from shown to hidden.
     */
    private boolean mIsSoftKeyBoardShowing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void initViews() {
        backHeadTextView = findViewById(R.id.head_title);
        headTextTextView = findViewById(R.id.head_text);
        titleEditText = findViewById(R.id.ed_title);
        initEditor();
    }

    @Override
    protected void initEvent() {
        backHeadTextView.setOnClickListener(this);
        headTextTextView.setOnClickListener(this);
        // Listens on the decor view, so every layout pass of the window runs onGlobalLayout and
        // checks the keyboard again.
        this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Warms the album library ahead of time, so the picker opens faster when the image button
        // is tapped.
        preLoadAlbums();
    }

    private void initEditor() {
        contentRichEditor = findViewById(R.id.id_rich_editor);
        // The theme is applied before font size, padding and placeholder are set, and it is
        // applied again on every configuration change.
        setRichEditorMode();
        contentRichEditor.setEditorFontSize(18);
        contentRichEditor.setPadding(20, 10, 20, 42);
        contentRichEditor.setPlaceholder("默写效果更好哦~");
        // 底部富文本编辑器工具栏
        richEditorTools = findViewById(R.id.rich_editor_tools);
        richEditorTools.findViewById(R.id.button_rich_undo).setOnClickListener(this);
        richEditorTools.findViewById(R.id.button_rich_do).setOnClickListener(this);
        richEditorTools.findViewById(R.id.button_image).setOnClickListener(this);
        buttonBold = richEditorTools.findViewById(R.id.button_bold);
        buttonCheckbox = richEditorTools.findViewById(R.id.button_checkbox);
        buttonIndent = richEditorTools.findViewById(R.id.button_indent);
        buttonListUl = richEditorTools.findViewById(R.id.button_list_ul);
        buttonListOl = richEditorTools.findViewById(R.id.button_list_ol);
        buttonBold.setOnClickListener(this);
        buttonCheckbox.setOnClickListener(this);
        buttonIndent.setOnClickListener(this);
        buttonListUl.setOnClickListener(this);
        buttonListOl.setOnClickListener(this);

        // The editor reports the styles active at the cursor. Each report retints the bold and
        // list buttons, so the toolbar shows the current formatting.
        contentRichEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String s, List<RichEditor.Type> types) {
                List<String> typeNames = new ArrayList<>();
                for (int i = 0; i < types.size(); i++) {
                    typeNames.add(types.get(i).name());
                }

                // Bold is tinted on its own. The two list buttons act as a pair, and the two
                // checks below settle them together.
                if (typeNames.contains("BOLD")) {
                    buttonBold.getDrawable().setColorFilter(getResources().getColor(R.color.rich_edit_tools_selected_color), PorterDuff.Mode.SRC_IN);
                } else {
                    buttonBold.getDrawable().setColorFilter(getResources().getColor(R.color.text_secondary_color), PorterDuff.Mode.SRC_IN);
                }
                // Traced cases: with only ORDEREDLIST, Ol is selected and the later else greys Ul.
                // With only UNORDEREDLIST, Ol is greyed twice and Ul is selected. With both, Ol
                // ends grey and Ul selected, because the second check runs last. With neither,
                // both are grey.
                if (typeNames.contains("ORDEREDLIST")) {
                    buttonListUl.getDrawable().setColorFilter(getResources().getColor(R.color.text_secondary_color), PorterDuff.Mode.SRC_IN);
                    buttonListOl.getDrawable().setColorFilter(getResources().getColor(R.color.rich_edit_tools_selected_color), PorterDuff.Mode.SRC_IN);
                } else {
                    buttonListOl.getDrawable().setColorFilter(getResources().getColor(R.color.text_secondary_color), PorterDuff.Mode.SRC_IN);
                }
                if (typeNames.contains("UNORDEREDLIST")) {
                    buttonListOl.getDrawable().setColorFilter(getResources().getColor(R.color.text_secondary_color), PorterDuff.Mode.SRC_IN);
                    buttonListUl.getDrawable().setColorFilter(getResources().getColor(R.color.rich_edit_tools_selected_color), PorterDuff.Mode.SRC_IN);
                } else {
                    buttonListUl.getDrawable().setColorFilter(getResources().getColor(R.color.text_secondary_color), PorterDuff.Mode.SRC_IN);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRichEditorMode();
    }

    private void setRichEditorMode() {
        int theme = SharedPreferencesUtil.getInstance().getTheme(this);
        // Theme 0 follows the system night flag on the application configuration, theme 1 always
        // loads the day stylesheet and theme 2 always loads the night one. Any other value leaves
        // the editor as it is. Only the night branches also set the background colour.
        if (theme == 0) {
            boolean isNightMode = ((getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_YES) != 0);
            if (isNightMode) {
                contentRichEditor.setBackgroundColor(getResources().getColor(R.color.color_primary));
                contentRichEditor.loadCSS("file:///android_asset/css/night.css");
            } else {
                contentRichEditor.loadCSS("file:///android_asset/css/dark.css");
            }
        } else if (theme == 1) {
            contentRichEditor.loadCSS("file:///android_asset/css/dark.css");
        } else if (theme == 2) {
            contentRichEditor.setBackgroundColor(getResources().getColor(R.color.color_primary));
            contentRichEditor.loadCSS("file:///android_asset/css/night.css");
        }
    }

    /**
     * Enables both fields and focuses the editor, then shows the keyboard for the title field.
     */
    public void switchEditModel() {
        titleEditText.setEnabled(true);
        contentRichEditor.setInputEnabled(true);
        contentRichEditor.focusEditor();
        KeyBoardUtils.openKeybord(titleEditText, this);
    }

    /**
     * Makes the note read-only and hides the keyboard. The setContentHtml and getContentHtml calls
     * still work in this mode.
     */
    public void switchPreviewModel() {
        titleEditText.setEnabled(false);
        contentRichEditor.setInputEnabled(false);
        KeyBoardUtils.closeKeybord(titleEditText, this);
    }

    public void setTitleText(String title) {
        titleEditText.setText(title);
    }

    public void setContentHtml(String content) {
        contentRichEditor.setHtml(content);
    }

    public String getTitleText() {
        return titleEditText.getText().toString();
    }

    public String getContentHtml() {
        return contentRichEditor.getHtml();
    }

    @Override
    public void onGlobalLayout() {
        // The visible display frame shrinks by the keyboard's height, so the gap between the
        // screen height and the frame bottom measures the keyboard.
        Rect r = new Rect();

        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getScreenHeight();
        int keyHeight = screenHeight - r.bottom;
        boolean wasKeyboardShowing = mIsSoftKeyBoardShowing;

        // The threshold is one fifth of the screen height. On a 2000 px screen with frame bottom
        // 1200, the gap is 800, which is more than 400, so the keyboard counts as shown. With
        // bottom 1950 the gap is 50, so it counts as hidden. The absolute value also catches a
        // frame bottom below the screen height.
        if (Math.abs(keyHeight) > (screenHeight / 5)) {
            //键盘显示了
            mIsSoftKeyBoardShowing = true;
            richEditorTools.setVisibility(View.VISIBLE);
        } else {
            // The toolbar is hidden only on the shown-to-hidden change. Later layout passes with
            // the keyboard still hidden leave its visibility alone.
            if (wasKeyboardShowing) {
                //键盘隐藏了
                richEditorTools.setVisibility(View.GONE);
            }
            mIsSoftKeyBoardShowing = false;
        }
    }

    /**
     * Uses the height of the default display, which the keyboard does not change, as the fixed
     * reference for the visible frame.
     */
    private int getScreenHeight() {
        return ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    @Override
    public void onClick(View view) {
        // Every listener set in initViews and initEvent sends its click here. The view id decides
        // the action, and ids that match no branch do nothing.
        int id = view.getId();
        if (id == R.id.button_rich_undo) {
            contentRichEditor.undo();
        } else if (id == R.id.button_rich_do) {
            contentRichEditor.redo();
        } else if (id == R.id.head_title) {
            headTitleClick();
        } else if (id == R.id.head_text) {
            headTextClick();
        } else if (id == R.id.button_image) {
            insertImage();
        } else if (id == R.id.button_bold) {
            contentRichEditor.setBold();
        } else if (id == R.id.button_checkbox) {
            contentRichEditor.insertTodo();
        } else if (id == R.id.button_indent) {
            contentRichEditor.setIndent();
        } else if (id == R.id.button_list_ul) {
            contentRichEditor.setBullets();
        } else if (id == R.id.button_list_ol) {
            contentRichEditor.setNumbers();
        }
    }

    protected void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void headTitleClick() {
        finish();
    }

    /**
     * Does nothing unless a subclass overrides it. This is the hook for the header text action.
     */
    protected void headTextClick() {
    }

    /**
     * Called once from initEvent, before any album is opened.
     */
    private void preLoadAlbums() {
        EasyPhotos.preLoad(this);
    }

    /**
     * Storage permission is only checked here and never requested. If it is missing, the dialog
     * explains the need, and "continue" opens the album anyway, where the picker handles access.
     * "Cancel" only closes the dialog, and the keyboard stays closed.
     */
    protected void insertImage() {
        // The keyboard is closed before the album opens. The result handler reopens it when
        // nothing is picked, including cancel, and after an image is inserted.
        KeyBoardUtils.closeKeybord(titleEditText, this);
        // 访问相册权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("权限使用说明");
            dialog.setMessage("需求申请访问相册，用来添加图片，是否继续？");
            dialog.setPositiveButton("继续", (dialogInterface, i) -> {
                selectImage(REQUEST_CODE_SELECT_IMAGE);
            });
            dialog.setNegativeButton("取消", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            dialog.create().show();
        } else {
            selectImage(REQUEST_CODE_SELECT_IMAGE);
        }
    }

    /**
     * The editor is readied for insertion before and after a line break and a scroll to the
     * bottom, then the album opens. The pick returns to onActivityResult with the requestCode
     * given here, and only REQUEST_CODE_SELECT_IMAGE is handled there.
     */
    public void selectImage(int requestCode) {
        contentRichEditor.prepareInsert();
        contentRichEditor.insertWrap();
        contentRichEditor.scrollToBottom();
        contentRichEditor.prepareInsert();
        // 打开相册选择图片
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent or an empty list both mean nothing was picked. They reopen the
        // keyboard and stop.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
            if (data == null) {
                KeyBoardUtils.openKeybord(titleEditText, this);
                return;
            }
            // The picked photos are read from the album library's result extra, under the key it
            // uses.
            ArrayList<Photo> list = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (list == null || list.isEmpty()) {
                KeyBoardUtils.openKeybord(titleEditText, this);
                return;
            }
            // Each photo starts its own upload and progress dialog. The images are inserted as
            // each upload completes, in no set order.
            for (Photo photo : list) {
                uploadImage(photo.path, result -> {
                    contentRichEditor.focusEditor();
                    contentRichEditor.insertImage(result.getData(), "图片");
                    KeyBoardUtils.openKeybord(titleEditText, this);
                    contentRichEditor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (contentRichEditor != null) {
                                contentRichEditor.scrollToBottom();
                            }
                        }
                    }, 200);
                }, result -> {
                    // Code -2 can only come from the signature response, since a failed put sets
                    // -1. That case offers membership, and any other failure only shows the
                    // message as a toast.
                    if (result.getCode() == -2) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle("图片插入失败");
                        dialog.setMessage(result.getMsg() + "，是否开通会员？");
                        dialog.setPositiveButton("去开通", (dialogInterface, i) -> {
                            this.gotoMemberActivity();
                        });
                        dialog.setNegativeButton("暂不插入", (dialogInterface, i) -> {
                        });
                        dialog.show();
                    } else {
                        toastMsg(result.getMsg());
                    }
                });
            }
        }
    }

    private void gotoMemberActivity() {
        Intent intent = new Intent(this, MemberActivity.class);
        this.startActivity(intent);
    }

    /**
     * Shows a non-cancellable progress dialog, asks the server for upload credentials, then
     * uploads the file on an io thread. Both callbacks run on the main thread, after this upload's
     * own dialog is dismissed here.
     */
    private void uploadImage(String filepath, Consumer<Result<String>> successCallBack, Consumer<Result<String>> errorCallBack) {
        // 定义对话框
        ProgressDialog progressDialog = new ProgressDialog(this);
        // 设置对话框标题
        progressDialog.setTitle("插入图片");
        // 设置对话框显示风格
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置对话框进度条最大值
        progressDialog.setMax(100);
        // 设置对话框提示信息
        progressDialog.setMessage("图片正在上传中，请稍候...");
        // 设置是否用户可取消
        progressDialog.setCancelable(false);
        // 显示对话框
        progressDialog.show();

        // The local file path is sent as the filename in the signature request, and the server's
        // reply supplies the temporary credentials used for the put.
        FileUploadSignatureRO fileUploadRO = new FileUploadSignatureRO();
        fileUploadRO.setFilename(filepath);
        RetrofitClient
                .getInstance()
                .getService(FileService.class)
                .getFileUploadSignature(fileUploadRO)
                // 在 io 线程获取签名并同步等待上传完成
                .map(result -> {
                    // The signature response code is copied first, so isSuccess() on the main
                    // thread reflects the signature request; a failed put replaces it. On failure
                    // only the message is carried over.
                    Result<String> uploadResult = new Result<>();
                    uploadResult.setCode(result.getCode());
                    if (result.isSuccess()) {
                        // 创建凭证提供程序
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                                result.getData().getAccessKeyId(), result.getData().getAccessKeySecret(),
                                result.getData().getSecurityToken());
                        // The endpoint comes from a system property, with a fixed fallback. The
                        // client is built on the io thread for each upload.
                        OSS oss = new OSSClient(getApplicationContext(), System.getProperty("note.oss.endpoint", "https://oss-cn-beijing.aliyuncs.com"), credentialProvider);

                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
                        LocalDate localDate = LocalDate.now();
                        String textDate = localDate.format(formatter);
                        // The object key is the notes prefix, the current date as year/month/day,
                        // a random UUID and the file's extension from its last dot, as in
                        // notes/<year>/<month>/<day>/<uuid>.jpg. A path with no dot makes
                        // substring throw, and then the error handler below shows the failure
                        // toast.
                        String filename = "notes/" + textDate + "/" + UUID.randomUUID() + filepath.substring(filepath.lastIndexOf("."));
                        PutObjectRequest put = new PutObjectRequest("notes-bucket", filename, filepath);
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                // Converts bytes to a percentage for the dialog. For example, 512
                                // of 2048 bytes gives 512 * 100 / 2048 = 25.
                                progressDialog.setProgress((int) (currentSize * 100 / totalSize));
                            }
                        });
                        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // The error callback shows the message on the main thread.
                                uploadResult.setCode(-1);
                                uploadResult.setMsg("上传失败");
                                // 请求异常。
                                if (clientException != null) {
                                    // 本地异常，如网络异常等。
                                    clientException.printStackTrace();
                                }
                                if (serviceException != null) {
                                    // 服务异常。
                                    Log.e("ErrorCode", serviceException.getErrorCode());
                                    Log.e("RequestId", serviceException.getRequestId());
                                    Log.e("HostId", serviceException.getHostId());
                                    Log.e("RawMessage", serviceException.getRawMessage());
                                }
                            }
                        });
                        // The map step stays on the io thread until the put ends, so uploadResult
                        // already holds the final code when it reaches the main thread.
                        task.waitUntilFinished(); // Wait for the task to finish.
                        // The public URL uses the same key as the put request, so it points at the
                        // uploaded object; after a failed put the error callback ignores it.
                        uploadResult.setData(System.getProperty("note.oss.public", "https://image.notes.example/") + filename);
                    } else {
                        uploadResult.setMsg(result.getMsg());
                    }
                    return uploadResult;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The signature step's and the put's outcome decide which callback runs.
                    progressDialog.dismiss();
                    if (result.isSuccess()) {
                        successCallBack.accept(result);
                    } else {
                        errorCallBack.accept(result);
                    }
                }, throwable -> {
                    // Any exception from the signature call or the map step ends here. The dialog
                    // is dismissed and a generic failure toast is shown, and neither callback
                    // runs.
                    progressDialog.dismiss();
                    toastMsg("上传失败");
                });
    }
}
