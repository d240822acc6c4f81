/*
 * Registration request with mail, verification code, password and a user name.
 */
package com.alsatro.note.bean.ro;

/**
 * 注册请求
 */
public class RegisterRO {

    private String mail;

    /**
     * 验证码
     */
    private String code;

    private String password;

    private String userName;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 非空验证，返回第一个为空的字段的提示，都不为空时返回 null
     */
    public String hasEmpty() {
        // Checks mail, then code, then password, and returns the first prompt that applies;
        // userName is never checked, so a null user name still passes, and values made only of
        // spaces are not treated as empty.
        if (mail == null || "".equals(mail)) {
            return "请输入邮箱";
        }
        if (code == null || "".equals(code)) {
            return "请输入验证码";
        }
        if (password == null || "".equals(password)) {
            return "请输入密码";
        }
        return null;
    }
}
