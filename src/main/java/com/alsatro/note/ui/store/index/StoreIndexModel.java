/*
 * Fetches the full list of store sale entries through the shared Retrofit client's StoreService.
 * It returns the list as a Flowable for the presenter to subscribe to.
 */
package com.alsatro.note.ui.store.index;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SaleInfo;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.StoreService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class StoreIndexModel implements StoreIndexContract.IModel {

    @Override
    public Flowable<Result<List<SaleInfo>>> getSaleInfoList() {
        return RetrofitClient.getInstance().getService(StoreService.class).getSaleInfoList();
    }

}
