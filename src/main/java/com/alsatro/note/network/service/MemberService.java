/*
 * Declares the membership endpoints for activating a membership, listing member info, reading the
 * end time and refreshing a payment result. Bodies go out as JSON, and every reply comes back
 * wrapped in Result.
 */
package com.alsatro.note.network.service;

import com.alsatro.note.bean.MemberInfo;
import com.alsatro.note.bean.MemberUserInfo;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MemberService {

    @POST("member/activate")
    Flowable<Result<String>> activateMember(@Body MemberInfo vo);

    @GET("member/info/getall")
    Flowable<Result<List<MemberInfo>>> getMemberInfoList();

    @GET("member/endtime")
    Flowable<Result<String>> getMemberEndTime();

    @POST("member/refresh")
    Flowable<Result<Integer>> refreshPayResult(@Body MemberUserInfo vo);

}
