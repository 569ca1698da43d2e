/*
 * Request body for a report, with public location, company and image fields plus a list of
 * DataBeanUnit items.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportParam {
    public String city;//城市
    public String district;//区
    public String imgUrls;//图片的url路径
    public String province;//省
    public String token;
    public String intelligenceCollectId;//智库信息维护id
    public String intelligenceCollectName;//智库信息维护名称
    public String companyName;
    public String companyAddress;
    public String description;

    /**
     * Starts empty, not null, so items can be added directly.
     */
    public List<DataBeanUnit> intelligenceDataItemParamDTOS = new ArrayList<>();
}
