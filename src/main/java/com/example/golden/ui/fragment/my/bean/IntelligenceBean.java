/*
 * Models one information-collection type with its string id, collect name, type name and list of
 * collect items, each exposed through getters and setters. Items are the inner
 * IntelligenceCollectItemVOSBean, whose id and unit code are both kept as strings, unlike the int
 * fields of DataBean and DataBeanUnit.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.List;

public class IntelligenceBean {

    /**
     * intelligenceCollectItemVOS : [{"collectName":"生猪入栏量","collectUnit":"2","id":"dfg"},{"collectName":"生猪存栏量（含怀孕母猪和种猪）","collectUnit":"2","id":"ghf"}]
     * intelligenceCollectName : 饲料厂
     * intelligenceTypeName : 粮油储备
     * id : asd
     */

    private String intelligenceCollectName;
    private String intelligenceTypeName;
    private String id;
    /**
     * Null until set; the getter returns the held list itself, so changes made to it show in this
     * bean.
     */
    private List<IntelligenceCollectItemVOSBean> intelligenceCollectItemVOS;

    public List<IntelligenceCollectItemVOSBean> getIntelligenceCollectItemVOS() {
        return intelligenceCollectItemVOS;
    }

    public void setIntelligenceCollectItemVOS(List<IntelligenceCollectItemVOSBean> intelligenceCollectItemVOS) {
        this.intelligenceCollectItemVOS = intelligenceCollectItemVOS;
    }

    public String getIntelligenceCollectName() {
        return intelligenceCollectName;
    }

    public void setIntelligenceCollectName(String intelligenceCollectName) {
        this.intelligenceCollectName = intelligenceCollectName;
    }

    public String getIntelligenceTypeName() {
        return intelligenceTypeName;
    }

    public void setIntelligenceTypeName(String intelligenceTypeName) {
        this.intelligenceTypeName = intelligenceTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Non-static inner class, so creating one with new requires an enclosing IntelligenceBean
     * instance.
     */
    public class IntelligenceCollectItemVOSBean {
        /**
         * collectName : 生猪入栏量
         * collectUnit : 2
         * id : dfg
         */

        private String collectName;
        /**
         * A string such as "2", not an int; convert it before using a numeric mapping like
         * DataBeanUnit.getCollectUnit.
         */
        private String collectUnit;
        private String id;

        public String getCollectName() {
            return collectName;
        }

        public void setCollectName(String collectName) {
            this.collectName = collectName;
        }

        public String getCollectUnit() {
            return collectUnit;
        }

        public void setCollectUnit(String collectUnit) {
            this.collectUnit = collectUnit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
