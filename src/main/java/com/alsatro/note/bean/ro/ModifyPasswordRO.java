/*
 * Password change request holding the current and the new password.
 */
package com.alsatro.note.bean.ro;

/**
 * 修改密码请求
 */
public class ModifyPasswordRO {

    private String originalPassword;

    private String newPassword;

    public String getOriginalPassword() {
        return originalPassword;
    }

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * 非空验证，返回第一个为空的字段的提示，都不为空时返回 null
     */
    public String hasEmpty() {
        // Checks run in field order, so with both fields empty only the original-password prompt
        // is returned; null and "" count as empty, but a string of spaces passes.
        if (originalPassword == null || "".equals(originalPassword)) {
            return "请输入原密码";
        }
        if (newPassword == null || "".equals(newPassword)) {
            return "请输入新密码";
        }
        return null;
    }
}
