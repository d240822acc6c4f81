/*
 * Declares the app-level GET endpoints for version, ad, author and privacy policy data. Each reply
 * is parsed into the Result wrapper, and nothing is sent until the returned Flowable is
 * subscribed.
 */
package com.alsatro.note.network.service;

import com.alsatro.note.bean.AdMessage;
import com.alsatro.note.bean.AppVersionInfo;
import com.alsatro.note.bean.AuthorMessage;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.GET;

public interface AppService {

    // 获取最新版本信息
    @GET("app/getVersionInfo")
    Flowable<Result<AppVersionInfo>> getVersionInfo();

    // 获取广告信息
    @GET("app/getAdMessage")
    Flowable<Result<List<AdMessage>>> getAdMessage();

    // 获取作者信息
    @GET("app/getAuthMessage")
    Flowable<Result<AuthorMessage>> getAuthMessage();

    // 获取最新隐私保护政策信息
    @GET("app/getPrivacyProtectionPolicy")
    Flowable<Result<String>> getPrivacyProtectionPolicy();

}
