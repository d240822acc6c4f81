/*
 * Sends a new note to the server through the ReviewService obtained from RetrofitClient and
 * returns the call as a Flowable of an Integer Result; the request runs only once the presenter
 * subscribes.
 */
package com.alsatro.note.ui.content.add;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 添加笔记模块的数据模型
 *
 * @see AddContentActivity
 */
public class AddContentModel implements AddContentContract.IAddModel {

    @Override
    public Flowable<Result<Integer>> addNote(ReviewContentVO note) {
        return RetrofitClient.getInstance().getService(ReviewService.class)
                .addNote(note);
    }

}
