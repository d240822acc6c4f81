/*
 * Shows the notes and subfolders of one folder and lets the user open subfolders, go back up, and
 * create, rename, move, delete or reset notes and folders. A deque of folders records the path
 * opened so far, and its last element is the folder on screen. List requests pass that folder's id
 * to the presenter. User actions open dialogs whose callbacks call a presenter. The presenter
 * answers through the success or fail methods here, which may close the open dialog and reload the
 * current folder. Screens started with request code 1 also trigger a reload when they return.
 */
package com.alsatro.note.ui.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.NoteList;
import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.ro.ContentRO;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.content.add.AddContentActivity;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.home.RecyclerItemDecoration;
import com.alsatro.note.ui.member.MemberActivity;
import com.alsatro.note.ui.third.ResetReviewPlanBottomDialog;
import com.alsatro.note.ui.third.ThirdContract;
import com.alsatro.note.ui.third.ThirdPresenter;
import com.alsatro.note.ui.third.ThirdRecyclerAdapter;
import com.alsatro.note.ui.third.folderAdd.FolderAddContract;
import com.alsatro.note.ui.third.folderAdd.FolderAddDialog;
import com.alsatro.note.ui.third.folderAdd.FolderAddPresenter;
import com.alsatro.note.ui.third.folderList.FolderListDialog;
import com.alsatro.note.ui.third.folderModify.FolderModifyContract;
import com.alsatro.note.ui.third.folderModify.FolderModifyDialog;
import com.alsatro.note.ui.third.folderModify.FolderModifyPresenter;

import java.util.Deque;
import java.util.LinkedList;

/**
 * Acts as the view for three presenters and as the click listener for both the list adapter and
 * the header buttons, so each presenter result and each tap lands in this one activity.
 */
public class NoteListActivity extends BaseActivity implements ThirdContract.IThirdView, FolderModifyContract.IView, FolderAddContract.IView, ThirdRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    private TextView headTitleTextView;
    private RecyclerView recyclerView;
    private TextView emptyTextView;
    private ThirdContract.IThirdPresenter thirdPresenter;
    private ThirdRecyclerAdapter recyclerAdapter;
    private FolderModifyDialog folderModifyDialog;
    private FolderAddDialog folderAddDialog;
    private FolderListDialog folderListDialog;
    /**
     * Navigation path from the folder given in the launch intent to the one shown. initViews seeds
     * it with one entry, onFolderClick appends to the end, and goBackFolder removes from the end.
     */
    private Deque<Folder> folderStack = new LinkedList<>();

    public static final String FOLDER_ID = "folderId";
    public static final String FOLDER_NAME = "folderName";

    /**
     * Returns the live deque, so callers that change it change this screen's navigation state.
     */
    public Deque<Folder> getFolderStack() {
        return folderStack;
    }

    /**
     * Reloads the folder at the end of the path, using a null id when the path is empty. It then
     * broadcasts through MainActivity so that screens listening for data updates are notified too.
     */
    public void refreshNoteList() {
        Integer folderId = folderStack.isEmpty() ? null : folderStack.getLast().getId();
        thirdPresenter.getNoteList(folderId);
        MainActivity.sendBroadcastUpdateData(this);
    }

    @Override
    protected void initViews() {
        headTitleTextView = findViewById(R.id.head_title);
        recyclerView = findViewById(R.id.recycler_view);
        // A staggered grid with a single span lays the items out as one vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new ThirdRecyclerAdapter(recyclerView, this);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(recyclerAdapter, 0, 8));
        emptyTextView = findViewById(R.id.tv_empty);

        thirdPresenter = new ThirdPresenter(this);

        // Builds the first path entry from the launch extras. Without a folder id extra the id
        // becomes -1, and the name is whatever string extra is present, possibly null.
        Intent intent = getIntent();
        int folderId = intent.getIntExtra(FOLDER_ID, -1);
        String folderName = intent.getStringExtra(FOLDER_NAME);
        Folder folder = new Folder();
        folder.setId(folderId);
        folder.setName(folderName);
        folderStack.add(folder);
        // Loads the list at once; the header title is set only later, in getNoteListSuccess.
        thirdPresenter.getNoteList(folderId);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_folder_new).setOnClickListener(this);
        findViewById(R.id.iv_note_new).setOnClickListener(this);
        findViewById(R.id.head_back_text).setOnClickListener(this);
    }

    /**
     * Shows the list when either the content list or the folder list is non-null and non-empty;
     * otherwise it shows the empty text. The adapter gets the data in both cases. For example, a
     * folder with no notes but two subfolders still shows the list.
     */
    @Override
    public void getNoteListSuccess(NoteList noteList) {
        if ((noteList.getContentList() != null && !noteList.getContentList().isEmpty()) || (noteList.getFolderList() != null && !noteList.getFolderList().isEmpty())) {
            emptyTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        recyclerAdapter.setData(noteList);
        // The title comes from the last path entry at the moment the answer arrives, so it relies
        // on the path holding at least one folder.
        headTitleTextView.setText(folderStack.getLast().getName());
    }

    /**
     * Reloads the current folder and broadcasts, the same steps refreshNoteList performs.
     */
    @Override
    public void deleteReviewContentSuccess() {
        Integer folderId = folderStack.isEmpty() ? null : folderStack.getLast().getId();
        thirdPresenter.getNoteList(folderId);
        MainActivity.sendBroadcastUpdateData(this);
    }

    @Override
    public void deleteFolderSuccess() {
        Integer folderId = folderStack.isEmpty() ? null : folderStack.getLast().getId();
        thirdPresenter.getNoteList(folderId);
        MainActivity.sendBroadcastUpdateData(this);
    }

    /**
     * The move dialog is dismissed only after the presenter reports success, so it stays open if
     * the move does not complete.
     */
    @Override
    public void moveContentSuccess() {
        refreshNoteList();
        folderListDialog.dismiss();
    }

    @Override
    public void moveFolderSuccess() {
        refreshNoteList();
        folderListDialog.dismiss();
    }

    /**
     * Closes the rename dialog, then reloads so that the list shows the new name.
     */
    @Override
    public void modifyFolderSuccess() {
        folderModifyDialog.dismiss();
        Integer folderId = folderStack.isEmpty() ? null : folderStack.getLast().getId();
        thirdPresenter.getNoteList(folderId);
        MainActivity.sendBroadcastUpdateData(this);
    }

    @Override
    public void createFolderSuccess() {
        folderAddDialog.dismiss();
        refreshNoteList();
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resetReviewPlanSuccess() {
        toastMsg("设置成功");
        refreshNoteList();
    }

    /**
     * The positive button opens MemberActivity; the negative button only closes the dialog.
     */
    @Override
    public void resetReviewPlanFail(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置失败");
        builder.setMessage(msg);
        builder.setPositiveButton("去开通", (dialog, which) -> startActivity(new Intent(this, MemberActivity.class)));
        builder.setNegativeButton("取消", (dialog, which) -> {
        });
        builder.show();
    }

    @Override
    public void onFolderClick(Folder folder) {
        folderStack.addLast(folder);
        thirdPresenter.getNoteList(folder.getId());
    }

    @Override
    public void onFolderLongClick(Folder folder) {
        final String[] items = {"重命名", "移动", "删除"};//创建item
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_icon_text);
        builder.setTitle(folder.getName());
        // The index follows the items array order: 0 renames, 1 moves, 2 deletes.
        builder.setItems(items, (dialog, which) -> {
            if (which == 0) {
                modifyFolder(folder);
            } else if (which == 1) {
                moveFolder(folder);
            } else if (which == 2) {
                deleteFolder(folder);
            }
        });
        builder.show();
    }

    @Override
    public void onNoteClick(ReviewContentBO content) {
        // Both extras carry the same content id. Request code 1 makes onActivityResult reload the
        // list when the details screen returns.
        Intent intent = new Intent(this, DetailsContentActivity.class);
        intent.putExtra(DetailsContentActivity.PLAN_ID, content.getId());
        intent.putExtra(DetailsContentActivity.NOTE_ID, content.getId());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onNoteLongClick(ReviewContentBO content) {
        final String[] items = {"编辑", "移动", "重置复习计划", "删除"};//创建item
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_icon_text);
        builder.setTitle(content.getName());
        // The index follows the items array order: 0 opens details in edit mode, 1 moves, 2 resets
        // the review plan, 3 deletes.
        builder.setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        Intent intent = new Intent(this, DetailsContentActivity.class);
                        intent.putExtra(DetailsContentActivity.PLAN_ID, content.getId());
                        intent.putExtra(DetailsContentActivity.NOTE_ID, content.getId());
                        // open the details screen in edit mode
                        intent.putExtra(DetailsContentActivity.NOTE_STATUS_KEY, DetailsContentActivity.EDIT_NOTE_STATUS);
                        startActivityForResult(intent, 1);
                    } else if (which == 1) {
                        moveNote(content);
                    } else if (which == 2) {
                        resetReviewPlan(content);
                    } else if (which == 3) {
                        deleteContent(content);
                    }
                }
        );
        builder.show();
    }

    private void resetReviewPlan(ReviewContentBO content) {
        // The dialog hands back a start time and review rounds. The rounds are passed to the
        // presenter as an integer array, together with the content id.
        ResetReviewPlanBottomDialog bottomDialog = new ResetReviewPlanBottomDialog(this, content.getName(), ((startTime, reviewRounds) ->
                thirdPresenter.resetReviewPlan(content.getId(), startTime, reviewRounds.getRoundsIntegerArray())
        ));
        bottomDialog.show();
    }

    private void moveFolder(Folder folder) {
        // Passes the folder's own id to the picker dialog. The chosen target becomes the new
        // parent id, and a null choice becomes a null parent.
        folderListDialog = new FolderListDialog(this, folder.getId());
        folderListDialog.setOnFolderListListener(moveToFolder -> {
            Folder moveFolder = new Folder();
            moveFolder.setParentId(moveToFolder == null ? null : moveToFolder.getId());
            moveFolder.setId(folder.getId());
            thirdPresenter.moveFolder(moveFolder);
        });
        folderListDialog.show();
    }

    private void moveNote(ReviewContentBO content) {
        // The note picker is built without a folder id. A null selection stores a null folder id
        // on the moved content.
        folderListDialog = new FolderListDialog(this);
        folderListDialog.setOnFolderListListener(moveToFolder -> {
            ReviewContent reviewContent = new ReviewContent();
            reviewContent.setId(content.getId());
            reviewContent.setFolderId(moveToFolder == null ? null : moveToFolder.getId());
            thirdPresenter.moveContent(reviewContent);
        });
        folderListDialog.show();
    }

    /**
     * Deletion runs only from the positive button, and the request carries just the content id.
     */
    public void deleteContent(ReviewContentBO content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认删除 " + content.getName() + " ?");
        builder.setMessage("删除后无法恢复");
        builder.setPositiveButton("确定", (dialog, which) -> {
            ContentRO contentRO = new ContentRO(content.getId());
            thirdPresenter.deleteReviewContent(contentRO);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public void deleteFolder(Folder folder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认删除 " + folder.getName() + " ?");
        builder.setMessage("目录里的笔记也会被删除，删除后无法恢复，确定删除吗？");
        // The warning tells the user that notes inside the folder are deleted too; only the folder
        // id is sent.
        builder.setPositiveButton("确定", (dialog, which) -> thirdPresenter.deleteFolder(folder.getId()));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void modifyFolder(Folder folder) {
        // An empty name shows a message and returns without a request. Otherwise a new
        // FolderModifyPresenter is created for each confirm and sends only the id and the new
        // name.
        folderModifyDialog = new FolderModifyDialog(this, R.style.BottomDialog, folder, newName -> {
            if ("".equals(newName)) {
                toastMsg("请输入文件夹名称");
                return;
            }
            Folder modifyFolder = new Folder();
            modifyFolder.setId(folder.getId());
            modifyFolder.setName(newName);
            new FolderModifyPresenter(this).modifyFolder(modifyFolder);
        });
        folderModifyDialog.show();
    }

    private void addFolder() {
        // The callback returns false for an empty name and true once a create request is sent. The
        // new folder's parent is the folder at the end of the path, or null when the path is
        // empty.
        folderAddDialog = new FolderAddDialog(this, R.style.BottomDialog, name -> {
            if ("".equals(name)) {
                toastMsg("请输入文件夹名称");
                return false;
            }
            Folder newFolder = new Folder();
            newFolder.setParentId(folderStack.isEmpty() ? null : folderStack.getLast().getId());
            newFolder.setName(name);
            new FolderAddPresenter(this).createFolder(newFolder);
            return true;
        });
        folderAddDialog.show();
    }

    /**
     * Pops the current folder and reloads the one that is now last. When called from onBack this
     * runs only if the path holds more than one entry, so the first folder stays. Called directly
     * on an empty path, it only shows a message.
     */
    public void goBackFolder() {
        if (folderStack.isEmpty()) {
            toastMsg("已经是根目录了");
            return;
        }
        folderStack.removeLast();
        refreshNoteList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_list;
    }

    @Override
    public void onClick(View v) {
        // The back icon and the header back text both route through onBack, so they behave the
        // same as the hardware back key.
        switch (v.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case R.id.iv_note_new:
                gotoAddNotesActivity();
                break;
            case R.id.iv_folder_new:
                addFolder();
                break;
            case R.id.head_back_text:
                onBack();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both the details screen and the add-note screen. Returning
        // from either reloads the current folder, whatever the result code.
        if (requestCode == 1) {
            refreshNoteList();
        }
    }

    /**
     * Passes the current folder's id and name so the new note goes into that folder. With an empty
     * path the extras are left out.
     */
    private void gotoAddNotesActivity() {
        Intent intent = new Intent(this, AddContentActivity.class);
        if (!getFolderStack().isEmpty()) {
            Folder folder = getFolderStack().getLast();
            intent.putExtra(FOLDER_ID, folder.getId());
            intent.putExtra(FOLDER_NAME, folder.getName());
        }
        startActivityForResult(intent, 1);
    }

    /**
     * Steps up one folder while the path has more than one entry and returns false. At the first
     * folder it finishes the activity and returns true. Example: the path [A, B] becomes [A] and
     * shows A; a second back press with [A] closes the screen.
     */
    private boolean onBack() {
        if (getFolderStack().size() > 1) {
            goBackFolder();
            return false;
        } else {
            finish();
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return onBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
