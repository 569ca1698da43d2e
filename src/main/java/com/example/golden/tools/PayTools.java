/*
 * Starts payments through three channels and reports outcomes as EventPayCode events on the
 * default EventBus. The PayTask payment runs on a new thread and hands its result map to a static
 * Handler, which turns the status into an event. The IWXAPI payment request, the mini-program
 * launch and the browser intent are sent from the calling thread instead. One instance is shared
 * through getInstance, while the Handler is built when the class loads, on that thread's looper.
 */
package com.example.golden.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.example.golden.zfb.PayResult;
import com.szyd.goldenpig.wxapi.EventPayCode;
import com.szyd.goldenpig.wxapi.PayBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayTools {
    private static PayTools instance;

    /**
     * what values that tell mHandler whether msg.obj holds a payment result or an auth result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A payment result with status "9000" posts EventPayCode(0) and any other status posts
            // EventPayCode(1); an auth result posts EventPayCode(-3) only for status "9000" with
            // result code "200", and otherwise nothing is posted.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new EventPayCode(0));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new EventPayCode(1));
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        EventBus.getDefault().post(new EventPayCode(-3));
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    private PayTools() {
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized PayTools getInstance() {
        if (instance == null) {
            instance = new PayTools();
        }
        return instance;
    }


    /**
     * 支付宝支付
     */
    public void startZfgPay(final Activity activity, final String zfbOrderinfo) {
        // payV2 runs on the new thread below, and its result map travels to mHandler as an
        // SDK_PAY_FLAG message, which is where the event gets posted.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(zfbOrderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param activity
     * @param bean
     */
    public void startWxPay(final Activity activity, final PayBean bean) {
        // The bean's appid is registered first; a failed registration posts EventPayCode(-4) and
        // sends nothing, and a rejected sendReq posts EventPayCode(-5). Nothing is posted here
        // when the request is sent.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        boolean b = msgApi.registerApp(request.appId);
        if (b == false) {
            EventBus.getDefault().post(new EventPayCode(-4));
            return;
        }
        if (!msgApi.sendReq(request)) {
            EventBus.getDefault().post(new EventPayCode(-5));
        }
    }

    /**
     * 通过小程序进行微信支付
     * @param activity
     * @param bean
     */
    public void startHuijuPay(final Activity activity, final PayBean bean){
        // The bean's url is appended as the rc_result query value of the mini-program path, and
        // the result of sendReq is not checked, so a failed launch posts no event.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID",false);
        String path="pages/payIndex/payIndex?rc_result="+bean.getUrl();

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = bean.getOriginal_id();
        //拉起小程序页面的可带参路径
        req.path = path;
        //拉起小程序的类型： 0 正式版 1 开发版 2 体验版
        req.miniprogramType = 0;
        //发送小程序
        msgApi.sendReq(req);
    }

    /**
     * 支付宝支付 利用手机自带浏览器跳转支付
     * @param activity
     * @param url
     */
    public void startHuijuZfbPay(Activity activity,String url) {
        // Hands the url to any app that handles ACTION_VIEW; if none can, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }
}
