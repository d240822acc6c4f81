/*
 * Pairs each note type, link (code 0) or text (code 1), with its byte code and a display label.
 */
package com.alsatro.note.constant;

public enum NoteTypeEnum {
    LINK((byte) 0, "链接"),
    TEXT((byte) 1, "文本"),
    ;

    private byte value;

    private String mark;

    NoteTypeEnum(byte value, String mark){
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
        for (NoteTypeEnum nte : NoteTypeEnum.values()) {
            if (nte.getValue() == value) {
                return nte.getMark();
            }
        }
        // Codes other than 0 and 1 give an empty string rather than null.
        return "";
    }
}
