/*
 * Defines the three roles of the feedback screen: the view receives results and messages, the
 * model returns Flowable server calls wrapping Result, and the presenter connects them for
 * submitting feedback and loading author contact details.
 */
package com.alsatro.note.ui.user.feedback;

import com.alsatro.note.bean.AuthorMessage;
import com.alsatro.note.bean.Feedback;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

public interface FeedbackContract {

    interface IView {
        void feedbackSuccess();
        void getAuthMessageSuccess(AuthorMessage authorMessage);
        void toastMsg(String msg);
    }

    interface IModel {
        Flowable<Result<Integer>> feedback(Feedback feedback);
        Flowable<Result<AuthorMessage>> getAuthMessage();
    }

    interface IPresenter {
        void feedback(Feedback feedback);
        void getAuthMessage();
    }

}
