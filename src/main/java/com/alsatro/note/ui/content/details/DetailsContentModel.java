/*
 * Fetches and updates a note by handing each call to ReviewService, obtained from the
 * RetrofitClient singleton, and returning its Flowable unchanged. Threading and error handling are
 * left to the presenter.
 */
package com.alsatro.note.ui.content.details;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

public class DetailsContentModel implements DetailsContentContract.IDetailsModel {

    @Override
    public Flowable<Result<ReviewContentBO>> getContent(Integer contentId) {
        return RetrofitClient.getInstance().getService(ReviewService.class).getContent(contentId);
    }

    @Override
    public Flowable<Result<Integer>> updateContent(ReviewContentVO reviewContentVO) {
        return RetrofitClient.getInstance().getService(ReviewService.class).updateContent(reviewContentVO);
    }
}
