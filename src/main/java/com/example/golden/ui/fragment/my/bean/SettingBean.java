/*
 * Pairs a setting row's display name with an int id. The name is shown and the id is used when the
 * row is tapped.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 设置页的一项，id 决定点击后去哪
 */
public class SettingBean {
    private String name;
    private int id;

    public SettingBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
