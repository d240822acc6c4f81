/*
 * Holds the sign and token strings returned by login; both are stored as given with no checks.
 */
package com.alsatro.note.bean.ro;

/**
 * 登录结果
 */
public class LoginRO {

    private String sign;

    private String token;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
