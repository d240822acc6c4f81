package com.alsatro.note.ui.third.folderList;

import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FolderListPresenter implements FolderListContract.IPresenter {

    private FolderListContract.IView view;
    private FolderListContract.IModel model;

    public FolderListPresenter(FolderListContract.IView iView) {
        this.view = iView;
        this.model = new FolderListModel();
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread, because the
     * view changes widgets. A Result flagged as failed becomes a toast, and so does a thrown
     * error.
     */
    @Override
    public void getFolderList(Integer folderId) {
        model.getFolderList(folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        view.getFolderListSuccess(result.getData());
                    } else {
                        view.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    view.toastMsg("网络异常，请稍后重试");
                });
    }
}
