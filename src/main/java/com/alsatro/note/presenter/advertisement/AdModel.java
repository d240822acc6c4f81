/*
 * Fetches every ad message in one call through the AppService Retrofit client; threading and
 * filtering by position are left to AdPresenter.
 */
package com.alsatro.note.presenter.advertisement;

import com.alsatro.note.bean.AdMessage;
import com.alsatro.note.bean.Result;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.AppService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class AdModel implements AdContract.IModel {

    @Override
    public Flowable<Result<List<AdMessage>>> getAdMessage() {
        return RetrofitClient.getInstance()
                .getService(AppService.class)
                .getAdMessage();
    }
}
