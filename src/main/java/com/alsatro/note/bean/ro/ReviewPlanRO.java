/*
 * Immutable request carrying one review plan id, set by the constructor.
 */
package com.alsatro.note.bean.ro;

/**
 * 复习计划id请求
 */
public class ReviewPlanRO {

    private Integer planId;

    public ReviewPlanRO(Integer planId) {
        this.planId = planId;
    }

    public Integer getPlanId() {
        return planId;
    }
}
