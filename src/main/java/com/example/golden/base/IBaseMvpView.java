package com.example.golden.base;

/**
 * T is the data type passed on success; a failure passes only a message string.
 */
public interface IBaseMvpView<T>
{
    /**
     * 当加载数据成功时调用此方法
     * 
     * @param data
     */
    void onSuccessShowData(T data);

    /**
     * 当加载数据失败时调用此方法
     * 
     * @param errorMsg
     */
    void onfailShow(String errorMsg);
}
