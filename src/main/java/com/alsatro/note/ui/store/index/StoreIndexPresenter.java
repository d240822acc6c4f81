/*
 * Runs the model's list request on the IO scheduler and hands the outcome to the view on the
 * Android main thread. A code of 200 passes the list to getSaleInfoListSuccess, and any other code
 * shows the server's message. A request error shows a fixed network-failure text.
 */
package com.alsatro.note.ui.store.index;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class StoreIndexPresenter implements StoreIndexContract.IPresenter {

    private StoreIndexContract.IView storeIndexView;
    private StoreIndexContract.IModel storeIndexModel;

    public StoreIndexPresenter(StoreIndexContract.IView storeIndexView) {
        this.storeIndexView = storeIndexView;
        storeIndexModel = new StoreIndexModel();
    }

    @Override
    public void getSaleInfoList() {
        storeIndexModel.getSaleInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        storeIndexView.getSaleInfoListSuccess(result.getData());
                    } else {
                        storeIndexView.toastMsg(result.getMsg());
                    }
                }, error -> {
                    storeIndexView.toastMsg("网络异常，请稍后重试");
                });
    }

}
