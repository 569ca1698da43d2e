/*
 * Models the three-level region tree of province, city and district. Only the province level
 * implements IPickerViewData, so the picker's first column takes its text straight from this
 * class.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 省（第一级），children 是市（第二级），市的 children 是区县（第三级）：
 * {name, children:[{name, children:[{name}]}]}。随 NewCityData 一起缓存，所以都要 Serializable。
 */
public class JsonCityBean implements Serializable, IPickerViewData {

    private String name;
    /**
     * May be null for a province that has no cities.
     */
    private List<CitysBean> children;

    public String getName() {
        return name;
    }

    public List<CitysBean> getChildren() {
        return children;
    }

    /**
     * 选择器第一级显示的文字：省名。
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    /**
     * 市
     */
    public static class CitysBean implements Serializable {

        private String name;
        private List<Citys> children;

        public String getName() {
            return name;
        }

        public List<Citys> getChildren() {
            return children;
        }
    }

    /**
     * 区县
     */
    public static class Citys implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
