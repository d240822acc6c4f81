/*
 * Member module model that builds request bodies and calls MemberService through the shared
 * Retrofit client, returning each response as a Flowable of Result for the presenter to subscribe
 * to. The plan list and end time need no arguments, while activation and payment refresh wrap
 * their one argument in a bean.
 */
package com.alsatro.note.ui.member;

import com.alsatro.note.bean.MemberInfo;
import com.alsatro.note.bean.MemberUserInfo;
import com.alsatro.note.bean.Result;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.MemberService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * @desc 开通会员模块 model 层
 */
public class MemberModel implements MemberContract.IMemberModel {

    /**
     * 获取会员价格信息
     */
    @Override
    public Flowable<Result<List<MemberInfo>>> getMemberInfoList() {
        return RetrofitClient.getInstance().getService(MemberService.class).getMemberInfoList();
    }

    /**
     * 开通会员
     */
    @Override
    public Flowable<Result<String>> activateMember(Integer memberId) {
        // Only the id is set on the request body; the other MemberInfo fields keep their defaults.
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.setId(memberId);
        return RetrofitClient.getInstance().getService(MemberService.class).activateMember(memberInfo);
    }

    /**
     * 根据生成的订单校验是否付款成功，是则更新会员截至日期
     */
    @Override
    public Flowable<Result<Integer>> refreshPayResult(String tradeNo) {
        MemberUserInfo memberUserInfo = new MemberUserInfo();
        // The trade number is the only field set on the request body.
        memberUserInfo.setTradeNo(tradeNo);
        return RetrofitClient.getInstance().getService(MemberService.class).refreshPayResult(memberUserInfo);
    }

    /**
     * 获取用户会员截至日期
     */
    @Override
    public Flowable<Result<String>> getMemberEndTime() {
        return RetrofitClient.getInstance().getService(MemberService.class).getMemberEndTime();
    }

}
