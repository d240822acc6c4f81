/*
 * Declares the three roles of the store note-list screen: the view callbacks the activity
 * implements, the model calls that each return a Flowable of Result wrappers, and the presenter
 * actions the activity triggers. Presenter and model methods share names one to one, and the view
 * callbacks carry the loaded list, the sale info, the order string and messages back to the
 * screen.
 */
package com.alsatro.note.ui.store.list;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SaleContent;
import com.alsatro.note.bean.SaleInfo;
import com.alsatro.note.bean.dto.ImportSaleContentDTO;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface StoreNoteListContract {
    interface IView {
        void getSaleContentListSuccess(List<SaleContent> list);
        void getSaleInfoSuccess(SaleInfo saleInfo);
        void importContentSuccess();
        void buySuccess(String orderInfo);
        void toastMsg(String message);
    }

    interface IModel {
        Flowable<Result<List<SaleContent>>> getSaleContentList(Integer saleId);
        Flowable<Result<SaleInfo>> getSaleInfo(Integer saleId);
        Flowable<Result<String>> buy(Integer saleId);
        Flowable<Result<Integer>> importContent(ImportSaleContentDTO dto);
        Flowable<Result<Integer>> refreshPayResult(String tradeNo);
    }

    interface IPresenter {
        void getSaleContentList(Integer saleId);
        void getSaleInfo(Integer saleId);
        void buy(Integer saleId);
        void importContent(ImportSaleContentDTO dto);
        void refreshPayResult(String tradeNo);
    }
}
