/*
 * Holds one search result row. Whether image is present decides which row layout the adapter
 * shows.
 */
package com.example.golden.ui.fragment.newflsh.bean;

/**
 * 搜索结果的一行（SearchAdapter）：有图时显示标题、内容、时间和图片，没图时只显示内容和时间；top 为置顶。
 */
public class SearchItem {

    private String title;
    private String content;
    private String time;
    /**
     * An empty or null image selects the text-only row.
     */
    private String image;
    private boolean top;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public boolean isTop() {
        return top;
    }
}
