/*
 * Fetches the app's version info for the main screen. The model's request runs on the RxJava io
 * scheduler and its result is delivered on the Android main thread. Only a successful result
 * reaches the view.
 */
package com.alsatro.note.ui.main;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MainPresenter implements MainContract.IMainPresenter {

    private MainContract.IMainView mainView;

    private MainContract.IMainModel mainModel;

    public MainPresenter(MainContract.IMainView mainView) {
        this.mainView = mainView;
        // Each presenter builds its own model, and holds the view it is given for its whole
        // lifetime.
        this.mainModel = new MainModel();
    }

    /**
     * 获取APP版本号。The contract has no failure callback, so failures reach no view.
     */
    @Override
    public void getVersionInfo() {
        mainModel.getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        mainView.getVersionInfoSuccess(result.getData());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }
}
