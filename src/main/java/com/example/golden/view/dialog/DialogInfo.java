/*
 * Serializable value object carrying the texts and optional button colors for a two-button
 * confirmation dialog; CustomsDialog passes it through fragment arguments, so every field has to
 * stay serializable.
 */
package com.example.golden.view.dialog;

import java.io.Serializable;

public class DialogInfo implements Serializable {
    private String title;
    private String content;
    private String leftStr;
    /**
     * rigStr labels the right-hand confirm button and leftStr the left-hand cancel button, as
     * CustomsDialog binds them.
     */
    private String rigStr;
    /**
     * Both colors default to 0, which CustomsDialog reads as no override; they must be resolved
     * color ints, not resource ids, since they go straight to setTextColor.
     */
    private int rigStrTextColor = 0;
    private int leftStrTextColor = 0;

    public DialogInfo(String title, String content, String leftStr, String rigStr) {
        this.title = title;
        this.content = content;
        this.leftStr = leftStr;
        this.rigStr = rigStr;
    }

    public int getRigStrTextColor() {
        return rigStrTextColor;
    }

    public void setRigStrTextColor(int rigStrTextColor) {
        this.rigStrTextColor = rigStrTextColor;
    }

    public int getLeftStrTextColor() {
        return leftStrTextColor;
    }

    public void setLeftStrTextColor(int leftStrTextColor) {
        this.leftStrTextColor = leftStrTextColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftStr() {
        return leftStr;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public String getRigStr() {
        return rigStr;
    }

    public void setRigStr(String rigStr) {
        this.rigStr = rigStr;
    }
}
