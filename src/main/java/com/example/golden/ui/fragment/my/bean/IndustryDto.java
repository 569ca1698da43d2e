/*
 * Response shape for an industry list: a status code, a message and a list of id–name entries.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.List;

public class IndustryDto {

    /**
     * msg : 请求成功
     * data : [{"id":12,"name":"生豬养殖"},{"id":11,"name":"羊肉养殖"},{"id":10,"name":"牛肉养殖"},{"id":4,"name":"粮油储备"},{"id":5,"name":"蔬菜种植"},{"id":6,"name":"畜牧养殖"},{"id":7,"name":"肉制品深加工"},{"id":8,"name":"果蔬采购"},{"id":9,"name":"休闲食品加工"}]
     * code : 200
     */

    public int code;
    public String msg;
    public List<DataDto> data;

    public static class DataDto {
        public int id;
        public String name;
        /**
         * Not part of the sample payload; it starts false unless set.
         */
        public boolean isSelected;
    }
}
