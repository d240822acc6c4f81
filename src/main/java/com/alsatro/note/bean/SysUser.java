/*
 * User name and password pair held as two plain Strings with accessors and nothing else.
 */
package com.alsatro.note.bean;

/**
 * 用户
 */
public class SysUser {

    private String name;

    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
