/*
 * Validates a password-change request, hashes both passwords with SHA-256, sends it through the
 * model on an IO thread, and handles the reply on the Android main thread. Only a Result that is
 * successful and carries data 1 counts as success; every other outcome becomes a message for the
 * view.
 */
package com.alsatro.note.ui.user.modifyPassword;

import com.alsatro.note.bean.ro.ModifyPasswordRO;
import com.alsatro.note.utils.Sha256Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ModifyPasswordPresenter implements ModifyPasswordContract.IModifyPasswordPresenter{

    private ModifyPasswordContract.IModifyPasswordModel modifyPasswordModel;

    private ModifyPasswordContract.IModifyPasswordView modifyPasswordView;

    public ModifyPasswordPresenter(ModifyPasswordContract.IModifyPasswordView modifyPasswordView){
        this.modifyPasswordView = modifyPasswordView;
        modifyPasswordModel = new ModifyPasswordModel();
    }

    /**
     * 修改密码
     * @param modifyPasswordRO 修改密码请求对象
     * @return void
     */
    @Override
    public void modifyPassword(ModifyPasswordRO modifyPasswordRO) {
        //非空验证
        String errorMsg = modifyPasswordRO.hasEmpty();
        // hasEmpty returns null when no required field is empty, otherwise a message that is shown
        // as-is; nothing is sent in that case.
        if(errorMsg != null){
            modifyPasswordView.toastMsg(errorMsg);
            return;
        }

        //密码加密
        modifyPasswordRO.setOriginalPassword(Sha256Utils.getSHA256(modifyPasswordRO.getOriginalPassword()));
        // The request object is changed in place, so after this call it holds hashes, not the
        // typed text.
        modifyPasswordRO.setNewPassword(Sha256Utils.getSHA256(modifyPasswordRO.getNewPassword()));

        //调用服务
        modifyPasswordModel.modifyPassword(modifyPasswordRO).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result ->{
            if(result.isSuccess()){
                // A successful reply with any other value, for example 0, is still reported as a
                // failure.
                if(result.getData() == 1){//如果服务返回1，则表示修改成功
                    modifyPasswordView.modifyPasswordSuccess();
                }else{
                    modifyPasswordView.toastMsg("重置失败");
                }
            }else{
                // When the service flags failure, its own message is shown.
                modifyPasswordView.toastMsg(result.getMsg());
            }
        }, throwable -> {
            // Network and parsing errors all become the same generic text, and the throwable's
            // detail is dropped.
            modifyPasswordView.toastMsg("重置失败");
        });
    }
}
