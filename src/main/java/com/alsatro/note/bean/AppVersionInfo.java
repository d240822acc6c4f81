/*
 * Version record from the server: an int versionCode, which stays 0 when absent, and the update
 * log text.
 */
package com.alsatro.note.bean;

/**
 * 版本信息
 */
public class AppVersionInfo {

    private int versionCode;

    /**
     * 更新日志
     */
    private String updateLog;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }
}
