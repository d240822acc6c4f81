/*
 * Declares the roles for saving an edited folder; the model's Result carries an Integer, and only
 * its success flag drives the view.
 */
package com.alsatro.note.ui.third.folderModify;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

public interface FolderModifyContract {
    interface IView {
        void toastMsg(String msg);

        void modifyFolderSuccess();
    }

    interface IPresenter {
        void modifyFolder(Folder folder);
    }

    interface IModel {
        Flowable<Result<Integer>> modifyFolder(Folder folder);
    }
}
