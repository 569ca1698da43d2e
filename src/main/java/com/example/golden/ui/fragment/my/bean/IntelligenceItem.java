/*
 * Holds one reported intelligence record: its audit state, company and address, description,
 * images and the collected item values. It is Serializable so it can be handed to the resubmit
 * screen through an Intent.
 */
package com.example.golden.ui.fragment.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条上报的情报数据，重新提交时用 putExtra("datasRep") 传递
 */
public class IntelligenceItem implements Serializable {
    /**
     * auditState : 1审核中 2有效数据 3无效数据
     * ontPassReason : 无效原因
     * intelligenceDataItemVOS : 各采集项的值
     */
    private String id;
    private String gmtCreate;
    private int auditState;
    private String ontPassReason;
    private String companyName;
    /**
     * province, city and district hold the location in parts, and companyAddress holds the street
     * detail.
     */
    private String province;
    private String city;
    private String district;
    private String companyAddress;
    private String description;
    /**
     * May be null when no images were attached.
     */
    private List<String> imgUrls;
    /**
     * The id and name of the collect type this record was filed under.
     */
    private String intelligenceCollectId;
    private String intelligenceCollectName;
    /**
     * Each DataBeanUnit holds the value of one collect item in this record.
     */
    private List<DataBeanUnit> intelligenceDataItemVOS;

    public String getId() {
        return id;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getAuditState() {
        return auditState;
    }

    public String getOntPassReason() {
        return ontPassReason;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getIntelligenceCollectId() {
        return intelligenceCollectId;
    }

    public String getIntelligenceCollectName() {
        return intelligenceCollectName;
    }

    public List<DataBeanUnit> getIntelligenceDataItemVOS() {
        return intelligenceDataItemVOS;
    }
}
