/*
 * Runs the details model calls on the io scheduler, delivers results on the Android main thread,
 * and turns them into view callbacks or toast messages.
 */
package com.alsatro.note.ui.content.details;

import com.alsatro.note.bean.vo.ReviewContentVO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DetailsContentPresenter implements DetailsContentContract.IDetailsPresenter {

    private DetailsContentContract.IDetailsModel detailsModel;
    private DetailsContentContract.IDetailsView detailsView;

    public DetailsContentPresenter(DetailsContentContract.IDetailsView detailsView) {
        detailsModel = new DetailsContentModel();
        this.detailsView = detailsView;
    }

    public void getContent(Integer contentId) {
        detailsModel.getContent(contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only code 200 counts as loaded; any other code shows the server's message,
                    // and a stream error shows a generic network message.
                    if (result.getCode() == 200) {
                        detailsView.getContentSuccess(result.getData());
                    } else {
                        detailsView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    detailsView.toastMsg("网络异常，请稍后重试");
                });
    }

    public void updateContent(ReviewContentVO reviewContentVO, int isAuto) {
        // A null or whitespace-only title is rejected before any request, so an autosave with a
        // blank title shows the same prompt instead of saving.
        if (reviewContentVO.getName() == null || "".equals(reviewContentVO.getName().trim())) {
            detailsView.toastMsg("请输入标题");
            return;
        }

        detailsModel.updateContent(reviewContentVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Success is judged by result.isSuccess() rather than the 200 check used in
                    // getContent; isAuto is passed through so the view knows which kind of save
                    // finished.
                    if (result.isSuccess()) {
                        detailsView.updateContentSuccess(isAuto);
                    } else {
                        detailsView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    detailsView.toastMsg("网络异常，请稍后重试");
                });
    }
}
