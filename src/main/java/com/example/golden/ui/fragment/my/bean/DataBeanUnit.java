/*
 * Holds one collect item with its id, item id, name, unit code and entered value, and is marked
 * Serializable; ReportParam keeps a list of these. Unlike DataBean, it takes its fields as plain
 * constructor arguments, maps thirteen unit codes, and returns an empty label rather than null for
 * any other code.
 */
package com.example.golden.ui.fragment.my.bean;

import java.io.Serializable;

public class DataBeanUnit implements Serializable {
    /**
     * id : 17
     * intelligenceCollectItemId : 33
     * intelligenceCollectItemName : 打包
     * intelligenceCollectItemValue : 100
     */
    /**
     * 1元 2吨 3%   4头  5kg 6岁 7车 8 km
     * 9	元/公斤
     * 10	斤
     * 11	公斤
     * 12	年
     * <p>
     * 13 万头
     */
    private int collectUnit;
    private int intelligenceCollectItemId;
    private int id;
    private String intelligenceCollectItemName;
    /**
     * Starts null. setIntelligenceCollectItemValue and setEtContent write this same field, and
     * getIntelligenceCollectItemValue and getEtContent read it.
     */
    private String intelligenceCollectItemValue;

    /**
     * The last two parameters are both int, so swapping the unit code and the item id still
     * compiles.
     */
    public DataBeanUnit(int id, String intelligenceCollectItemName, int collectUnit, int intelligenceCollectItemId) {
        this.id = id;
        this.intelligenceCollectItemName = intelligenceCollectItemName;
        this.collectUnit = collectUnit;
        this.intelligenceCollectItemId = intelligenceCollectItemId;
    }

    public int getIntelligenceCollectItemId() {
        return intelligenceCollectItemId;
    }

    public void setIntelligenceCollectItemId(int intelligenceCollectItemId) {
        this.intelligenceCollectItemId = intelligenceCollectItemId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntelligenceCollectItemName() {
        return intelligenceCollectItemName;
    }

    public void setIntelligenceCollectItemName(String intelligenceCollectItemName) {
        this.intelligenceCollectItemName = intelligenceCollectItemName;
    }

    public String getIntelligenceCollectItemValue() {
        return intelligenceCollectItemValue;
    }

    public void setIntelligenceCollectItemValue(String intelligenceCollectItemValue) {
        this.intelligenceCollectItemValue = intelligenceCollectItemValue;
    }

    public void setCollectUnit(int collectUnit) {
        this.collectUnit = collectUnit;
    }

    /**
     * Only the label is exposed; the raw code can be set but has no getter. For example, code 9
     * returns "元/公斤" and code 13 returns "万头".
     */
    public String getCollectUnit() {
        //1元 2吨 3%   4头  5kg 6岁 7车 8 km
        switch (collectUnit) {
            case 1:
                return "元";

            case 2:
                return "吨";

            case 3:
                return "%";

            case 4:
                return "头";

            case 5:
                return "kg";

            case 6:
                return "岁";

            case 7:
                return "车";

            case 8:
                return "km";
            case 9:
                return "元/公斤";

            case 10:
                return "斤";
            case 11:
                return "公斤";
            case 12:
                return "年";
            case 13:
                return "万头";
            // Codes outside 1 to 13, including 0, return an empty string, so callers can append
            // the result without a null check.
            default:
                return "";
        }
    }

    public String getEtContent() {
        return intelligenceCollectItemValue;
    }

    /**
     * Alias of getIntelligenceCollectItemName, reading the same field.
     */
    public String getTitle() {
        return intelligenceCollectItemName;
    }

    public void setEtContent(String intelligenceCollectItemValue) {
        this.intelligenceCollectItemValue = intelligenceCollectItemValue;
    }
}
