/*
 * Runs the folder update that a view asks for and reports back to that view. The request is
 * subscribed on the io scheduler and its results arrive on the main thread. A successful Result
 * calls modifyFolderSuccess; a failed one or a thrown error shows a toast.
 */
package com.alsatro.note.ui.third.folderModify;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FolderModifyPresenter implements FolderModifyContract.IPresenter {
    private FolderModifyContract.IView view;
    private FolderModifyContract.IModel model;

    public FolderModifyPresenter(FolderModifyContract.IView view) {
        this.view = view;
        model = new FolderModifyModel();
    }

    @Override
    public void modifyFolder(Folder folder) {
        model.modifyFolder(folder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The Integer payload is never read; only isSuccess decides which callback
                    // runs.
                    if (result.isSuccess()) {
                        view.modifyFolderSuccess();
                    } else {
                        view.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    view.toastMsg("网络异常，请稍后重试");
                });
    }
}
