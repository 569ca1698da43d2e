/*
 * Maps the region data both from the bundled asset and from the network. The whole object,
 * including spTime, is saved with saveObject, so a cached copy records when it was stored.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据：assets/province.json 和 GET_CITY 的返回都按这个结构解析，
 * {code, msg, data:{data:[JsonCityBean]}}。整个对象用 saveObject 缓存，所以连同内部类都要 Serializable。
 */
public class NewCityData implements Serializable {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * 缓存时间（毫秒），客户端自己写入，服务端不返回。
     */
    private long spTime;

    public DataBean getData() {
        return data;
    }

    public long getSpTime() {
        return spTime;
    }

    public void setSpTime(long spTime) {
        this.spTime = spTime;
    }

    /**
     * DataBean wraps a second data field, so the province list is reached with
     * getData().getData().
     */
    public static class DataBean implements Serializable {
        /**
         * 省份列表，每个省带 children（市），市带 children（区县）。
         */
        private List<JsonCityBean> data;

        public List<JsonCityBean> getData() {
            return data;
        }
    }
}
