/*
 * Remembers the item a logged-out user tried to open, so it can be opened after login.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import java.io.Serializable;

/**
 * 未登录时点开的内容，登录后再打开。用 saveObject 保存，所以要 Serializable。
 */
public class SpLoginInfo implements Serializable {

    /**
     * 0 快讯，1 资讯
     */
    private int type;
    /**
     * 内容id
     */
    private String id;
    /**
     * 资讯的阅读权限（快讯不用）
     */
    private int readPermission;

    /**
     * Used for articles, where the reading permission has to be kept.
     */
    public SpLoginInfo(int type, String id, int readPermission) {
        this.type = type;
        this.id = id;
        this.readPermission = readPermission;
    }

    /**
     * Used for news flashes. readPermission is left at 0 here.
     */
    public SpLoginInfo(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public int getReadPermission() {
        return readPermission;
    }
}
