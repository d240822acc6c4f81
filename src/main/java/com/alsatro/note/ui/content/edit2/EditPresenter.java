/*
 * Executes the edit screen's model calls on the io scheduler, observes them on the Android main
 * thread, and maps each reply to a view callback or a toast. Only addNote checks its input
 * locally; the other three send their arguments as given.
 */
package com.alsatro.note.ui.content.edit2;

import com.alsatro.note.bean.vo.ReviewContentVO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class EditPresenter implements EditContract.IEditPresenter {

    private EditContract.IEditModel editModel;
    private EditContract.IEditView editView;

    public EditPresenter(EditContract.IEditView editView) {
        editModel = new EditModel();
        this.editView = editView;
    }

    @Override
    public void addNote(ReviewContentVO contentVO) {
        // A null or whitespace-only title shows the title prompt and sends nothing.
        if (contentVO.getName() == null || "".equals(contentVO.getName().trim())) {
            editView.toastMsg("请输入标题");
            return;
        }

        editModel.addNote(contentVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Three outcomes: code 200 with data 1 calls addNoteSuccess, code 200 with any
                    // other data shows the add-failed message, and any other code shows the
                    // server's message.
                    if (result.getCode() == 200) {
                        if (result.getData() == 1) {
                            // 添加成功
                            editView.addNoteSuccess();
                        } else {
                            editView.toastMsg("添加失败");
                        }
                    } else {
                        editView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // Stream errors here show the add-failed message rather than the network
                    // message used by the other calls.
                    editView.toastMsg("添加失败");
                });
    }

    @Override
    public void getContent(Integer contentId) {
        editModel.getContent(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only code 200 passes the loaded note on; other codes show the server's
                    // message.
                    if (result.getCode() == 200) {
                        editView.getContentSuccess(result.getData());
                    } else {
                        editView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    editView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void finishPlan(Integer noteId) {
        editModel.finishPlan(noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        // Code 200 with data other than 1 is reported as the review being already
                        // completed rather than as an error.
                        if (result.getData() == 1) {
                            editView.finishPlanSuccess();
                        } else {
                            editView.toastMsg("你已经完成了！");
                        }
                    } else {
                        editView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    editView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void updateContent(ReviewContentVO contentVO) {
        editModel.updateContent(contentVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Unlike addNote and finishPlan, any 200 reply counts as success whatever its
                    // data, and no title check is made.
                    if (result.getCode() == 200) {
                        editView.updateContentSuccess();
                    } else {
                        editView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    editView.toastMsg("网络异常，请稍后重试");
                });
    }
}
