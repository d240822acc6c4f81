/*
 * Gets the recommended sale info by asking the shared RetrofitClient for a StoreService and
 * returning its Flowable unchanged; the caller chooses the schedulers.
 */
package com.alsatro.note.ui.store.recommend;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SaleInfo;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.StoreService;

import io.reactivex.rxjava3.core.Flowable;

public class RecommendModel implements RecommendContract.IModel {
    @Override
    public Flowable<Result<SaleInfo>> getRecommendSaleInfo() {
        return RetrofitClient.getInstance().getService(StoreService.class).getRecommendSaleInfo();
    }
}
