/*
 * Fetches one store item by id through the shared Retrofit client's StoreService. It returns the
 * request as a Flowable, and nothing runs until the presenter subscribes.
 */
package com.alsatro.note.ui.store.details;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SaleContent;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.StoreService;

import io.reactivex.rxjava3.core.Flowable;

public class StoreContentDetailsModel implements StoreContentDetailsContract.IDetailsModel {

    @Override
    public Flowable<Result<SaleContent>> getSaleContent(Integer contentId) {
        return RetrofitClient.getInstance().getService(StoreService.class).getSaleContent(contentId);
    }

}
