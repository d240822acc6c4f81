/*
 * Drives the membership screen: it loads the price options and the user's membership end time,
 * requests a payment order string, and rechecks a trade number's payment. Each method hands one
 * model request to the io scheduler and observes it on the main thread. A successful result goes
 * to the matching view callback, and a server refusal goes to toastMsg with the server's message.
 * A thrown error produces no callback at all.
 */
package com.alsatro.note.ui.member;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * @desc 开通会员模块 presenter 层
 */
public class MemberPresenter implements MemberContract.IMemberPresenter {

    private MemberContract.IMemberView memberView;

    private MemberContract.IMemberModel memberModel;

    public MemberPresenter(MemberContract.IMemberView memberView) {
        this.memberView = memberView;
        this.memberModel = new MemberModel();
    }

    /**
     * 获取会员价格信息
     */
    @Override
    public void getMemberInfoList() {
        // On success the returned list goes to getMemberInfoListSuccess as it is. On failure only
        // the message is shown.
        memberModel.getMemberInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        memberView.getMemberInfoListSuccess(result.getData());
                    } else {
                        memberView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    /**
     * 根据生成的订单校验是否付款成功，是则更新会员截至日期
     */
    @Override
    public void refreshPayResult(String tradeNo) {
        // A success has no view callback: the screen already shows its own dialog.
        memberModel.refreshPayResult(tradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        memberView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    /**
     * 开通会员，the order string goes to Alipay
     */
    @Override
    public void activateMember(Integer memberId) {
        memberModel.activateMember(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // The result data is the order string, passed unchanged to the view's
                        // payment step, which is carried out outside this presenter.
                        memberView.alipay(result.getData());
                    } else {
                        memberView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    /**
     * 获取用户会员截至日期
     */
    @Override
    public void getMemberEndTime() {
        memberModel.getMemberEndTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // The end time is passed on exactly as the model returns it. No formatting
                        // or date check happens here.
                        memberView.getMemberEndTimeSuccess(result.getData());
                    } else {
                        memberView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }
}
