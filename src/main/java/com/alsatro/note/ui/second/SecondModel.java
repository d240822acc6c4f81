/*
 * Supplies the network calls for the review content list screen, each obtained from
 * RetrofitClient's review service. Both methods return the Flowable unsubscribed, so no request
 * runs until the presenter subscribes and chooses the threads.
 */
package com.alsatro.note.ui.second;

import com.alsatro.note.bean.PageInfo;
import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.ro.ContentRO;
import com.alsatro.note.bean.ro.PageInfoQuery;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

public class SecondModel implements SecondContract.ISecondModel {

    @Override
    public Flowable<Result<PageInfo<ReviewContentBO>>> getReviewContentList(PageInfoQuery pageInfoQuery) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .getReviewContentList(pageInfoQuery);
    }

    @Override
    public Flowable<Result<Integer>> deleteReviewContent(ContentRO contentRO) {
        // Returns the server's Result wrapping an Integer; the presenter only checks its code.
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .deleteContent(contentRO);
    }

}
