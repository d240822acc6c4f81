/*
 * Connects the store note list screen to its model. Each presenter method asks the model for a
 * Flowable, runs it on the RxJava io scheduler and receives the result on the Android main thread.
 * A successful Result goes to the matching view callback, and for four of the five methods this
 * includes its data. A failed Result shows the server's message as a toast, and a thrown error
 * shows a fixed network-failure message. The outcome of refreshPayResult never reaches the view.
 * The view comes in through the constructor, and each presenter creates its own model.
 */
package com.alsatro.note.ui.store.list;

import com.alsatro.note.bean.dto.ImportSaleContentDTO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
* 商店笔记列表
*/
public class StoreNoteListPresenter implements StoreNoteListContract.IPresenter {

    private StoreNoteListContract.IView storeNoteListView;

    private StoreNoteListContract.IModel storeNoteListModel;

    public StoreNoteListPresenter(StoreNoteListContract.IView storeNoteListView) {
        this.storeNoteListView = storeNoteListView;
        // The model is created here rather than passed in, so every call goes to a
        // StoreNoteListModel.
        this.storeNoteListModel = new StoreNoteListModel();
    }

    @Override
    public void getSaleContentList(Integer saleInfoId) {
        // The Disposable returned by subscribe is not kept, so nothing here cancels the request,
        // and its callbacks run whenever it finishes.
        storeNoteListModel.getSaleContentList(saleInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        storeNoteListView.getSaleContentListSuccess(result.getData());
                    } else {
                        storeNoteListView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // This branch runs when the Flowable itself errors, not when the server
                    // replies with a failed Result, so the user sees a generic message instead of
                    // the server text.
                    storeNoteListView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void getSaleInfo(Integer saleInfoId) {
        storeNoteListModel.getSaleInfo(saleInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        storeNoteListView.getSaleInfoSuccess(result.getData());
                    } else {
                        storeNoteListView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    storeNoteListView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void buy(Integer saleInfoId) {
        storeNoteListModel.buy(saleInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        storeNoteListView.buySuccess(result.getData());
                    } else {
                        storeNoteListView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    storeNoteListView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void importContent(ImportSaleContentDTO dto) {
        // Success sends no data to the view, only the signal that the import finished.
        storeNoteListModel.importContent(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        storeNoteListView.importContentSuccess();
                    } else {
                        storeNoteListView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    storeNoteListView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void refreshPayResult(String tradeNo) {
        // Both callbacks are empty, so the view is not told the answer for tradeNo or whether the
        // call failed.
        storeNoteListModel.refreshPayResult(tradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                }, throwable -> {
                    // errors are ignored
                });
    }

}
