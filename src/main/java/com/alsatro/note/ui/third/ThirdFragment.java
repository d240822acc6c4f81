/*
 * Shows the notes and folders of one folder level in a single-column list, and lets the user open,
 * add, rename, move, delete and reset them. The level being shown is the last folder in
 * folderStack, and an empty stack means the top level. Every reload reads that level and asks
 * ThirdPresenter for its note list. The presenter's success callbacks close the dialog that
 * started the action, reload the list and broadcast an update through MainActivity. Screens opened
 * with request code 1 trigger a reload when they return.
 */
package com.alsatro.note.ui.third;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.alsatro.note.presenter.advertisement.AdPosEnum;
import com.alsatro.note.presenter.advertisement.AdPresenter;
import com.alsatro.note.ui.base.BaseFragment;
import com.alsatro.note.ui.content.add.AddContentActivity;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.home.RecyclerItemDecoration;
import com.alsatro.note.ui.list.NoteListActivity;
import com.alsatro.note.ui.member.MemberActivity;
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
 * Serves as the view for three contracts (list, folder rename, folder create) and as the listener
 * for adapter item clicks and header buttons, so every callback arrives at this one instance.
 */
public class ThirdFragment extends BaseFragment implements ThirdContract.IThirdView, FolderModifyContract.IView,
        FolderAddContract.IView, ThirdRecyclerAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView recyclerView;
    private ThirdContract.IThirdPresenter thirdPresenter;
    private ThirdRecyclerAdapter recyclerAdapter;
    private TextView emptyTextView;
    /**
     * Holds the folder picker that moveNote or moveFolder opened; moveContentSuccess and
     * moveFolderSuccess dismiss it, so they rely on one of those having run first.
     */
    private FolderListDialog folderListDialog;
    /**
     * Folder path from the top level, where the last element is the folder being shown;
     * getFolderStack exposes it so other code can change the path, and goBackFolder removes from
     * the end.
     */
    private Deque<Folder> folderStack = new LinkedList<>();
    /**
     * Assigned by modifyFolder and dismissed in modifyFolderSuccess.
     */
    private FolderModifyDialog folderModifyDialog;
    /**
     * Assigned by addFolder and dismissed in createFolderSuccess.
     */
    private FolderAddDialog folderAddDialog;

    public static ThirdFragment newInstance() {
        return new ThirdFragment();
    }

    public Deque<Folder> getFolderStack() {
        return folderStack;
    }

    /**
     * Uses the id of the stack's last folder, or null for the top level when the stack is empty,
     * then broadcasts through MainActivity so other screens can react to the change.
     */
    public void refreshNoteList() {
        Integer folderId = folderStack.isEmpty() ? null : folderStack.getLast().getId();
        thirdPresenter.getNoteList(folderId);
        MainActivity.sendBroadcastUpdateData(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initViews() {
        recyclerView = find(R.id.recycler_view);
        // A staggered grid with a single span lays items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new ThirdRecyclerAdapter(recyclerView, getActivity());
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);

        RecyclerItemDecoration decoration = new RecyclerItemDecoration(recyclerAdapter, 0, 8);
        recyclerView.addItemDecoration(decoration);

        // The presenter receives this fragment as its view, which is how the success and failure
        // callbacks below are reached.
        thirdPresenter = new ThirdPresenter(this);
        emptyTextView = find(R.id.tv_empty);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        find(R.id.iv_back).setOnClickListener(this);
        find(R.id.iv_folder_new).setOnClickListener(this);
        find(R.id.iv_note_new).setOnClickListener(this);
    }

    @Override
    public void initDataAfterAuthentication() {
        thirdPresenter.getNoteList(null);
    }

    @Override
    public void getNoteListSuccess(NoteList noteList) {
        // && binds tighter than ||, so each list is tested on its own, and a null list counts as
        // empty; for example, no notes but two folders still hides the empty text and shows the
        // list.
        if (noteList.getContentList() != null && !noteList.getContentList().isEmpty()
                || noteList.getFolderList() != null && !noteList.getFolderList().isEmpty()) {
            emptyTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Runs in both branches, so the adapter always receives the latest result, even an empty
        // one.
        recyclerAdapter.setData(noteList);
    }

    @Override
    public void deleteReviewContentSuccess() {
        refreshNoteList();
    }

    @Override
    public void deleteFolderSuccess() {
        // Performs the same reload and broadcast as refreshNoteList, written out inline.
        Integer folderId = folderStack.isEmpty() ? null : folderStack.getLast().getId();
        thirdPresenter.getNoteList(folderId);
        MainActivity.sendBroadcastUpdateData(getActivity());
    }

    @Override
    public void moveContentSuccess() {
        refreshNoteList();
        // Dismissed after the reload is requested; the picker was assigned in moveNote before this
        // callback can arrive.
        folderListDialog.dismiss();
    }

    @Override
    public void moveFolderSuccess() {
        refreshNoteList();
        folderListDialog.dismiss();
    }

    @Override
    public void modifyFolderSuccess() {
        // Closes the rename dialog first, then reloads the current level so the new name appears.
        folderModifyDialog.dismiss();
        Integer folderId = folderStack.isEmpty() ? null : folderStack.getLast().getId();
        thirdPresenter.getNoteList(folderId);
        MainActivity.sendBroadcastUpdateData(getActivity());
    }

    @Override
    public void createFolderSuccess() {
        folderAddDialog.dismiss();
        refreshNoteList();
    }


    @Override
    public void toastMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resetReviewPlanSuccess() {
        // Confirms with a toast and then reloads, since the note's review plan has changed.
        toastMsg("设置成功");
        refreshNoteList();
    }

    @Override
    public void resetReviewPlanFail(String msg) {
        // Shows the server's message with one button that opens MemberActivity and another whose
        // handler does nothing except close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("设置失败");
        builder.setMessage(msg);
        builder.setPositiveButton("去开通", (dialog, idx) -> startActivity(new Intent(getActivity(), MemberActivity.class)));
        builder.setNegativeButton("取消", (dialog, idx) -> {
        });
        builder.show();
    }

    @Override
    public void onFolderClick(Folder folder) {
        // Opens the folder in NoteListActivity instead of pushing it onto folderStack; request
        // code 1 makes onActivityResult reload the list on return.
        Intent intent = new Intent(getActivity(), NoteListActivity.class);
        intent.putExtra(NoteListActivity.FOLDER_ID, folder.getId());
        intent.putExtra(NoteListActivity.FOLDER_NAME, folder.getName());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onFolderLongClick(Folder folder) {
        final String[] items = {"重命名", "移动", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.ic_icon_text);
        builder.setTitle(folder.getName());
        // index follows the order of the items array and maps to modifyFolder, moveFolder and
        // deleteFolder.
        builder.setItems(items, (dialogInterface, index) -> {
            if (index == 0) {
                modifyFolder(folder);
            } else if (index == 1) {
                moveFolder(folder);
            } else if (index == 2) {
                deleteFolder(folder);
            }
        });

        builder.show();
    }

    @Override
    public void onNoteClick(ReviewContentBO reviewContentBO) {
        Intent intent = new Intent(getActivity(), DetailsContentActivity.class);
        intent.putExtra(DetailsContentActivity.PLAN_ID, reviewContentBO.getId());
        intent.putExtra(DetailsContentActivity.NOTE_ID, reviewContentBO.getId());
        // Request code 1 makes the list reload when the details screen closes.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onNoteLongClick(ReviewContentBO reviewContentBO) {
        final String[] items = {"编辑", "移动", "重置复习计划", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.ic_icon_text);
        builder.setTitle(reviewContentBO.getName());
        // Indexes 0 to 3 map to edit, move, reset plan and delete; edit opens the same details
        // screen as onNoteClick, but with NOTE_STATUS_KEY set to EDIT_NOTE_STATUS.
        builder.setItems(items, (dialogInterface, index) -> {
            if (index == 0) {
                Intent intent = new Intent(getActivity(), DetailsContentActivity.class);
                intent.putExtra(DetailsContentActivity.PLAN_ID, reviewContentBO.getId());
                intent.putExtra(DetailsContentActivity.NOTE_ID, reviewContentBO.getId());
                intent.putExtra(DetailsContentActivity.NOTE_STATUS_KEY, DetailsContentActivity.EDIT_NOTE_STATUS);
                startActivityForResult(intent, 1);
            } else if (index == 1) {
                moveNote(reviewContentBO);
            } else if (index == 2) {
                resetReviewPlan(reviewContentBO);
            } else if (index == 3) {
                deleteContent(reviewContentBO);
            }
        });
        builder.show();
    }

    private void resetReviewPlan(ReviewContentBO reviewContentBO) {
        // The bottom dialog calls back with a date and a round; the note id and the round's
        // integer array go to the presenter, which answers through resetReviewPlanSuccess or
        // resetReviewPlanFail.
        ResetReviewPlanBottomDialog dialog = new ResetReviewPlanBottomDialog(getActivity(), reviewContentBO.getName(),
                (date, round) -> {
                    thirdPresenter.resetReviewPlan(reviewContentBO.getId(), date, round.getRoundsIntegerArray());
                });
        dialog.show();
    }


    private void moveFolder(Folder folder) {
        // The picker is built with the moved folder's id, and its listener sends a Folder that
        // carries only the id and the new parentId.
        folderListDialog = new FolderListDialog(getActivity(), folder.getId());
        folderListDialog.setOnFolderListListener(parentFolder -> {
            Folder dto = new Folder();
            // A null choice sends a null parentId, the same null this code uses elsewhere for the
            // top level.
            dto.setParentId(parentFolder == null ? null : parentFolder.getId());
            dto.setId(folder.getId());
            thirdPresenter.moveFolder(dto);
        });
        folderListDialog.show();
    }

    private void moveNote(ReviewContentBO reviewContentBO) {
        // Unlike moveFolder, no id is passed to the picker here.
        folderListDialog = new FolderListDialog(getActivity());
        folderListDialog.setOnFolderListListener(folder -> {
            ReviewContent reviewContent = new ReviewContent();
            reviewContent.setId(reviewContentBO.getId());
            // A null choice maps to a null folderId.
            reviewContent.setFolderId(folder == null ? null : folder.getId());

            thirdPresenter.moveContent(reviewContent);
        });
        folderListDialog.show();
    }

    public void deleteContent(ReviewContentBO reviewContentBO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确认删除 " + reviewContentBO.getName() + " ?");
        builder.setMessage("删除后无法恢复");
        // Only the positive button sends the delete; deleteReviewContentSuccess then reloads the
        // list.
        builder.setPositiveButton("确定", (dialog, idx) -> {
            thirdPresenter.deleteReviewContent(new ContentRO(reviewContentBO.getId()));
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public void deleteFolder(Folder folder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确认删除 " + folder.getName() + " ?");
        builder.setMessage("目录里的笔记也会被删除，删除后无法恢复，确定删除吗？");
        builder.setPositiveButton("确定", (dialog, idx) -> {
            // The request carries only the folder id; deleteFolderSuccess reloads the level being
            // shown.
            thirdPresenter.deleteFolder(folder.getId());
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void modifyFolder(Folder folder) {
        folderModifyDialog = new FolderModifyDialog(getActivity(), R.style.BottomDialog, folder,
                name -> {
                    // An empty name only shows a toast and returns, and no request is sent.
                    if ("".equals(name)) {
                        toastMsg("请输入文件夹名称");
                        return;
                    }
                    Folder dto = new Folder();
                    dto.setId(folder.getId());
                    dto.setName(name);
                    // A new FolderModifyPresenter is created for each submit and reports back to
                    // this fragment through FolderModifyContract.IView.
                    new FolderModifyPresenter(this).modifyFolder(dto);
                });

        folderModifyDialog.show();
    }

    private void addFolder() {
        folderAddDialog = new FolderAddDialog(getActivity(), R.style.BottomDialog,
                name -> {
                    // Returns false for an empty name and true once the create request has been
                    // sent; the dialog receives this flag.
                    if ("".equals(name)) {
                        toastMsg("请输入文件夹名称");
                        return false;
                    }
                    Folder dto = new Folder();
                    // The new folder's parent is the level being shown, or null at the top level.
                    dto.setParentId(folderStack.isEmpty() ? null : folderStack.getLast().getId());
                    dto.setName(name);
                    new FolderAddPresenter(this).createFolder(dto);

                    return true;
                });
        folderAddDialog.show();
    }

    /**
     * Removes the current folder and reloads its parent; at the top level it only shows a toast.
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            goBackFolder();
        } else if (id == R.id.iv_note_new) {
            gotoAddNotesActivity();
        } else if (id == R.id.iv_folder_new) {
            addFolder();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 4 requests the HOME_ADD_FINISH ad; this check is separate from the
        // requestCode check below, so both can run.
        if (resultCode == 4) {
            AdPresenter.getInstance().getAdMessage(this, AdPosEnum.HOME_ADD_FINISH.getPosCode());
        }
        // Every startActivityForResult call in this class uses 1, so any of these screens
        // returning reloads the list, whatever its resultCode.
        if (requestCode == 1) {
            refreshNoteList();
        }
    }

    private void gotoAddNotesActivity() {
        Intent intent = new Intent(getActivity(), AddContentActivity.class);
        // Request code 1 makes the list reload after the add screen closes.
        startActivityForResult(intent, 1);
    }

}
