package com.alsatro.note.ui.user.registry;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.RegisterRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Registration contract covering two requests, register and send an email code, each answered
 * through the view.
 */
public interface RegistryContract {


    /**
     * On success, registry carries 1 in its data. For sendVerificationCode, the presenter reads
     * only the success flag and never the String data.
     */
    interface IRegistryModel{

        /**
         * 注册
         * @param registerRO 注册请求对象
         * @return 注册结果
         */
        Flowable<Result<Integer>> registry(RegisterRO registerRO);

        /**
         * 发送验证码
         * @param sendVerificationCodeRO 发送验证码请求对象
         * @return 发送结果
         */
        Flowable<Result<String>> sendVerificationCode(SendVerificationCodeRO sendVerificationCodeRO);
    }

    interface IRegistryPresenter{
        /**
         * 注册
         * @param registerRO 注册请求对象
         */
        void registry(RegisterRO registerRO);

        /**
         * 发送验证码
         * @param sendVerificationCodeRO 发送验证码请求对象
         */
        void sendVerificationCode(SendVerificationCodeRO sendVerificationCodeRO);
    }


    /**
     * sendCodeSuccess is only a notice; the resend countdown runs in the fragment regardless of
     * the outcome.
     */
    interface IRegistryView{

        /**
         * 注册成功
         * @return void
         */
        void registrySuccess();

        /**
         * 发送验证码成功
         * @return void
         */
        void sendCodeSuccess();

        /**
         * 显示提示
         * @return void
         */
        void toastMsg(String msg);
    }

}
