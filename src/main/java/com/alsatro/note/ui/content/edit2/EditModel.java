/*
 * Forwards each of the four note operations to ReviewService, obtained from the RetrofitClient
 * singleton, and returns the resulting Flowable without adding scheduling or error handling.
 */
package com.alsatro.note.ui.content.edit2;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.ro.ReviewPlanRO;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

public class EditModel implements EditContract.IEditModel {
    @Override
    public Flowable<Result<Integer>> addNote(ReviewContentVO reviewContentVO) {
        return RetrofitClient.getInstance().getService(ReviewService.class).addNote(reviewContentVO);
    }

    @Override
    public Flowable<Result<ReviewContentBO>> getContent(Integer contentId) {
        return RetrofitClient.getInstance().getService(ReviewService.class).getContent(contentId);
    }

    @Override
    public Flowable<Result<Integer>> finishPlan(Integer noteId) {
        // finishPlan is the only call that repackages its argument, wrapping the note id in a
        // ReviewPlanRO.
        return RetrofitClient.getInstance().getService(ReviewService.class).finishPlan(new ReviewPlanRO(noteId));
    }

    @Override
    public Flowable<Result<Integer>> updateContent(ReviewContentVO contentVO) {
        return RetrofitClient.getInstance().getService(ReviewService.class).updateContent(contentVO);
    }
}
