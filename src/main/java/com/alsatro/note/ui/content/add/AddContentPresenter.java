/*
 * Checks the note's title, then submits the note through AddContentModel on the io scheduler and
 * reports back to the view on the main thread.
 */
package com.alsatro.note.ui.content.add;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.vo.ReviewContentVO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 添加笔记模块的控制层
 *
 * @see AddContentActivity
 */
public class AddContentPresenter implements AddContentContract.IAddPresenter {

    private AddContentContract.IAddView addView;
    private AddContentContract.IAddModel addModel;

    public AddContentPresenter(AddContentContract.IAddView addView) {
        this.addView = addView;
        this.addModel = new AddContentModel();
    }

    @Override
    public void addNote(ReviewContentVO note) {
        // A null title, or one that is only whitespace such as "  ", stops here and no request is
        // made.
        if (note.getName() == null || "".equals(note.getName().trim())) {
            addView.toastMsg("请输入标题");
            return;
        }

        addModel.addNote(note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
            // Success needs both code 200 and data equal to 1. Code 200 with any other data is
            // shown as a failure, any other code shows the server's message, and a stream error
            // shows the generic failure.
            if (result.getCode() == 200) {
                if (result.getData() == 1) {
                    addView.addNoteSuccess();
                } else {
                    addView.toastMsg("添加失败");
                }
            } else {
                addView.toastMsg(result.getMsg());
            }
        }, throwable -> {
            addView.toastMsg("添加失败");
        });
    }
}
