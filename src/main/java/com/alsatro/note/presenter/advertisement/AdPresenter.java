/*
 * Chooses one ad to show for a screen position, fetching the ad list from the server once and
 * reusing it afterwards. The shared instance holds the list, so calls after the first successful
 * fetch work from memory. A failed or unsuccessful fetch leaves the list null, and the next call
 * fetches again. Both branches apply the same rule and show at most one dialog per call.
 */
package com.alsatro.note.presenter.advertisement;

import com.alsatro.note.bean.AdMessage;
import com.alsatro.note.utils.SharedPreferencesUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class AdPresenter implements AdContract.IPresenter {

    public static AdPresenter INSTANCE;

    public static AdPresenter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdPresenter();
        }
        return INSTANCE;
    }

    private List<AdMessage> adMessagesList;
    private AdContract.IModel model;

    private AdPresenter() {
        this.model = new AdModel();
    }

    @Override
    public void getAdMessage(AdContract.IView view, long posCode) {
        if (adMessagesList == null) {
            model.getAdMessage()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            adMessagesList = result.getData();
                            if (adMessagesList.isEmpty()) {
                                return;
                            }
                            for (AdMessage adMessage : adMessagesList) {
                                // An ad qualifies when it is not marked read and its show mask
                                // shares a bit with posCode. Mask 6 with position 2 gives 6 & 2 =
                                // 2 and is shown; with position 1 it gives 0 and is skipped. The
                                // first match in list order wins.
                                if (!SharedPreferencesUtil.getInstance().isReadAd(adMessage.getId()) &&
                                        (adMessage.getShowPosCode() & posCode) != 0) {
                                    view.showAdDialog(adMessage);
                                    break;
                                }

                            }
                        }
                    }, throwable -> {
                        // no ad this time; the list is fetched again on the next call
                    });
        } else {
            // An empty list stays cached, so later calls return here and never fetch again.
            if (adMessagesList.isEmpty()) {
                return;
            }
            for (AdMessage adMessage : adMessagesList) {
                if (!SharedPreferencesUtil.getInstance().isReadAd(adMessage.getId()) &&
                        (adMessage.getShowPosCode() & posCode) != 0) {
                    view.showAdDialog(adMessage);
                    break;
                }
            }
        }
    }
}
