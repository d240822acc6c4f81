/*
 * Declares the three roles of the password-change screen. The view collects input and shows the
 * outcome, the presenter validates and forwards it, and the model returns the server reply as a
 * Flowable of Result carrying an integer.
 */
package com.alsatro.note.ui.user.modifyPassword;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.ModifyPasswordRO;

import io.reactivex.rxjava3.core.Flowable;

public interface ModifyPasswordContract {


    /**
     * Returns the service call without subscribing; the caller picks threads and reads the Result.
     */
    interface IModifyPasswordModel{

        /**
         * 修改密码
         * @param modifyPasswordRO 修改密码请求对象
         * @return 修改结果
         */
        Flowable<Result<Integer>> modifyPassword(ModifyPasswordRO modifyPasswordRO);
    }

    interface IModifyPasswordPresenter{
        /**
         * 修改密码
         * @param modifyPasswordRO 修改密码请求对象
         */
        void modifyPassword(ModifyPasswordRO modifyPasswordRO);
    }


    /**
     * The presenter calls exactly one of these per request: success, or a message to show.
     */
    interface IModifyPasswordView{

        /**
         * 显示修改成功
         * @return void
         */
        void modifyPasswordSuccess();


        /**
         * 显示提示
         * @return void
         */
        void toastMsg(String msg);
    }

}
