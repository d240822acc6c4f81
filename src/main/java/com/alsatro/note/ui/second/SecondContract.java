/*
 * Defines the three roles of the review content list screen: a view that receives a loaded page, a
 * deletion result or a message; a model that returns Flowable server calls; and a presenter the
 * view calls to list or delete content.
 */
package com.alsatro.note.ui.second;

import com.alsatro.note.bean.PageInfo;
import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.ro.ContentRO;
import com.alsatro.note.bean.ro.PageInfoQuery;

import io.reactivex.rxjava3.core.Flowable;

public interface SecondContract {

    interface ISecondView {

        void getReviewContentListSuccess(PageInfo<ReviewContentBO> pageInfo);

        void deleteReviewContentSuccess();

        void toastMsg(String msg);

    }

    interface ISecondModel {

        Flowable<Result<PageInfo<ReviewContentBO>>> getReviewContentList(PageInfoQuery pageInfoQuery);

        Flowable<Result<Integer>> deleteReviewContent(ContentRO contentRO);

    }

    interface ISecondPresenter {

        void getReviewContentList(PageInfoQuery pageInfoQuery);

        void deleteReviewContent(ContentRO contentRO);

    }

}
