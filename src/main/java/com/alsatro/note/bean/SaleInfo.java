/*
 * An item offered for sale, with title, intro, image address, price and the purchase record id
 * that shows whether the current user has bought it.
 */
package com.alsatro.note.bean;

import java.math.BigDecimal;

/**
 * 商品
 */
public class SaleInfo {

    private Integer id;

    private String title;

    /**
     * 简介
     */
    private String intro;

    /**
     * 图片地址
     */
    private String image;

    /**
     * 价格，0 为免费
     */
    private BigDecimal price;

    /**
     * 购买记录id，null 为未购买
     */
    private Integer buyId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Test for a free item with compareTo against BigDecimal.ZERO, not equals, since equals also
     * compares scale and 0.00 does not equal 0.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Any non-null value means a purchase record exists for this item.
     */
    public Integer getBuyId() {
        return buyId;
    }

    public void setBuyId(Integer buyId) {
        this.buyId = buyId;
    }
}
