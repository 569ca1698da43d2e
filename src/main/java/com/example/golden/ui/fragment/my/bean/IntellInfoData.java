/*
 * Carries an intelligence officer application as the server returns it: the audit state, the
 * applicant's contact and work details, type names and ids, and the address. It is Serializable so
 * it can be passed as an Intent extra between screens. All fields are read-only from outside,
 * because only getters exist.
 */
package com.example.golden.ui.fragment.my.bean;

import java.io.Serializable;

/**
 * 情报员申请信息，页面间用 putExtra("data") 传递
 */
public class IntellInfoData implements Serializable {
    /**
     * auditState : 申报状态 1审核中 2审核通过 3审核不通过
     * intelligenceTypeId : 情报员类型id，逗号分隔
     * area : 所在地区（显示用）
     * ontPassReason : 不通过原因
     */
    private int auditState;
    private String intelligenceName;
    private String intelligencePhone;
    /**
     * intelligenceTypeName holds the names for display, while intelligenceTypeId holds the
     * matching ids as one comma-separated string, which has to be split before use.
     */
    private String intelligenceTypeName;
    private String intelligenceTypeId;
    private String specialty;
    private String companyName;
    private String jobDescribe;
    /**
     * area is a ready-made display string, and province, city and district hold the same location
     * in separate parts.
     */
    private String area;
    private String detailAddress;
    private String province;
    private String city;
    private String district;
    /**
     * Filled only when the application was rejected, that is when auditState is 3.
     */
    private String ontPassReason;

    public int getAuditState() {
        return auditState;
    }

    public String getIntelligenceName() {
        return intelligenceName;
    }

    public String getIntelligencePhone() {
        return intelligencePhone;
    }

    public String getIntelligenceTypeName() {
        return intelligenceTypeName;
    }

    public String getIntelligenceTypeId() {
        return intelligenceTypeId;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getJobDescribe() {
        return jobDescribe;
    }

    public String getArea() {
        return area;
    }

    public String getDetailAddress() {
        return detailAddress;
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

    public String getOntPassReason() {
        return ontPassReason;
    }
}
