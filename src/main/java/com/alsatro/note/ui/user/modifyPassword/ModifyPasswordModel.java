/*
 * Sends a password-change request to the user service taken from the shared Retrofit client and
 * returns its Flowable unchanged; the presenter adds the threading and the result checks.
 */
package com.alsatro.note.ui.user.modifyPassword;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.ModifyPasswordRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.UserService;

import io.reactivex.rxjava3.core.Flowable;

public class ModifyPasswordModel implements ModifyPasswordContract.IModifyPasswordModel {

    @Override
    public Flowable<Result<Integer>> modifyPassword(ModifyPasswordRO modifyPasswordRO) {
        return RetrofitClient.getInstance().getService(UserService.class).modifyPassword(modifyPasswordRO);
    }
}
