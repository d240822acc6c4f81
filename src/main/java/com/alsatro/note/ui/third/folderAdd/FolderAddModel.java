/*
 * Fetches the review service from the shared Retrofit client and returns its create-folder
 * Flowable without subscribing, so callers choose the threads.
 */
package com.alsatro.note.ui.third.folderAdd;

import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.Result;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

public class FolderAddModel implements FolderAddContract.IModel {

  @Override
  public Flowable<Result<Folder>> createFolder(Folder folder) {
    return RetrofitClient.getInstance().getService(ReviewService.class).createFolder(folder);
  }
}
