/*
 * Declares the main screen's three-layer contract: the model returns a Flowable of the wrapped
 * version info, the presenter starts the fetch, and the view receives the unwrapped AppVersionInfo
 * on success.
 */
package com.alsatro.note.ui.main;

import com.alsatro.note.bean.AppVersionInfo;
import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

public interface MainContract {

    /**
     * model 层
     */
    interface IMainModel {

        /**
         * 获取APP版本号
         */
        Flowable<Result<AppVersionInfo>> getVersionInfo();
    }

    /**
     * presenter 层
     */
    interface IMainPresenter {

        /**
         * 获取APP版本号
         */
        void getVersionInfo();
    }

    /**
     * view 用户界面层
     */
    interface IMainView {

        /**
         * 获取APP版本号成功
         */
        void getVersionInfoSuccess(AppVersionInfo versionInfo);
    }
}
