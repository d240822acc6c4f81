/*
 * Maps each model call to the StoreService method of the same name. It fetches the service from
 * RetrofitClient on every call and returns the Flowable without subscribing to it. The
 * content-list and sale-info calls pass the sale id directly, importContent forwards the request
 * object unchanged, and buy and refreshPayResult wrap their single argument in a SaleBuyInfo body.
 */
package com.alsatro.note.ui.store.list;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SaleBuyInfo;
import com.alsatro.note.bean.SaleContent;
import com.alsatro.note.bean.SaleInfo;
import com.alsatro.note.bean.dto.ImportSaleContentDTO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.StoreService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class StoreNoteListModel implements StoreNoteListContract.IModel{

    @Override
    public Flowable<Result<List<SaleContent>>> getSaleContentList(Integer saleId) {
        return RetrofitClient.getInstance().getService(StoreService.class).getSaleContentList(saleId);
    }

    @Override
    public Flowable<Result<SaleInfo>> getSaleInfo(Integer saleId) {
        return RetrofitClient.getInstance().getService(StoreService.class).getSaleInfo(saleId);
    }

    /**
     * Only the sale id is set on the SaleBuyInfo here; refreshPayResult sets only the trade
     * number.
     */
    @Override
    public Flowable<Result<String>> buy(Integer saleId) {
        SaleBuyInfo saleBuyInfo = new SaleBuyInfo();
        saleBuyInfo.setSaleId(saleId);
        return RetrofitClient.getInstance().getService(StoreService.class).buy(saleBuyInfo);
    }

    @Override
    public Flowable<Result<Integer>> importContent(ImportSaleContentDTO dto) {
        return RetrofitClient.getInstance().getService(StoreService.class).importContent(dto);
    }

    @Override
    public Flowable<Result<Integer>> refreshPayResult(String tradeNo) {
        SaleBuyInfo saleBuyInfo = new SaleBuyInfo();
        saleBuyInfo.setTradeNo(tradeNo);
        return RetrofitClient.getInstance().getService(StoreService.class).refreshPayResult(saleBuyInfo);
    }

}
