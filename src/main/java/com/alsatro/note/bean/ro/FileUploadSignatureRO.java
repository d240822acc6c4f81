/*
 * Request naming the file for which an upload credential is asked.
 */
package com.alsatro.note.bean.ro;

/**
 * 文件上传签名请求
 */
public class FileUploadSignatureRO {

    private String filename;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
