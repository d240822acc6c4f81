package com.alsatro.note.ui.store.details;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SaleContent;

import io.reactivex.rxjava3.core.Flowable;

public interface StoreContentDetailsContract {

    /**
     * The presenter calls these on the main thread; toastMsg carries the server message for
     * non-200 results, or a network failure text.
     */
    interface IDetailsView {

        void getSaleContentSuccess(SaleContent saleContent);

        void toastMsg(String msg);

    }

    interface IDetailsPresenter {

        void getSaleContent(Integer contentId);

    }

    interface IDetailsModel {

        Flowable<Result<SaleContent>> getSaleContent(Integer contentId);

    }
}
