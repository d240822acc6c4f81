/*
 * Loads the recommended sale info on the io scheduler and gives it to the view on the main thread.
 * Only a successful result reaches the view. A failed result or an error causes no callback at
 * all, so the view keeps whatever it was already showing.
 */
package com.alsatro.note.ui.store.recommend;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RecommendPresenter implements RecommendContract.IPresenter {

    private RecommendContract.IView view;

    private RecommendContract.IModel model;

    public RecommendPresenter(RecommendContract.IView view) {
        this.view = view;
        model = new RecommendModel();
    }

    @Override
    public void getRecommendSaleInfo() {
        model.getRecommendSaleInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.isSuccess()){
                        view.getRecommendSaleInfoSuccess(result.getData());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }
}
