/*
 * Declares the model, presenter and view roles for this package's screen, which works on a
 * folder's notes and subfolders. The operations are listing, moving and deleting content and
 * folders, and resetting a content item's review plan. Model calls return Flowables of Result.
 * Presenter methods return nothing, and results come back through the view's success callbacks,
 * with toastMsg and resetReviewPlanFail carrying failure text. Folder listing, creation and update
 * appear only on the model.
 */
package com.alsatro.note.ui.third;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.NoteList;
import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.dto.ResetReviewPlan;
import com.alsatro.note.bean.ro.ContentRO;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Date;
import java.util.List;

public interface ThirdContract {

    interface IThirdModel {

        Flowable<Result<NoteList>> getNoteList(Integer folderId);

        Flowable<Result<List<Folder>>> getFolderList(Integer parentId);

        Flowable<Result<Integer>> deleteFolder(Integer id);

        Flowable<Result<Integer>> moveContent(ReviewContent reviewContent);

        Flowable<Result<Integer>> moveFolder(Folder folder);

        Flowable<Result<Folder>> createFolder(Folder folder);

        Flowable<Result<Integer>> updateFolder(Folder folder);

        Flowable<Result<Integer>> resetReviewPlan(ResetReviewPlan resetReviewPlan);

        Flowable<Result<Integer>> deleteReviewContent(ContentRO content);

    }

    interface IThirdPresenter {

        void getNoteList(Integer folderId);

        void deleteFolder(Integer id);

        void moveContent(ReviewContent reviewContent);

        void moveFolder(Folder folder);

        /**
         * The presenter takes the content id, start time and rounds as separate values, while the
         * model's resetReviewPlan takes a single ResetReviewPlan.
         */
        void resetReviewPlan(Integer contentId, Date startReviewTime, Integer[] reviewRounds);

        void deleteReviewContent(ContentRO content);

    }

    interface IThirdView {

        void getNoteListSuccess(NoteList noteList);

        void deleteFolderSuccess();

        void moveContentSuccess();

        void moveFolderSuccess();

        void resetReviewPlanSuccess();

        void deleteReviewContentSuccess();

        /**
         * Only the review-plan reset has its own failure callback; the other operations report
         * failure through toastMsg alone.
         */
        void resetReviewPlanFail(String msg);

        void toastMsg(String msg);

    }

}
