/*
 * Ad positions as bit flags 1, 2 and 4, so AdPresenter can match an ad's show mask with a bitwise
 * AND.
 */
package com.alsatro.note.presenter.advertisement;

public enum AdPosEnum {

    // 创建页面Add
    HOME_CREATE(1),
    // 完成今日复习
    HOME_FINISH_TODAY_REVIEW(2),
    // 添加完成复习内容
    HOME_ADD_FINISH(4);

    private long posCode;

    AdPosEnum(int posCode) {
        this.posCode = posCode;
    }

    public long getPosCode() {
        return posCode;
    }
}
