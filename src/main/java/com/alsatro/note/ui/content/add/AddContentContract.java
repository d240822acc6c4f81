package com.alsatro.note.ui.content.add;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.vo.ReviewContentVO;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 添加笔记模块的契约数据
 *
 * @see AddContentActivity
 */
public interface AddContentContract {

    /**
     * View端的接口
     */
    interface IAddView {
        /**
         * 添加笔记成功
         */
        void addNoteSuccess();

        /**
         * 加入吐司提示
         *
         * @param msg 提示信息
         */
        void toastMsg(String msg);
    }

    /**
     * Model端的接口
     */
    interface IAddModel {
        /**
         * 对接接口服务
         */
        Flowable<Result<Integer>> addNote(ReviewContentVO note);
    }

    /**
     * Presenter端的接口
     */
    interface IAddPresenter {
        /**
         * 提交笔记到服务器
         */
        void addNote(ReviewContentVO note);
    }
}
