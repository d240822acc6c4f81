package com.alsatro.note.ui.user.feedback;

import com.alsatro.note.bean.Feedback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FeedbackPresenter implements FeedbackContract.IPresenter {

    private FeedbackContract.IView view;
    private FeedbackContract.IModel model;

    public FeedbackPresenter(FeedbackContract.IView view) {
        this.view = view;
        this.model = new FeedbackModel();
    }

    @Override
    public void feedback(Feedback feedback) {
        // The request runs on the io scheduler and callbacks run on the main thread. Only code 200
        // counts as success; any other code shows the server's message, and an error shows a
        // network message.
        model.feedback(feedback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.getCode() == 200) {
                view.feedbackSuccess();
            } else {
                view.toastMsg(result.getMsg());
            }
        }, throwable -> {
            view.toastMsg("网络异常，请稍后重试");
        });
    }

    @Override
    public void getAuthMessage() {
        model.getAuthMessage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // Only a successful result is passed on. A failed or errored request leaves the author
            // labels as they were.
            if (result.isSuccess()) {
                view.getAuthMessageSuccess(result.getData());
            }
        }, throwable -> {
        });
    }
}
