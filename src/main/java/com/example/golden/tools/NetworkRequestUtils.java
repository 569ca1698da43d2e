/*
 * Sends form or JSON requests through OkGo, parses the server's code/msg/data envelope and reports
 * the outcome to a MyBaseMvpView, switching an optional NetworkLayout, a progress dialog or a
 * RefreshLayout according to the HttpBean's view type. startHttpRequest and startRequestData check
 * connectivity and prepare the screen, then post or get (picked by httpGetType 141 or 142) send
 * the request tagged with its Activity. OkGo's callbacks route every response into dataSuccess or
 * dataError, which read the same bean's layout and refresh layout. getupload and getVipInfo build
 * beans for two fixed endpoints and forward the parsed data to their listener interfaces through
 * the shared instance from getInstance.
 */
package com.example.golden.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import com.example.golden.R;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.interfaces.UpLoadImageIble;
import com.example.golden.interfaces.VipInfoIble;
import com.example.golden.ui.UploadImgGs;
import com.example.golden.ui.activity.LoginActivity;
import com.example.golden.ui.fragment.my.bean.VipInfoParser;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestUtils {

    /**
     * Shared helper used here for logging, toasts, the progress dialog and saving the login
     * object.
     */
    private GlobalTools tools = GlobalTools.getInstance();
    /**
     * Held instance handed out by getInstance; it stays null until the first call.
     */
    public static NetworkRequestUtils myOkhttpConnet;

    public NetworkRequestUtils() {
    }

    /**
     * Returns the held instance, creating it only when the field is still null.
     */
    public static NetworkRequestUtils getInstance() {
        if (myOkhttpConnet == null) {
            synchronized (NetworkRequestUtils.class) {
                myOkhttpConnet = new NetworkRequestUtils();
            }
        }
        return myOkhttpConnet;
    }

    /**
     * 判断是否有网络连接
     */
    public int isNetConnecteds(Context mContext) {
        // Returns 1 when an active network exists and reports itself available, otherwise 0;
        // callers compare the result against 0 rather than using a boolean.
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isAvailable()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 发起网络请求，并设置失败布局的重新加载回调
     *
     * @param mActivity 网络请求的Activity 不能传fragment
     * @param mHttpBean 请求配置Bean文件
     * @param dataClass 网络请求解析数据实体类
     * @param iBaseMvpView 网络请求回调
     */
    public <T> void startHttpRequest(final Activity mActivity, final HttpBean mHttpBean,
                                     final Class<T> dataClass, final MyBaseMvpView<T> iBaseMvpView) {

        // Because this runs after startRequestData, the listener set below replaces the one
        // installed inside it for view type 131, so a reload goes through startRequestData again
        // and rechecks connectivity before sending.
        startRequestData(mActivity, mHttpBean, dataClass, iBaseMvpView);
        if (mHttpBean.getViewType() == 131 && mHttpBean.getFailnetworkd() != null) {
            mHttpBean.getFailnetworkd().setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
                @Override
                public void reloadData() {
                    startRequestData(mActivity, mHttpBean, dataClass, iBaseMvpView);
                }
            });
        }
    }

    /**
     *
     * @param mActivity  网络请求Activity
     * @param mHttpBean  网络请求bean
     * @param dataClass  网络请求解析数据实体类
     * @param iBaseMvpView  网络请求回调
     *
     */
    public <T> void startRequestData(final Activity mActivity, final HttpBean mHttpBean,
                                     final Class<T> dataClass, final MyBaseMvpView<T> iBaseMvpView) {

            // Logs the URL first, so even attempts made while offline show up in the log.
            tools.logD("请求的url:" + mHttpBean.getHttpurl());
        final NetworkLayout failnetworkd = mHttpBean.getFailnetworkd(); //全局加载失败提示布局
        final int httpGetType = mHttpBean.getHttpGetType();
        // Offline: nothing is sent. With a layout, it shows its no-network state and onfailShow
        // gets the resource text; onfailShow is then called again with a fixed message, so such a
        // caller is told twice.
        if (isNetConnecteds(mActivity) == 0) {
            if (mHttpBean.getFailnetworkd() != null) {
                failnetworkd.setNonetWorkVisible();
                failnetworkd.setNetworkErroMsg(mActivity.getString(R.string.NoNetwork));
                iBaseMvpView.onfailShow(mActivity.getString(R.string.NoNetwork));
            }
            tools.showToast(mActivity, mActivity.getString(R.string.NoNetwork));
            iBaseMvpView.onfailShow("当前没有可用网络");
            return;
        }

        // View type 131 needs a non-null failure layout here: it is switched to its loading text
        // and given a reload callback that sends the same request directly, without the
        // connectivity check. 132 shows the progress dialog that dataSuccess and dataError hide.
        // Any other value changes no UI here.
        int viewType = mHttpBean.getViewType();
        switch (viewType) {
            case 131:
                failnetworkd.setAgainGetMsg();
                failnetworkd.setOnReloadListeners(new NetworkLayout.NoNetWorkLayoutCallback() {
                    @Override
                    public void reloadData() {
                        switch (httpGetType) {
                            case 141:
                                post(mActivity, mHttpBean, dataClass, iBaseMvpView);
                                break;
                            case 142:
                                get(mActivity, mHttpBean, dataClass, iBaseMvpView);
                                break;
                        }
                    }
                });
                break;
            case 132:
                tools.showProgress(mActivity);
                break;
        }
        // 141 posts and 142 gets; for any other httpGetType no request is sent and neither
        // callback method ever runs.
        switch (httpGetType) {
            case 141:
                post(mActivity, mHttpBean, dataClass, iBaseMvpView);
                break;
            case 142:
                get(mActivity, mHttpBean, dataClass, iBaseMvpView);
                break;
        }
    }

    /**
     * Sends a POST with the bean's params and a SYSTEM=android header; when isUpJson is true the
     * bean's JSON string is also set as the body. Both branches hand the response body to
     * dataSuccess or go to dataError. A null bean only logs a line and no callback runs.
     */
    public <T> void post(final Activity activity, final HttpBean mHttpBean, final Class<T> dataClass,
                         final MyBaseMvpView<T> iBaseMvpView) {
        if (mHttpBean != null) {
            HttpParams httpParams = mHttpBean.getHttpParams();
            if (mHttpBean.isUpJson() == true) {
                OkGo.<String>post(mHttpBean.getHttpurl()).tag(activity)
                        .params(httpParams)
                        .upJson(mHttpBean.getJson())
                        .headers("SYSTEM", "android")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                dataSuccess(activity, body, mHttpBean, dataClass, iBaseMvpView);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                dataError(activity, mHttpBean, iBaseMvpView);
                            }
                        });
            } else {
                OkGo.<String>post(mHttpBean.getHttpurl()).tag(activity)
                        .params(httpParams)
                        .headers("SYSTEM", "android")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                dataSuccess(activity, body, mHttpBean, dataClass, iBaseMvpView);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                dataError(activity, mHttpBean, iBaseMvpView);
                            }
                        });

            }

        } else {
            tools.logD("==========请求构造对象HttpBean null");
        }

    }

    /**
     * Same flow as the form branch of post, sent as a GET with the bean's params and the
     * SYSTEM=android header.
     */
    public <T> void get(final Activity activity, final HttpBean mHttpBean, final Class<T> dataClass,
                        final MyBaseMvpView<T> iBaseMvpView) {
        if (mHttpBean != null) {
            HttpParams httpParams = mHttpBean.getHttpParams();
            OkGo.<String>get(mHttpBean.getHttpurl()).tag(activity)
                    .params(httpParams)
                    .headers("SYSTEM", "android")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            dataSuccess(activity, body, mHttpBean, dataClass, iBaseMvpView);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            dataError(activity, mHttpBean, iBaseMvpView);
                        }
                    });
        } else {
            tools.logD("==========请求构造对象HttpBean null");
        }

    }


    /**
     * Runs on OkGo's onError. The caller always gets onfailShow, the refresh layout is stopped,
     * and the view type decides the rest; the error text and wifi image on the layout are set only
     * while a network is reported, on top of the no-network view that 131 always shows.
     */
    private <T> void dataError(Activity activity, HttpBean mHttpBean, MyBaseMvpView<T> iBaseMvpView) {
        // Both load-more and refresh are finished so a pull gesture does not keep spinning after
        // the failure.
        final RefreshLayout mRefreshLayout = mHttpBean.getmRefreshLayout();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();//加载更多结束刷新
            mRefreshLayout.finishRefresh();//加载刷新结束刷新
        }

        iBaseMvpView.onfailShow("请求服务器失败");
        // For 131 the failure layout must be non-null, since it is used without a check.
        if (mHttpBean.getViewType() == 131) {  //如果当前界面是进入软件加载网络数据使用的是加载失败布局。
            mHttpBean.getFailnetworkd().setNonetWorkVisible();
            tools.showToast(activity, activity.getString(R.string.secerErro));

        }

        // Hides the dialog that startRequestData opened for 132.
        if (mHttpBean.getViewType() == 132) {
            tools.hideProgress();
        }

        if (isNetConnecteds(activity) != 0) {
            if (mHttpBean.getFailnetworkd() != null && mHttpBean.getViewType() == 133) {
                //如果是连接失败
                mHttpBean.getFailnetworkd().setNetworkErroMsg(activity.getString(R.string.secerErro));
                mHttpBean.getFailnetworkd().setNetworkImage(R.drawable.wifi);
                tools.showToast(activity, activity.getString(R.string.secerErro));
            }

            if (mHttpBean.getViewType() == 131) {
                //显示错误信息和错误图片
                mHttpBean.getFailnetworkd().setNetworkErroMsg(activity.getString(R.string.secerErro));

                mHttpBean.getFailnetworkd().setNetworkImage(R.drawable.wifi);
            }
        }
    }

    /**
     * Expects a JSON object such as {"code":0,"msg":"ok","data":...}. Progress and layout are
     * reset before parsing. On code 0 with non-empty data, Gson maps the whole body, not just
     * data, onto dataClass, so that class has to mirror the envelope. Example:
     * {"code":0,"msg":"ok","data":""} ends in onfailShow("ok") because data is empty.
     */
    private <T> void dataSuccess(Activity activity, String body, HttpBean mHttpBean, Class<T> dataClass, MyBaseMvpView<T> iBaseMvpView) {
        if (mHttpBean.getViewType() == 132) {
            tools.hideProgress();
        }
        if (mHttpBean.getViewType() == 131) {
            mHttpBean.getFailnetworkd().setHasGetMsgVisible();
        }
        try {
            logUnicodeChunks("后台返回的json:" + body);
            JSONObject jsObj = new JSONObject(body);
            // optInt gives 0 when code is missing or not numeric, so such a body takes the success
            // branch.
            int errorCode = jsObj.optInt("code");
            String errMsgs = jsObj.optString("msg");
            String data = jsObj.optString("data");
            tools.logD("===================code：" + errorCode);
            // The token is cleared and the login screen opened. The switch below skips 10104, so
            // onfailShow is called once.
            if (errorCode == 10104) {
                //登录已过期，清除登录信息并跳转登录界面
                tools.saveObject(activity, "savaLoginKey", "savaLoginSpname", null);
                // For 131 the layout is forced visible and shows the empty state with a message
                // asking the user to log in again.
                if (mHttpBean.getViewType() == 131) {
                    mHttpBean.getFailnetworkd().setVisibility(View.VISIBLE);
                    mHttpBean.getFailnetworkd().setEmtyLayout();
                    mHttpBean.getFailnetworkd().setNoDataMsg("您的登录信息已失效,请重新登录!");
                }
                activity.startActivity(new Intent(activity, LoginActivity.class));
                iBaseMvpView.onfailShow(errMsgs);
            }
            switch (errorCode) {
                case 0:    //方法请求成功；返回数据
                    if (mHttpBean.getViewType() == 131) {
                        mHttpBean.getFailnetworkd().setHasGetMsgVisible();
                    }
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            // Exceptions from Gson and from onSuccessShowData are both caught
                            // below.
                            T mData = new Gson().fromJson(body, dataClass);
                            iBaseMvpView.onSuccessShowData(mData);
                        } else {
                            // An empty "data" is passed on as a failure with the server message.
                            System.out.println("================后台返回data为null");
                            iBaseMvpView.onfailShow(errMsgs);
                        }
                    } catch (Exception e) {
                        // The full stack trace text, not just the exception message, is what the
                        // caller receives in onfailShow.
                        StringWriter errors = new StringWriter();
                        e.printStackTrace(new PrintWriter(errors, true));
                        String errorString = errors.toString();
                        System.out.println("================解析json异常:" + errorString);
                        iBaseMvpView.onfailShow(errorString);
                        if (mHttpBean.getViewType() == 131) {
                            mHttpBean.getFailnetworkd().setNonetWorkVisible();
                            mHttpBean.getFailnetworkd().setNetworkErroMsg("数据不存在或者数据异常！");
                        }
                    }
                    break;
                case 10000:
                    // For 131 with a layout the fixed message goes onto the layout; in every other
                    // case it is shown as a toast.
                    NetworkLayout mFailnetworkd = mHttpBean.getFailnetworkd();
                    if (mFailnetworkd != null && mHttpBean.getViewType() == 131) {
                        mFailnetworkd.setNonetWorkVisible();
                        mFailnetworkd.setNetworkErroMsg("连接服务器异常,错误码code：10000");
                    } else {
                        tools.showToast(activity, "连接服务器异常,错误码code：10000");
                    }
                    // Every caller is told, so its pull ends and a failed page is asked for again.
                    iBaseMvpView.onfailShow("连接服务器异常,错误码code：10000");
                    break;
                case 10104:
                    break;
                // Any other code: the server msg becomes the empty-state text for 131, and for 133
                // when a layout exists, and is passed to onfailShow, except 10401, for which
                // callers receive the literal string "10401" instead of msg.
                default:
                    if (mHttpBean.isShowErroMsg() && !TextUtils.isEmpty(errMsgs)) {
                        tools.showToast(activity, errMsgs);
                    }
                    if (mHttpBean.getViewType() == 131) {
                        mHttpBean.getFailnetworkd().setEmtyLayout();
                        mHttpBean.getFailnetworkd().setNoDataMsg(errMsgs);
                    }
                    if (mHttpBean.getViewType() == 133) {
                        if (mHttpBean.getFailnetworkd() != null) {
                            mHttpBean.getFailnetworkd().setEmtyLayout();
                            mHttpBean.getFailnetworkd().setNoDataMsg(errMsgs);
                        }
                    }
                    if (errorCode == 10401) {
                        iBaseMvpView.onfailShow("10401");
                    } else {
                        iBaseMvpView.onfailShow(errMsgs);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            iBaseMvpView.onfailShow(e.getMessage());
            if (mHttpBean.getViewType() == 132) {
                tools.hideProgress();
            }
            if (mHttpBean.getViewType() == 131) {
                mHttpBean.getFailnetworkd().setNonetWorkVisible();
                mHttpBean.getFailnetworkd().setNetworkErroMsg("JSONException 数据异常");
            }
            if (mHttpBean.getViewType() == 133 && mHttpBean.getFailnetworkd() != null) {
                mHttpBean.getFailnetworkd().setNonetWorkVisible();
                mHttpBean.getFailnetworkd().setNetworkErroMsg("JSONException 数据异常");
            }
            final RefreshLayout mRefreshLayout = mHttpBean.getmRefreshLayout();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore();//加载更多结束刷新
                mRefreshLayout.finishRefresh();//加载刷新结束刷新
            }
        }
    }


    /**
     * 将unicode转义还原后，分段打印日志
     */
    private void logUnicodeChunks(String text) {
        // Each escape is parsed as four hex digits and every occurrence of that escape text is
        // replaced; the matcher scans the unchanged original, so a repeat match of an escape
        // already replaced finds nothing left to replace.
        Matcher m = Pattern.compile("(\\\\u(\\p{XDigit}{4}))").matcher(text);
        while (m.find()) {
            char ch = (char) Integer.parseInt(m.group(2), 16);
            text = text.replace(m.group(1), ch + "");
        }
        // Chunks are max + 1 = 2001 characters; a 4500-character text logs as 2001, 2001 and a
        // final 498.
        int max = 2000;
        while (text.length() > (max + 1)) {
            tools.logD(text.substring(0, max + 1));
            text = text.substring(max + 1);
        }
        tools.logD(text);
    }

    /**
     * 单文件上传
     *
     * @param activity
     * @param filePath
     * @param mUpLoadImageIble
     */
    public void getupload(Activity activity, String filePath, final UpLoadImageIble mUpLoadImageIble) {
        // The image is compressed first and the compressed file is posted as the "file" param with
        // view type 133 and no layout, so no screen layout changes. On success the parsed
        // UploadImgGs data goes to the listener; failures only reach the base onfailShow.
        File file = new File(filePath);
        File compressedImageFile = CompressHelper.getDefault(activity).compressToFile(file);
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", compressedImageFile);
        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(141);
        mHttpBean.setHttpurl(SeverUrl.UP_IMAGE);
        mHttpBean.setViewType(133);
        mHttpBean.setHttpParams(httpParams);

        NetworkRequestUtils.getInstance().startHttpRequest(activity, mHttpBean, UploadImgGs.class, new MyBaseMvpView<UploadImgGs>() {
            @Override
            public void onSuccessShowData(UploadImgGs uploadImgGs) {
                super.onSuccessShowData(uploadImgGs);
                if (mUpLoadImageIble != null) {
                    mUpLoadImageIble.onImageUrl(uploadImgGs.getData());
                }
            }

            @Override
            public void onfailShow(String errMsg) {
                super.onfailShow(errMsg);
            }
        });
    }

    /**
     * 获取Vip付费信息
     *
     * @param activity
     * @param mVipInfoIble
     */
    public void getVipInfo(Activity activity, final VipInfoIble mVipInfoIble) {
        // A GET with view type 132, so a progress dialog shows until the response or error hides
        // it; when offline it is never shown, because startRequestData returns before opening it.
        // The parsed data is passed on only if a listener was given.
        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(142);
        mHttpBean.setHttpurl(SeverUrl.GET_VIP_INFO);
        mHttpBean.setViewType(132);
        NetworkRequestUtils.getInstance().startHttpRequest(activity, mHttpBean, VipInfoParser.class, new MyBaseMvpView<VipInfoParser>() {
            @Override
            public void onSuccessShowData(VipInfoParser vipInfoParser) {
                super.onSuccessShowData(vipInfoParser);
                if (mVipInfoIble!=null){
                    mVipInfoIble.onVipInfo(vipInfoParser.getData());
                }
            }

            @Override
            public void onfailShow(String errMsg) {
                super.onfailShow(errMsg);
            }
        });
    }
}
