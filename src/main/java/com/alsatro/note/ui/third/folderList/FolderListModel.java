/*
 * Supplies the request for one level by asking RetrofitClient's singleton for a ReviewService and
 * passing the id, null included, to its getFolderList.
 */
package com.alsatro.note.ui.third.folderList;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.Result;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class FolderListModel implements FolderListContract.IModel {
    @Override
    public Flowable<Result<List<Folder>>> getFolderList(Integer folderId) {
        return RetrofitClient.getInstance().getService(ReviewService.class).getFolderList(folderId);
    }
}
