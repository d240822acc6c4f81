/*
 * A membership plan with its length in months and a BigDecimal price.
 */
package com.alsatro.note.bean;

import java.math.BigDecimal;

/**
 * 会员套餐
 */
public class MemberInfo {

    private Integer id;

    /**
     * 时长（月），9999 为永久
     */
    private Integer time;

    private BigDecimal price;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Callers must treat 9999 as permanent rather than a month count, or date arithmetic gives a
     * term of over 800 years.
     */
    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
