/*
 * Wraps one collect item for editing. The constructor copies its id, name and unit code from an
 * IntelligenceCollectItemVOSDto, the entered value is set later through setEtContent, and
 * getCollectUnit turns the stored code into a unit label.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 那个大数据
 */
public class DataBean {
    /**
     * intelligenceCollectItemId : 33
     * intelligenceCollectItemName : 打包
     * intelligenceCollectItemValue : 100
     */

    /**
     * //1元 2吨 3%   4头  5kg 6岁 7车 8 km
     */
    private int collectUnit;
    private int intelligenceCollectItemId;
    private String intelligenceCollectItemName;
    /**
     * Null until setEtContent is called; getEtContent returns it unchanged.
     */
    private String intelligenceCollectItemValue;

    public DataBean(IntelligenceTypeListBean.IntelligenceCollectItemVOSDto dto) {
        this.intelligenceCollectItemId = dto.id;
        this.intelligenceCollectItemName = dto.collectName;
        this.collectUnit = dto.collectUnit;
    }

    /**
     * Maps codes 1 to 8 to a label, so a dto with collectUnit 2 yields "吨".
     */
    public String getCollectUnit() {
//        1元 2吨 3%   4头  5kg 6岁 7车 8 km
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

        }

        // Any other code, including 0, yields null, so callers must handle a missing label.
        return null;
    }

    public String getEtContent() {
        return intelligenceCollectItemValue;
    }

    public String getTitle() {
        return intelligenceCollectItemName;
    }

    public void setEtContent(String intelligenceCollectItemValue) {
        this.intelligenceCollectItemValue = intelligenceCollectItemValue;
    }
}
