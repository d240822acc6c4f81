/*
 * Checks and forwards the two registration requests through the model. Each subscription runs the
 * request on an IO thread and delivers the result on the Android main thread, then maps it to a
 * view callback. Registration succeeds only when the Result is successful and its data equals 1. A
 * code send succeeds when the Result is successful.
 */
package com.alsatro.note.ui.user.registry;

import com.alsatro.note.bean.ro.RegisterRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;
import com.alsatro.note.utils.Sha256Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RegistryPresenter implements RegistryContract.IRegistryPresenter{

    private RegistryContract.IRegistryModel registryModel;

    private RegistryContract.IRegistryView registryView;

    public RegistryPresenter(RegistryContract.IRegistryView registryView){
        this.registryView = registryView;
        registryModel = new RegistryModel();
    }

    /**
     * 注册
     * @param registerRO 注册请求对象
     * @return void
     */
    @Override
    public void registry(RegisterRO registerRO) {
        //非空验证
        String errorMsg = registerRO.hasEmpty();
        // A non-null message from hasEmpty means a required field is empty; it is shown and
        // nothing is sent.
        if(errorMsg != null){
            registryView.toastMsg(errorMsg);
            return;
        }

        //密码加密
        registerRO.setPassword(Sha256Utils.getSHA256(registerRO.getPassword()));

        //调用服务
        registryModel.registry(registerRO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result ->{
            if(result.isSuccess()){
                // A successful reply whose data is not 1, for example 0, is shown as a failure.
                if(result.getData() == 1){//如果服务返回1，则表示注册成功
                    registryView.registrySuccess();
                }else{
                    registryView.toastMsg("注册失败");
                }
            }else{
                // The server's own message is shown when it flags failure.
                registryView.toastMsg(result.getMsg());
            }
        }, throwable -> {
            // Transport or parsing errors become a generic message, and the throwable's detail is
            // dropped.
            registryView.toastMsg("注册失败");
        });
    }

    /**
     * 发送验证码
     * @param sendVerificationCodeRO 发送验证码请求对象
     * @return void
     */
    @Override
    public void sendVerificationCode(SendVerificationCodeRO sendVerificationCodeRO) {
        //非空验证
        if(sendVerificationCodeRO.getMail() == null || "".equals(sendVerificationCodeRO.getMail())){
            // Both null and an empty email are caught here before any request.
            registryView.toastMsg("请输入邮箱");
            return;
        }

        //调用服务
        registryModel.sendVerificationCode(sendVerificationCodeRO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result ->{
            // For a code send, the success flag alone decides success; the string data is not
            // read.
            if(result.isSuccess()){//如果请求成功，则表示发送验证码成功
                registryView.sendCodeSuccess();
            }else{
                registryView.toastMsg(result.getMsg());
            }
        }, throwable -> {
            // Any throwable is reported as a network problem, whatever its cause.
            registryView.toastMsg("网络异常，请稍后重试");
        });
    }
}
