/*
 * Main screen model that fetches app version info from AppService through the shared Retrofit
 * client, returning a Flowable for the caller to subscribe to.
 */
package com.alsatro.note.ui.main;

import com.alsatro.note.bean.AppVersionInfo;
import com.alsatro.note.bean.Result;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.AppService;

import io.reactivex.rxjava3.core.Flowable;

public class MainModel implements MainContract.IMainModel {
    @Override
    public Flowable<Result<AppVersionInfo>> getVersionInfo() {
        return RetrofitClient.getInstance().getService(AppService.class).getVersionInfo();
    }
}
