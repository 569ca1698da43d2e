/*
 * Listener for the news-flash screen's data loading, with one method per result. The results are a
 * chosen province, the province list, and chart points with an isSuofang flag. The time-axis list
 * and an error signal that carries no detail complete the set.
 */
package com.example.golden.interfaces;

import com.example.golden.ui.fragment.newflsh.bean.ProvinceBean;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisBean;
import com.example.golden.ui.fragment.newflsh.bean.XYData;

import java.util.List;

/**
 * 快讯页(NewFlashPresentr)的回调：省份选择、省份列表、猪价曲线数据、快讯列表、请求失败
 */
public interface NewFlashCallBack {
    void onSelectProvince(ProvinceBean bean);

    void onProvince(List<ProvinceBean> list);

    void onGetErro();

    void onXYDataList(List<XYData> list, boolean isSuofang);

    void onTimeAxisDataList(List<TimeAxisBean> list);
}
