package com.alsatro.note.ui.store.index;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SaleInfo;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface StoreIndexContract {

    /**
     * The presenter invokes these on the main thread; toastMsg receives the server message for
     * non-200 codes, or a network failure text.
     */
    interface IView {

        void getSaleInfoListSuccess(List<SaleInfo> saleInfoList);

        void toastMsg(String msg);

    }

    interface IPresenter {

        void getSaleInfoList();

    }

    interface IModel {

        Flowable<Result<List<SaleInfo>>> getSaleInfoList();

    }

}
