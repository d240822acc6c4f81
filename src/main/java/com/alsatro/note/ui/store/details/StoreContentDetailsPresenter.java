/*
 * Connects the details view to its model. It runs the model's request on the IO scheduler,
 * delivers the result on the Android main thread, and routes it to one of the view's two
 * callbacks.
 */
package com.alsatro.note.ui.store.details;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class StoreContentDetailsPresenter implements StoreContentDetailsContract.IDetailsPresenter {

    private StoreContentDetailsContract.IDetailsModel detailsModel;
    private StoreContentDetailsContract.IDetailsView detailsView;

    public StoreContentDetailsPresenter(StoreContentDetailsContract.IDetailsView detailsView) {
        this.detailsModel = new StoreContentDetailsModel();
        this.detailsView = detailsView;
    }

    @Override
    public void getSaleContent(Integer contentId) {
        detailsModel.getSaleContent(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only a code of 200 counts as success and passes the data on. Any other code
                    // shows the server's own message instead.
                    if (result.getCode() == 200) {
                        detailsView.getSaleContentSuccess(result.getData());
                    } else {
                        detailsView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // Errors raised by the request itself, such as a failed connection, arrive
                    // here rather than reaching the code check.
                    detailsView.toastMsg("网络异常，请稍后重试");
                });
    }

}
