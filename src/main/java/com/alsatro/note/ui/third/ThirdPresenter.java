/*
 * Backs a folder's note list: loading the notes of a folder, deleting or moving a folder, moving
 * or deleting a note, and resetting a note's review schedule. Each method sends one model request
 * on the io scheduler and receives it on the main thread. It then calls the view's matching
 * success method or toasts the server's message. resetReviewPlan alone reports refusal through its
 * own view method. The only shared state besides the view and model is the date format used to
 * build the reset request.
 */
package com.alsatro.note.ui.third;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.dto.ResetReviewPlan;
import com.alsatro.note.bean.ro.ContentRO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ThirdPresenter implements ThirdContract.IThirdPresenter {

    private ThirdContract.IThirdView thirdView;

    private ThirdContract.IThirdModel thirdModel;

    /**
     * The pattern has minute precision and uses the default locale and time zone, so seconds are
     * dropped. For example, a start at 9:30:45 is sent as text ending in 09:30.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ThirdPresenter(ThirdContract.IThirdView thirdView) {
        this.thirdView = thirdView;
        this.thirdModel = new ThirdModel();
    }

    @Override
    public void getNoteList(Integer folderId) {
        // folderId is passed on as given, and the note list in the result goes to
        // getNoteListSuccess unchanged.
        thirdModel.getNoteList(folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        thirdView.getNoteListSuccess(result.getData());
                    } else {
                        thirdView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void deleteFolder(Integer id) {
        thirdModel.deleteFolder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        thirdView.deleteFolderSuccess();
                    } else {
                        thirdView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void moveContent(ReviewContent reviewContent) {
        // The ReviewContent goes to the model as the caller built it; this presenter sets none of
        // its fields. resetReviewPlan, by contrast, builds its own request object.
        thirdModel.moveContent(reviewContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        thirdView.moveContentSuccess();
                    } else {
                        thirdView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void moveFolder(Folder folder) {
        thirdModel.moveFolder(folder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        thirdView.moveFolderSuccess();
                    } else {
                        thirdView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    /**
     * The start time goes out as "yyyy-MM-dd HH:mm" text, the rounds as minutes from now. A
     * refusal (e.g. membership required) goes to resetReviewPlanFail.
     */
    @Override
    public void resetReviewPlan(Integer contentId, Date startReviewTime, Integer[] reviewRounds) {
        // The request is built on the calling thread before subscribing, so a null startReviewTime
        // makes the format call throw before anything is sent. Example: rounds {60, 1440} with a
        // start at 08:00 go out as those two numbers and start text ending in 08:00.
        ResetReviewPlan resetReviewPlan = new ResetReviewPlan();
        resetReviewPlan.setContentId(contentId);
        resetReviewPlan.setStartTimeStr(format.format(startReviewTime));
        resetReviewPlan.setRounds(reviewRounds);
        thirdModel.resetReviewPlan(resetReviewPlan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        thirdView.resetReviewPlanSuccess();
                    } else {
                        thirdView.resetReviewPlanFail(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void deleteReviewContent(ContentRO content) {
        // On success the view is told without any data, so removing the item from the list is left
        // to the view.
        thirdModel.deleteReviewContent(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        thirdView.deleteReviewContentSuccess();
                    } else {
                        thirdView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }
}
