/*
 * Phone number and SMS code for a combined register-or-login request.
 */
package com.alsatro.note.bean.ro;

/**
 * 手机号注册或登录请求
 */
public class PhoneRegisterOrLoginRO {

    private String phone;

    /**
     * 验证码
     */
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 非空验证，返回第一个为空的字段的提示，都不为空时返回 null
     */
    public String hasEmpty() {
        // The phone is checked first, so a request missing both yields only the phone prompt; only
        // null and the empty string count as missing.
        if (phone == null || "".equals(phone)) {
            return "请输入手机号";
        }
        if (code == null || "".equals(code)) {
            return "请输入验证码";
        }
        return null;
    }
}
