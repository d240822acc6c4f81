/*
 * Links a purchase to the sold item through saleId and keeps the order's trade number.
 */
package com.alsatro.note.bean;

/**
 * 商品购买记录
 */
public class SaleBuyInfo {

    private Integer saleId;

    /**
     * 订单号
     */
    private String tradeNo;

    public Integer getSaleId() {
        return saleId;
    }

    public void setSaleId(Integer saleId) {
        this.saleId = saleId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
