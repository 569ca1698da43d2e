/*
 * Describes one collect type with its items, and doubles as a menu entry: the constructor fills
 * only the name and a show-message flag.
 */
package com.example.golden.ui.fragment.my.bean;

import java.io.Serializable;
import java.util.List;

public class ItellgenceTypeBean implements Serializable {

    /**
     * id : 1
     * intelligenceCollectName : 屠宰厂
     * intelligenceTypeId : 1
     * intelligenceTypeName : 粮油储备
     * intelligenceCollectItemVOS : [{"id":17,"collectName":"当日生猪保价额","collectUnit":1},{"id":18,"collectName":"当日生猪保价额","collectUnit":1}]
     */
    public int id;
    public String intelligenceCollectName;
    public int intelligenceTypeId;
    public String intelligenceTypeName;
    public List<IntelligenceTypeListBean.IntelligenceCollectItemVOSDto> intelligenceCollectItemVOS;
    private boolean isShowMsg;

    /**
     * Counts items, returning 0 rather than throwing when the list is null, as it is after
     * construction.
     */
    public int itemCount() {
        return intelligenceCollectItemVOS != null ? intelligenceCollectItemVOS.size() : 0;
    }

    /**
     * id and intelligenceTypeId stay 0 and the item list stays null until assigned.
     */
    public ItellgenceTypeBean(String menuName, boolean isShowMsg) {
        this.intelligenceCollectName = menuName;
        this.isShowMsg = isShowMsg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The menu name is the same field as intelligenceCollectName.
     */
    public String getMenuName() {
        return intelligenceCollectName;
    }

    public void setMenuName(String menuName) {
        this.intelligenceCollectName = menuName;
    }

    public boolean isShowMsg() {
        return isShowMsg;
    }

    public void setShowMsg(boolean showMsg) {
        isShowMsg = showMsg;
    }
}
