/*
 * Wraps every server reply as a status code, a message and a typed data payload.
 */
package com.alsatro.note.bean;

/**
 * 接口返回结果
 */
public class Result<T> {

    /**
     * 状态码：200 成功，-2 需要开通会员
     */
    private int code;

    /**
     * 提示信息
     */
    private String msg;

    private T data;

    /**
     * 是否成功，由状态码得出
     */
    public boolean isSuccess() {
        // Only 200 counts as success; -2 and every other code take the failure path, where msg
        // carries the text shown to the user.
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
