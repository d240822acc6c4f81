/*
 * Declares the model, presenter and view roles for the create, edit and preview note screen. The
 * model exposes four server calls as Flowable streams of Result. The presenter runs them and
 * reports each outcome through a matching view callback, and setNoteCurrentStatus lets a state
 * object replace the screen's current state.
 */
package com.alsatro.note.ui.content.edit2;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.ui.content.edit2.status.Note;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Field;

public interface EditContract {

    /**
     * addNote and finishPlan return an Integer that EditPresenter treats as success only when it
     * equals 1.
     */
    interface IEditModel {
        /**
         * 添加笔记
         * @param reviewContentVO 笔记实体类
         */
        Flowable<Result<Integer>> addNote(ReviewContentVO reviewContentVO);

        /**
         * 获取笔记内容
         */
        Flowable<Result<ReviewContentBO>> getContent(@Field("contentId") Integer contentId);

        /**
         * 完成复习
         */
        Flowable<Result<Integer>> finishPlan(Integer noteId);

        /**
         * 更新笔记
         */
        Flowable<Result<Integer>> updateContent(ReviewContentVO contentVO);
    }

    /**
     * Methods return nothing; outcomes arrive later through IEditView.
     */
    interface IEditPresenter {
        /**
         * 添加笔记
         */
        void addNote(ReviewContentVO contentVO);

        /**
         * 获取笔记
         */
        void getContent(@Field("contentId") Integer contentId);

        /**
         * 完成复习
         */
        void finishPlan(Integer noteId);

        /**
         * 更新笔记
         */
        void updateContent(ReviewContentVO contentVO);
    }

    /**
     * Implemented by EditContentActivity; each success callback pairs with one presenter method.
     */
    interface IEditView {
        /**
         * 设置当前的状态
         */
        void setNoteCurrentStatus(Note note);

        /**
         * 添加笔记成功
         */
        void addNoteSuccess();

        /**
         * 获取笔记
         */
        void getContentSuccess(ReviewContentBO content);

        /**
         * 提示信息
         */
        void toastMsg(String msg);

        /**
         * 完成复习
         */
        void finishPlanSuccess();

        /**
         * 更新笔记
         */
        void updateContentSuccess();
    }


}
