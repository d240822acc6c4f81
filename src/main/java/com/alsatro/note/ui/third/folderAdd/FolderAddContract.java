/*
 * Defines the create-folder contract: the presenter asks the model for the network call and
 * reports either success or an error message back to the view.
 */
package com.alsatro.note.ui.third.folderAdd;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

public interface FolderAddContract {
  interface IModel {
    Flowable<Result<Folder>> createFolder(Folder folder);
  }

  interface IView {
    void createFolderSuccess();

    void toastMsg(String msg);
  }

  interface IPresenter {
    void createFolder(Folder folder);
  }
}
