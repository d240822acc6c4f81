/*
 * Contract for ads: the model fetches the whole ad list, the presenter picks one ad for a position
 * code, and the view shows it as a dialog.
 */
package com.alsatro.note.presenter.advertisement;

import com.alsatro.note.bean.AdMessage;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface AdContract {

    interface IModel {
        Flowable<Result<List<AdMessage>>> getAdMessage();
    }

    interface IView {

        void showAdDialog(AdMessage adMessage);
    }

    interface IPresenter {
        void getAdMessage(IView view, long posCode);
    }
}
