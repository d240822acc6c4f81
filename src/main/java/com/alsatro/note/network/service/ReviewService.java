/*
 * Declares the endpoints for review content, the review plans built on it, folders and notes, the
 * wrong book and SMS reminders. GET methods pass ids or a date as query parameters, and POST
 * methods send their argument as a JSON body. Every reply is wrapped in Result, and each POST
 * other than createFolder and getReviewContentList returns an Integer inside it.
 */
package com.alsatro.note.network.service;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.NoteList;
import com.alsatro.note.bean.PageInfo;
import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.ReviewNotifySms;
import com.alsatro.note.bean.ReviewPlan;
import com.alsatro.note.bean.ReviewPlanSchedule;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.bean.bo.ReviewPlanFlagBO;
import com.alsatro.note.bean.dto.AddReviewPlan;
import com.alsatro.note.bean.dto.ResetReviewPlan;
import com.alsatro.note.bean.ro.ContentRO;
import com.alsatro.note.bean.ro.PageInfoQuery;
import com.alsatro.note.bean.ro.ReviewPlanRO;
import com.alsatro.note.bean.vo.ReviewContentVO;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReviewService {

    @POST("review/add/text")
    Flowable<Result<Integer>> addNote(@Body ReviewContentVO vo);

    /**
     * The date goes out as the query parameter date. A null value makes Retrofit leave the
     * parameter out of the URL.
     */
    @GET("review/getReviewPlanByDate")
    Flowable<Result<List<ReviewPlanBO>>> getReviewPlanByDate(@Query("date") Long date);

    @GET("review/getReviewPlanSchedule")
    Flowable<Result<List<ReviewPlanSchedule>>> getReviewPlanSchedule();

    @GET("review/getReviewPlanToday")
    Flowable<Result<List<ReviewPlanBO>>> getReviewPlanToday();

    @GET("review/getReviewPlanTodayFlag")
    Flowable<Result<ReviewPlanFlagBO>> getReviewPlanTodayFlag();

    @GET("review/getBeforeNoReviewPlan")
    Flowable<Result<List<ReviewPlanBO>>> getBeforeNoReviewPlan();

    /**
     * This listing is a POST so the query object can travel as a body. The reply wraps a PageInfo
     * page rather than a bare list.
     */
    @POST("review/getReviewContentList")
    Flowable<Result<PageInfo<ReviewContentBO>>> getReviewContentList(@Body PageInfoQuery query);

    @POST("review/content/move")
    Flowable<Result<Integer>> moveContent(@Body ReviewContent reviewContent);

    @POST("review/content/update")
    Flowable<Result<Integer>> updateContent(@Body ReviewContentVO vo);

    @POST("review/content/delete")
    Flowable<Result<Integer>> deleteContent(@Body ContentRO vo);

    @GET("review/content/get")
    Flowable<Result<ReviewContentBO>> getContent(@Query("contentId") Integer contentId);

    @POST("review/finishPlan")
    Flowable<Result<Integer>> finishPlan(@Body ReviewPlanRO vo);

    @POST("review/addReviewPlan")
    Flowable<Result<Integer>> addReviewPlan(@Body AddReviewPlan addReviewPlan);

    @POST("review/resetReviewPlan")
    Flowable<Result<Integer>> resetReviewPlan(@Body ResetReviewPlan resetReviewPlan);

    /**
     * Both cancel endpoints take the whole ReviewPlan as the body and differ only in their paths.
     */
    @POST("review/cancelAfterReviewPlan")
    Flowable<Result<Integer>> cancelAfterReviewPlan(@Body ReviewPlan reviewPlan);

    @POST("review/cancelAfterReviewPlanIncludeSelf")
    Flowable<Result<Integer>> cancelAfterReviewPlanIncludeSelf(@Body ReviewPlan reviewPlan);

    @POST("review/wrongBook/add")
    Flowable<Result<Integer>> addWrongBook(@Body ContentRO contentRO);

    /**
     * Folders are selected by the folderId query parameter, and a null id drops the parameter from
     * the URL.
     */
    @GET("review/folder/get")
    Flowable<Result<List<Folder>>> getFolderList(@Query("folderId") Integer folderId);

    @POST("review/folder/move")
    Flowable<Result<Integer>> moveFolder(@Body Folder folder);

    @POST("review/folder/modify")
    Flowable<Result<Integer>> updateFolder(@Body Folder folder);

    /**
     * Unlike the other folder writes, creation returns a Folder instead of an Integer.
     */
    @POST("review/folder/add")
    Flowable<Result<Folder>> createFolder(@Body Folder folder);

    @POST("review/folder/del")
    Flowable<Result<Integer>> deleteFolder(@Body Folder folder);

    @GET("review/note/get")
    Flowable<Result<NoteList>> getNoteList(@Query("folderId") Integer folderId);


    /**
     * The close and open reminder calls are POSTs with no body parameter, so only the headers
     * added by the shared client accompany them.
     */
    @POST("review/notify/sms/close")
    Flowable<Result<Integer>> closeNotifySms();
    @POST("review/notify/sms/open")
    Flowable<Result<Integer>> openNotifySms();
    @GET("review/notify/sms/get")
    Flowable<Result<ReviewNotifySms>> getNotifySms();

    // 设置短信提醒时间
    @POST("review/notify/sms/time/set")
    Flowable<Result<Integer>> setNotifySmsTime(@Body ReviewNotifySms reviewNotifySms);
}
