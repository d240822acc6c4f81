/*
 * Sends the edited folder through ReviewService.updateFolder, obtained from RetrofitClient's
 * singleton, and returns that stream unchanged for the presenter to subscribe to.
 */
package com.alsatro.note.ui.third.folderModify;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.Result;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

public class FolderModifyModel implements FolderModifyContract.IModel {
    @Override
    public Flowable<Result<Integer>> modifyFolder(Folder folder) {
        return RetrofitClient.getInstance().getService(ReviewService.class).updateFolder(folder);
    }
}
