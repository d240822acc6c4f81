/*
 * Request holding the mail address to which a code is sent.
 */
package com.alsatro.note.bean.ro;

/**
 * 发送邮箱验证码请求
 */
public class SendVerificationCodeRO {

    private String mail;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
