/*
 * Holds one ad record with a getter and setter per field and no logic of its own; every field is a
 * boxed type or a String, so any of them may be null.
 */
package com.alsatro.note.bean;

/**
 * 广告
 */
public class AdMessage {

    private Integer id;

    /**
     * 展示位置掩码，见 AdPosEnum
     */
    private Long showPosCode;

    /**
     * 类型：0 网页，1 应用内页面
     */
    private Byte type;

    /**
     * 广告图片
     */
    private String adImageUrl;

    /**
     * Nothing here ties webTitle and webUrl to type, so a reader must test type before relying on
     * them.
     */
    private String webTitle;

    private String webUrl;

    /**
     * 页面类全名
     */
    private String activityClass;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the raw mask; because it is a boxed Long, callers must check for null before testing
     * position bits against it.
     */
    public Long getShowPosCode() {
        return showPosCode;
    }

    public void setShowPosCode(Long showPosCode) {
        this.showPosCode = showPosCode;
    }

    /**
     * Comparing this Byte with 0 or 1 unboxes it and throws NullPointerException when no type was
     * set.
     */
    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(String activityClass) {
        this.activityClass = activityClass;
    }
}
