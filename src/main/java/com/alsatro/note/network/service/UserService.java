/*
 * Declares the account endpoints for password and phone-based login or registration, account
 * cancellation, password reset and change, verification codes, phone binding and feedback. Every
 * method is a POST, and all but getPhone send an object as the JSON body. Each reply is wrapped in
 * Result, and the two login calls return a LoginRO payload.
 */
package com.alsatro.note.network.service;

import com.alsatro.note.bean.Feedback;
import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SysUser;
import com.alsatro.note.bean.ro.LoginRO;
import com.alsatro.note.bean.ro.ModifyPasswordRO;
import com.alsatro.note.bean.ro.PhoneRegisterOrLoginRO;
import com.alsatro.note.bean.ro.RegisterRO;
import com.alsatro.note.bean.ro.ResetPasswordRO;
import com.alsatro.note.bean.ro.SendPhoneVerificationCodeRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths without the v2 segment take SysUser, RegisterRO or the password request types, while most
 * v2 paths take PhoneRegisterOrLoginRO. Callers must pick the matching request type, because Gson
 * serializes only the fields that type has. The two code senders also differ in reply:
 * sendVerificationCode returns a String inside Result, while sendPhoneVerificationCode returns an
 * Integer. getPhone sends no body, so the headers added by the shared client are all that
 * accompany it.
 */
public interface UserService {

    // 登录
    @POST("user/login")
    Flowable<Result<LoginRO>> login(@Body SysUser user);

    // 注册
    @POST("user/register")
    Flowable<Result<Integer>> register(@Body RegisterRO registerRO);

    // 注销账号
    @POST("user/cancellation")
    Flowable<Result<Integer>> cancellationAccount(@Body RegisterRO registerRO);

    // 手机号注销账号
    @POST("user/v2/cancellation")
    Flowable<Result<Integer>> cancellationAccountPhone(@Body PhoneRegisterOrLoginRO registerOrLoginRO);

    // 手机号登录或注册
    @POST("user/v2/login")
    Flowable<Result<LoginRO>> registerOrLogin(@Body PhoneRegisterOrLoginRO registerOrLoginRO);

    // 重置密码
    @POST("user/resetPassword")
    Flowable<Result<Integer>> resetPassword(@Body ResetPasswordRO resetPasswordRO);

    // 注册时发送验证码
    @POST("user/register/sendVerificationCode")
    Flowable<Result<String>> sendVerificationCode(@Body SendVerificationCodeRO sendVerificationCodeRO);

    // 重置密码时发送验证码
    @POST("user/resetPassword/sendVerificationCode")
    Flowable<Result<String>> sendVerificationCodeResetPassword(@Body SendVerificationCodeRO sendVerificationCodeRO);

    // 修改密码
    @POST("user/modifyPassword")
    Flowable<Result<Integer>> modifyPassword(@Body ModifyPasswordRO modifyPasswordRO);

    // 发送短信验证码
    @POST("user/v2/sendVerificationCode")
    Flowable<Result<Integer>> sendPhoneVerificationCode(@Body SendPhoneVerificationCodeRO sendPhoneVerificationCodeRO);

    // 获取用户绑定的手机号信息
    @POST("user/v2/phone/get")
    Flowable<Result<String>> getPhone();

    // 修改用户手机号信息
    @POST("user/v2/phone/modify")
    Flowable<Result<Integer>> updatePhone(@Body PhoneRegisterOrLoginRO registerOrLoginRO);

    // bug反馈
    @POST("user/feedback")
    Flowable<Result<Integer>> feedback(@Body Feedback vo);

}
