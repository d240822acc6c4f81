/*
 * Declares the view, presenter and model roles for loading one recommended SaleInfo, which the
 * model delivers as a Flowable of Result.
 */
package com.alsatro.note.ui.store.recommend;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SaleInfo;

import io.reactivex.rxjava3.core.Flowable;

public interface RecommendContract {

    interface IView {

        void getRecommendSaleInfoSuccess(SaleInfo saleInfo);

    }

    interface IPresenter {

        void getRecommendSaleInfo();

    }

    interface IModel {

        Flowable<Result<SaleInfo>> getRecommendSaleInfo();

    }

}
