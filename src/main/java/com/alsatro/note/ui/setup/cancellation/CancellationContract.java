/*
 * Contract for cancelling an account: the presenter takes a phone number, the model returns the
 * server's integer result, and the view shows success or a toast.
 */
package com.alsatro.note.ui.setup.cancellation;

import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

public interface CancellationContract {

    interface IView {
        void cancellationSuccess();
        void toastMsg(String msg);
    }

    interface IModel {
        Flowable<Result<Integer>> cancellationAccount(String phone);
    }

    interface IPresenter {
        void cancellationAccount(String phone);
    }
}
