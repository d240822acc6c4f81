/*
 * Holds two author contact strings, a personal WeChat ID and an account name, that are read and
 * written only through the getters and setters below; both stay null until set, and nothing checks
 * them.
 */
package com.alsatro.note.bean;

/**
 * @description : 作者信息
 */
public class AuthorMessage {

    /**
     * 作者个人微信
     */
    private String authorWeChat;

    /**
     * 公众号名称
     */
    private String officialWeibo;

    public String getAuthorWeChat() {
        return authorWeChat;
    }

    public void setAuthorWeChat(String authorWeChat) {
        this.authorWeChat = authorWeChat;
    }

    public String getOfficialWeibo() {
        return officialWeibo;
    }

    public void setOfficialWeibo(String officialWeibo) {
        this.officialWeibo = officialWeibo;
    }
}
