/*
 * Turns each contract call into a Retrofit request through the shared RetrofitClient instance:
 * feedback goes to UserService, author details to AppService. The Flowables are returned without
 * subscribing, so threading is chosen by the caller, as FeedbackPresenter does.
 */
package com.alsatro.note.ui.user.feedback;

import com.alsatro.note.bean.AuthorMessage;
import com.alsatro.note.bean.Feedback;
import com.alsatro.note.bean.Result;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.AppService;
import com.alsatro.note.network.service.UserService;

import io.reactivex.rxjava3.core.Flowable;

public class FeedbackModel implements FeedbackContract.IModel {

    @Override
    public Flowable<Result<Integer>> feedback(Feedback feedback) {
        return RetrofitClient.getInstance().getService(UserService.class).feedback(feedback);
    }

    @Override
    public Flowable<Result<AuthorMessage>> getAuthMessage() {
        return RetrofitClient.getInstance().getService(AppService.class).getAuthMessage();
    }
}
