/*
 * type can be set but has no getter here. getIds returns the stored list reference, which is null
 * until setIds, so callers change that list in place.
 */
package com.example.golden.ui.fragment.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 本地保存的通知记录(GlobalTools.saveObject 序列化到 SharedPreferences,所以要 Serializable)。
 * type 是通知类型,ids 是还带提示的情报类型 id。
 */
public class NotifyDto implements Serializable {

    private int type;
    private List<Integer> ids;

    public void setType(int type) {
        this.type = type;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
