package com.alsatro.note.ui.member;

import com.alsatro.note.bean.MemberInfo;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * @desc 开通会员契约类
 */
public interface MemberContract {

    /**
     * model 层
     */
    interface IMemberModel {
        /**
         * 获取会员价格信息
         */
        Flowable<Result<List<MemberInfo>>> getMemberInfoList();

        /**
         * 开通会员
         */
        Flowable<Result<String>> activateMember(Integer memberId);

        /**
         * 根据生成的订单校验是否付款成功，是则更新会员截至日期
         */
        Flowable<Result<Integer>> refreshPayResult(String tradeNo);

        /**
         * 获取用户会员截至日期
         */
        Flowable<Result<String>> getMemberEndTime();

    }

    /**
     * presenter 层
     */
    interface IMemberPresenter {
        /**
         * 获取会员价格信息
         */
        void getMemberInfoList();

        /**
         * 根据生成的订单校验是否付款成功，是则更新会员截至日期
         */
        void refreshPayResult(String tradeNo);

        /**
         * 开通会员
         */
       void activateMember(Integer memberId);

        /**
         * 获取用户会员截至日期
         */
        void getMemberEndTime();
    }

    /**
     * view 用户界面层
     */
    interface IMemberView {

        /**
         * 获取会员价格信息成功
         */
        void getMemberInfoListSuccess(List<MemberInfo> memberInfoList);

        /**
         * 获取用户会员截至日期成功
         */
        void getMemberEndTimeSuccess(String endTime);

        /**
         * 弹提示框
         */
        void toastMsg(String msg);

        /**
         * 调起支付宝
         */
        void alipay(String orderString);
    }
}
