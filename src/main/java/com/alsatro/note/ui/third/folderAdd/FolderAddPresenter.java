/*
 * Sends the create-folder request through the model and reports the outcome to the view.
 */
package com.alsatro.note.ui.third.folderAdd;

import com.alsatro.note.bean.Folder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FolderAddPresenter implements FolderAddContract.IPresenter {

  private FolderAddContract.IView view;
  private FolderAddContract.IModel model;

  public FolderAddPresenter(FolderAddContract.IView view) {
    this.view = view;
    this.model = new FolderAddModel();
  }

  @Override
  public void createFolder(Folder folder) {
    model
        .createFolder(folder)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            res -> {
              // A failed result shows the server's message; a network error or other thrown error
              // shows a fixed message.
              if (res.isSuccess()) {
                view.createFolderSuccess();
              } else {
                view.toastMsg(res.getMsg());
              }
            },
            throwable -> {
              view.toastMsg("网络异常，请稍后重试");
            });
  }
}
