/*
 * Declares the model, presenter and view roles for the note details screen. The model returns
 * server calls as Flowable streams of Result, and the presenter subscribes to them and reports
 * back through the view callbacks.
 */
package com.alsatro.note.ui.content.details;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.vo.ReviewContentVO;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Field;

public interface DetailsContentContract {

    interface IDetailsModel {
        /**
         * 获取内容
         *
         * @param contentId 内容 ID
         */
        Flowable<Result<ReviewContentBO>> getContent(@Field("contentId") Integer contentId);

        /**
         * 更新内容
         */
        Flowable<Result<Integer>> updateContent(ReviewContentVO reviewContentVO);
    }

    interface IDetailsPresenter {
        /**
         * 获取内容
         *
         * @param contentId 内容 ID
         */
        void getContent(@Field("contentId") Integer contentId);

        /**
         * 更新内容
         */
        void updateContent(ReviewContentVO reviewContentVO, int isAuto);
    }

    /**
     * DetailsContentPresenter invokes these on the Android main thread after a request completes
     * or is rejected.
     */
    interface IDetailsView {
        void getContentSuccess(ReviewContentBO content);

        void toastMsg(String msg);

        void updateContentSuccess(int isAuto);
    }
}
