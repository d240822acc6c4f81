/*
 * Holds only the trade number of the user's membership order, as a String.
 */
package com.alsatro.note.bean;

/**
 * 用户会员信息
 */
public class MemberUserInfo {

    /**
     * 订单号
     */
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
