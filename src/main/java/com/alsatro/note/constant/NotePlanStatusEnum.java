/*
 * Maps each plan status to a byte code (0, 1 or 2) and a display label used for showing it.
 */
package com.alsatro.note.constant;

public enum NotePlanStatusEnum {

    FINISH((byte) 1, "完成"),
    NOT_REVIEW((byte) 0, "待复习"),
    SKIP((byte) 2, "取消"),

    ;

    private byte value;

    private String mark;

    NotePlanStatusEnum(byte value, String mark){
        this.value = value;
        this.mark = mark;
    }

    public byte getValue() {
        return value;
    }

    public String getMark() {
        return mark;
    }


    public static String getMarkByValue(byte value){
        for (NotePlanStatusEnum npse : NotePlanStatusEnum.values()) {
            if (npse.getValue() == value) {
                return npse.getMark();
            }
        }
        // Any byte other than 0, 1 or 2 yields an empty string, never null.
        return "";
    }
}
