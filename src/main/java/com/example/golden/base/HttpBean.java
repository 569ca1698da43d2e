/*
 * Mutable description of one HTTP request. It bundles a URL, an optional token, OkGo HttpParams or
 * a JSON body, a numeric request method, and the refresh layout and network-failure view tied to
 * the request. Whether a JSON body is sent is worked out from the json field, not stored as a
 * separate flag. Server error messages are shown by default unless setShowErroMsg(false) is
 * called.
 */
package com.example.golden.base;

import android.text.TextUtils;

import com.example.golden.base.view.NetworkLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HttpBean
{
    private int viewType;
    /***是否显示服务器的错误信息***/
    private boolean showErroMsg = true;
    /****请求方式****/
    private int httpGetType;
    /****下拉的父布局****/
    protected RefreshLayout mRefreshLayout;
    /****网络失败&界面****/
    private NetworkLayout failnetworkd;

    private String httpurl;
    /**** Token ****/
    private String token;
    /**** http param ****/
    private HttpParams httpParams;

    private String json;

    public String getJson()
    {
        return json;
    }

    /**
     * Returns true only for a non-null, non-empty body. Null and an empty string both give false,
     * while a string of only spaces gives true, because TextUtils.isEmpty does not trim.
     */
    public boolean isUpJson()
    {
        if (TextUtils.isEmpty(json))
        {
            return false;
        }
        return true;
    }

    /**
     * Passing null or an empty string turns JSON mode off again, because isUpJson then returns
     * false.
     */
    public void setUpJson(String json)
    {
        this.json = json;
    }

    public int getViewType()
    {
        return viewType;
    }

    public void setViewType(int viewType)
    {
        this.viewType = viewType;
    }

    public RefreshLayout getmRefreshLayout()
    {
        return mRefreshLayout;
    }

    public void setmRefreshLayout(RefreshLayout mRefreshLayout)
    {
        this.mRefreshLayout = mRefreshLayout;
    }

    public boolean isShowErroMsg()
    {
        return showErroMsg;
    }

    public void setShowErroMsg(boolean showErroMsg)
    {
        this.showErroMsg = showErroMsg;
    }

    public int getHttpGetType()
    {
        return httpGetType;
    }

    public void setHttpGetType(int httpGetType)
    {
        this.httpGetType = httpGetType;
    }

    public NetworkLayout getFailnetworkd()
    {
        return failnetworkd;
    }

    public void setFailnetworkd(NetworkLayout failnetworkd)
    {
        this.failnetworkd = failnetworkd;
    }

    public String getHttpurl()
    {
        return httpurl;
    }

    public void setHttpurl(String httpurl)
    {
        this.httpurl = httpurl;
    }

    public HttpParams getHttpParams()
    {
        return httpParams;
    }

    public void setHttpParams(HttpParams httpParams)
    {
        this.httpParams = httpParams;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

}
