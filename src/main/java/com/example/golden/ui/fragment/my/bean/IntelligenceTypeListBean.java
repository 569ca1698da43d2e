package com.example.golden.ui.fragment.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可上报的情报类型
 */
public class IntelligenceTypeListBean {

    public int code;
    public String msg;
    /**
     * Null when the response has no data.
     */
    public List<ItellgenceTypeBean> data;

    /**
     * 一个采集项，随 ItellgenceTypeBean 放进 Intent，所以要能序列化
     */
    public static class IntelligenceCollectItemVOSDto implements Serializable {
        /**
         * id : 17
         * collectName : 当日生猪保价额
         * collectUnit : 1
         */
        public int id;
        public String collectName;
        public int collectUnit;
    }
}
