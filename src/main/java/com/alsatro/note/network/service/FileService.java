/*
 * Declares the single POST endpoint that requests a file upload signature. The request object is
 * serialized as the JSON body, and the signature comes back inside Result.
 */
package com.alsatro.note.network.service;

import com.alsatro.note.bean.FileUploadSignatureResult;
import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.FileUploadSignatureRO;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileService {

    /**
     * 获取文件上传签名
     * @param fileUploadSignatureRO 请求实体
     * @return 文件上传签名
     */
    @POST("file/signature")
    Flowable<Result<FileUploadSignatureResult>> getFileUploadSignature(@Body FileUploadSignatureRO fileUploadSignatureRO);
}
