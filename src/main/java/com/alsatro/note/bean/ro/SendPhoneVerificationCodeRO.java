/*
 * Request holding the phone number to which an SMS code is sent.
 */
package com.alsatro.note.bean.ro;

/**
 * 发送短信验证码请求
 */
public class SendPhoneVerificationCodeRO {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
