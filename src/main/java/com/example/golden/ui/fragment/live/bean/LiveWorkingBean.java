package com.example.golden.ui.fragment.live.bean;

import java.util.List;

public class LiveWorkingBean {

    public int code;
    public int count;
    public String msg;
    public List<WorkingBean> data;

    /**
     * Same paging rule as the list bean: more pages exist while page * pageSize < count.
     */
    public boolean hasNext(int page,int pageSize){
        return page*pageSize<count;
    }

}
