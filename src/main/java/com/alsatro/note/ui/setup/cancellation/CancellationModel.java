/*
 * Builds the cancellation request by wrapping the phone number in a PhoneRegisterOrLoginRO for
 * UserService. The Flowable of Result is handed back for the presenter to subscribe to.
 */
package com.alsatro.note.ui.setup.cancellation;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.PhoneRegisterOrLoginRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.UserService;

import io.reactivex.rxjava3.core.Flowable;

public class CancellationModel implements CancellationContract.IModel {
    @Override
    public Flowable<Result<Integer>> cancellationAccount(String phone) {
        // Only the phone is set, so the other fields keep their defaults.
        PhoneRegisterOrLoginRO phoneRegisterOrLoginRO = new PhoneRegisterOrLoginRO();
        phoneRegisterOrLoginRO.setPhone(phone);
        return RetrofitClient.getInstance().getService(UserService.class).cancellationAccountPhone(phoneRegisterOrLoginRO);
    }
}
