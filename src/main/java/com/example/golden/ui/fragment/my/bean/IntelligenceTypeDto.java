/*
 * One type entry with a string id, a name and a selection flag.
 */
package com.example.golden.ui.fragment.my.bean;

public class IntelligenceTypeDto {
    /**
     * id : 1
     * name : 粮油储备
     */
    public String id;
    public String name;
    public boolean isSelected;
}
