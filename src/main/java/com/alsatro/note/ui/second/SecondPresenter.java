/*
 * Connects the list screen to its model. Each call subscribes to a model Flowable on the IO
 * scheduler and delivers the result on the Android main thread, so view callbacks may touch
 * widgets. A result code of 200 goes to the matching view success callback, any other code shows
 * the server's message, and a stream error shows a fixed network error toast.
 */
package com.alsatro.note.ui.second;

import com.alsatro.note.bean.ro.ContentRO;
import com.alsatro.note.bean.ro.PageInfoQuery;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SecondPresenter implements SecondContract.ISecondPresenter {

    private SecondContract.ISecondView secondView;

    private SecondContract.ISecondModel secondModel;

    public SecondPresenter(SecondContract.ISecondView secondView) {
        this.secondView = secondView;

        // Creates its own model, so there is one model per presenter.
        secondModel = new SecondModel();
    }

    @Override
    public void getReviewContentList(PageInfoQuery pageInfoQuery) {
        secondModel.getReviewContentList(pageInfoQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        secondView.getReviewContentListSuccess(result.getData());
                    } else {
                        secondView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    secondView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void deleteReviewContent(ContentRO contentRO) {
        secondModel.deleteReviewContent(contentRO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        // Passes no data; the view reloads the list itself.
                        secondView.deleteReviewContentSuccess();
                    } else {
                        secondView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    secondView.toastMsg("网络异常，请稍后重试");
                });
    }

}
