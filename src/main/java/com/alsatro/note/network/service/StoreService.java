/*
 * Declares the store endpoints for browsing items and their content, buying, refreshing payment
 * results, reading purchase history and importing content. Ids go as query parameters on GET calls
 * and objects as JSON bodies on POST calls, with every reply wrapped in Result.
 */
package com.alsatro.note.network.service;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SaleBuyInfo;
import com.alsatro.note.bean.SaleContent;
import com.alsatro.note.bean.SaleInfo;
import com.alsatro.note.bean.dto.ImportSaleContentDTO;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * buy and refreshPayResult take the same SaleBuyInfo body type. buy's reply carries a String,
 * while the separate refresh call replies with an Integer.
 */
public interface StoreService {

    /**
     * 获取当前推荐商品的信息
     */
    @GET("store/info/recommend")
    Flowable<Result<SaleInfo>> getRecommendSaleInfo();

    /**
     * 获取在售商品列表
     */
    @GET("store/info/getall")
    Flowable<Result<List<SaleInfo>>> getSaleInfoList();

    /**
     * 获取商品详情
     */
    @GET("store/info/get")
    Flowable<Result<SaleInfo>> getSaleInfo(@Query("saleId") Integer saleId);

    /**
     * 获取商品内容
     */
    @GET("store/content/getall")
    Flowable<Result<List<SaleContent>>> getSaleContentList(@Query("saleId") Integer saleId);

    /**
     * 获取商品内容详情
     */
    @GET("store/content/get")
    Flowable<Result<SaleContent>> getSaleContent(@Query("contentId") Integer contentId);

    /**
     * 开始购买，创建订单
     */
    @POST("store/buy")
    Flowable<Result<String>> buy(@Body SaleBuyInfo vo);

    /**
     * 查询支付结果
     */
    @POST("store/pay/refresh")
    Flowable<Result<Integer>> refreshPayResult(@Body SaleBuyInfo vo);

    /**
     * 获取用户的购买记录
     */
    @GET("store/buy/getall")
    Flowable<Result<List<SaleBuyInfo>>> getSaleBuyInfo();

    /**
     * 导入商品内容
     */
    @POST("store/content/import")
    Flowable<Result<Integer>> importContent(@Body ImportSaleContentDTO dto);
}
