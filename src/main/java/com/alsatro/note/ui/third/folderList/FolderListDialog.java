/*
 * Shows a full-screen bottom dialog for walking a folder tree and picking a destination folder.
 * folderStack holds the path from the root. Clicking a row pushes that folder and asks
 * FolderListPresenter for its children. The back text pops one level, or dismisses the dialog at
 * the root. Each loaded list retitles the header from the stack top. Submitting reports the stack
 * top, or null for the root, to the OnFolderListListener. New folders are created under the
 * current stack top through FolderAddDialog and FolderAddPresenter, and the current level is then
 * reloaded.
 */
package com.alsatro.note.ui.third.folderList;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;
import com.alsatro.note.ui.third.folderAdd.FolderAddContract;
import com.alsatro.note.ui.third.folderAdd.FolderAddDialog;
import com.alsatro.note.ui.third.folderAdd.FolderAddPresenter;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class FolderListDialog extends Dialog implements View.OnClickListener,
        FolderRecyclerAdapter.OnItemClickListener, FolderListContract.IView, FolderAddContract.IView {


    private Activity mContext;
    private FolderListContract.IPresenter folderListPresenter;

    private RecyclerView recyclerView;
    private FolderRecyclerAdapter recyclerAdapter;

    /**
     * Holds the opened folders with the root left out; getLast() is the folder whose children are
     * shown, and an empty stack means the root level.
     */
    private Deque<Folder> folderStack = new LinkedList<>();
    private TextView titleTextView;
    private OnFolderListListener onFolderListListener;
    private Integer disableFolder;// 禁止放入哪个文件夹

    public FolderListDialog(@NonNull Activity context) {
        super(context, R.style.SlideDialog);
        this.mContext = context;
    }

    /**
     * With this constructor, a click on the folder whose id equals disableFolder gets a toast and
     * is not opened; the other constructor leaves it null, so any folder can be opened.
     */
    public FolderListDialog(@NonNull Activity context, Integer disableFolder) {
        super(context, R.style.SlideDialog);
        this.mContext = context;
        this.disableFolder = disableFolder;
    }

    public void setOnFolderListListener(OnFolderListListener listener) {
        this.onFolderListListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_folder_list);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // 底部弹出并铺满窗口
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);


        // initView must run first, because initEvent attaches a listener to titleTextView, which
        // initView looks up.
        initView();
        initEvent();
    }

    void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new FolderRecyclerAdapter(recyclerView, mContext);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        // The presenter only exists from here on, so no list request can be made before onCreate.
        // The root result is posted to the main thread and is handled after this method has set
        // titleTextView.
        folderListPresenter = new FolderListPresenter(this);
        // 获得根目录文件夹列表 parentId = null;
        folderListPresenter.getFolderList(null);

        titleTextView = findViewById(R.id.head_title);
    }

    void initEvent() {
        titleTextView.setOnClickListener(this);
        findViewById(R.id.folder_new_btn).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.head_back_text).setOnClickListener(this);// 点击返回上一级文件夹
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.folder_new_btn:
                addFolder();
                break;
            case R.id.btn_submit:
                selectFolder();
                break;
            case R.id.head_back_text:
                goBackFolder();
                break;
        }
    }

    /**
     * Does nothing when no listener is set. The dialog stays open after reporting the choice.
     */
    public void selectFolder() {
        if (onFolderListListener == null) {
            return;
        }
        if (folderStack.isEmpty()) {
            onFolderListListener.onSelect(null);
        } else {
            onFolderListListener.onSelect(folderStack.getLast());
        }
    }

    /**
     * The folder is pushed before the request is sent, so when getFolderListSuccess runs, the
     * stack top is the clicked folder and its name goes into the title.
     */
    @Override
    public void onFolderClick(Folder folder) {
        if (disableFolder != null && disableFolder.equals(folder.getId())) { // 不能放入自己的文件夹
            toastMsg("不能移动到自己的子文件夹中");
            return;
        }
        // 记录进入下一级文件夹
        folderStack.addLast(folder);
        // 前往下一级
        folderListPresenter.getFolderList(folder.getId());
    }

    /**
     * Reloads the level named by the stack top, or the root when the stack is empty; it runs after
     * going back and after a folder is created.
     */
    public void refreshFolderList() {
        Integer folderId = folderStack.isEmpty() ? null : folderStack.getLast().getId();
        folderListPresenter.getFolderList(folderId);
    }

    /**
     * At the root the back text closes the dialog. Deeper down it pops one folder, so from [A, B]
     * it returns to the children of A.
     */
    private void goBackFolder() {
        if (folderStack.isEmpty()) { // 如果已经是根目录 退出移动操作
            dismiss();
            return;
        }
        // 返回上级目录
        folderStack.removeLast();
        refreshFolderList();
    }

    private FolderAddDialog folderAddDialog;

    private void addFolder() {
        // The callback shows a toast and returns false when the name is exactly empty. A name made
        // only of spaces is not equal to the empty string, so it is sent. The callback returns
        // true once the create request has started.
        folderAddDialog = new FolderAddDialog(mContext, R.style.BottomDialog, name -> {
            if ("".equals(name)) {
                toastMsg("请输入文件夹名称");
                return false;
            }
            Folder folder = new Folder();
            // The new folder's parent is the level being shown; null places it at the root.
            folder.setParentId(folderStack.isEmpty() ? null : folderStack.getLast().getId());
            folder.setName(name);
            // A new FolderAddPresenter is made for each submit and reports back to this dialog
            // through createFolderSuccess or toastMsg.
            new FolderAddPresenter(this).createFolder(folder);
            return true;
        });
        folderAddDialog.show();
    }

    @Override
    public void getFolderListSuccess(List<Folder> data) {
        if (folderStack.isEmpty()) {
            titleTextView.setText("移动到根目录");
        } else {
            titleTextView.setText("移动到\"" + folderStack.getLast().getName() + "\"");
        }
        recyclerAdapter.setData(data);
    }

    @Override
    public void createFolderSuccess() {
        folderAddDialog.dismiss();
        refreshFolderList();
    }

    @Override
    public void toastMsg(String msg) {
        // Serves both view contracts, so list-loading errors and folder-creation errors show the
        // same way.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public interface OnFolderListListener {
        /**
         * 选中目标文件夹
         *
         * @param folder 传入null表示移动到根目录
         */
        void onSelect(Folder folder);
    }

}
