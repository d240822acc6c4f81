/*
 * Supplies the network calls behind the third screen's list and folder actions. Each method looks
 * up ReviewService on the RetrofitClient singleton and returns that service's Flowable of Result
 * for the caller to subscribe to. The class holds no state of its own.
 */
package com.alsatro.note.ui.third;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.NoteList;
import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.dto.ResetReviewPlan;
import com.alsatro.note.bean.ro.ContentRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class ThirdModel implements ThirdContract.IThirdModel {

    @Override
    public Flowable<Result<NoteList>> getNoteList(Integer folderId) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .getNoteList(folderId);
    }

    @Override
    public Flowable<Result<Integer>> deleteReviewContent(ContentRO deleteContentDTO) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .deleteContent(deleteContentDTO);
    }

    @Override
    public Flowable<Result<Integer>> moveContent(ReviewContent reviewContent) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .moveContent(reviewContent);
    }

    @Override
    public Flowable<Result<Folder>> createFolder(Folder folder) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .createFolder(folder);
    }

    @Override
    public Flowable<Result<Integer>> deleteFolder(Integer folderId) {
        // Wraps the bare id in a Folder with only the id set, because the service method takes a
        // Folder.
        Folder folder = new Folder();
        folder.setId(folderId);
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .deleteFolder(folder);
    }

    @Override
    public Flowable<Result<Integer>> moveFolder(Folder folder) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .moveFolder(folder);
    }

    @Override
    public Flowable<Result<Integer>> updateFolder(Folder folder) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .updateFolder(folder);
    }

    @Override
    public Flowable<Result<List<Folder>>> getFolderList(Integer folderId) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .getFolderList(folderId);
    }

    @Override
    public Flowable<Result<Integer>> resetReviewPlan(ResetReviewPlan resetReviewPlanDTO) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .resetReviewPlan(resetReviewPlanDTO);
    }
}
