package com.alsatro.note.ui.setup.cancellation;

import android.annotation.SuppressLint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CancellationPresenter implements CancellationContract.IPresenter {

    private CancellationContract.IView view;
    private CancellationContract.IModel model;

    public CancellationPresenter(CancellationContract.IView view) {
        this.view = view;
        this.model = new CancellationModel();
    }
    @Override
    @SuppressLint("CheckResult")
    public void cancellationAccount(String phone) {
        model.cancellationAccount(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A successful response still needs data equal to 1. Any other value shows a
                    // retry toast, a failed response shows the server's message, and a failed
                    // request shows the retry toast.
                    if (result.isSuccess()) {
                        if(result.getData() == 1){
                            view.cancellationSuccess();
                        }else{
                            view.toastMsg("注销失败，请重试！");
                        }
                    } else {
                        view.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    view.toastMsg("注销失败，请重试！");
                });
    }
}
