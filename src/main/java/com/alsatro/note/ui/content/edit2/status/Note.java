/*
 * Contract shared by the note status classes, which call back into the activity.
 */
package com.alsatro.note.ui.content.edit2.status;

public interface Note {
    // 初始化时调用
    void init();
    // 切换到编辑模式
    void edit();

    void create();
    // 切换到预览状态时
    void preview();
    // 切换到下一个状态
    void next();
}
