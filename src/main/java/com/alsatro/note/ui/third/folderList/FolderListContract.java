/*
 * Declares the view, presenter and model roles for loading the child folders of one folder; the
 * dialog passes null to request the root level.
 */
package com.alsatro.note.ui.third.folderList;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface FolderListContract {

    interface IView {

        void toastMsg(String msg);

        void getFolderListSuccess(List<Folder> data);
    }

    interface IPresenter {

        void getFolderList(Integer folderId);

    }

    interface IModel {

        Flowable<Result<List<Folder>>> getFolderList(Integer folderId);

    }
}
