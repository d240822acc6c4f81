/*
 * Carries the user's feedback text and a contact field as two Strings, with plain accessors and no
 * validation of either.
 */
package com.alsatro.note.bean;

/**
 * 意见反馈
 */
public class Feedback {

    /**
     * 描述
     */
    private String describe;

    /**
     * 联系方式
     */
    private String contact;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
