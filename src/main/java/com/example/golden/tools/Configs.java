/*
 * Shared constants with no behaviour. They hold app ids and keys for the sharing and payment
 * services, labels for payment types, request-type and request-method codes, activity request
 * codes, stored names and keys, push message tags, image shape codes, list load modes, orientation
 * codes and message status codes. Values differ within each numeric group, but groups reuse
 * numbers: MSG_LOAD_SUCCESS and LM_VERTICAL are both 1. A code therefore only means something
 * together with its own group.
 */
package com.example.golden.tools;

public class Configs {

    /*
     * 微信相关
     */
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * Session is 0 and timeline is 1, so a plain boolean-to-int mapping lines up with these two
     * share targets.
     */
    public static final int WX_SHARE_SESSION = 0;
    public static final int WX_SHARE_TIME_LINE = 1;

    /*
     * QQ
     */
    public static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";

    /*
     * 支付宝
     */
    public static final String ALI_PULICK_KEY = "ALIPAY_PUBLIC_KEY_PLACEHOLDER";
    public static final String PID = "ALIPAY_PID_PLACEHOLDER";
    public static final String RSA2_PRIVATE = "RSA2_PRIVATE_KEY_PLACEHOLDER";
    public static final String APPID = "ALIPAY_APP_ID_PLACEHOLDER";
    /**
     * These payment types are human-readable Chinese text rather than numeric codes, so any
     * comparison against them depends on the exact characters.
     */
    public static final String PAY_TYPE_WX = "微信支付";
    public static final String PAY_TYPE_ZFB = "支付宝支付";
    public static final String PAY_TYPE_YE = "余额支付";

    /*
     * Okgo网络请求的工作类型
     */
    public static final int OKGO_GET_TYPE_NETWORKLAYOUT = 0X83;
    /**
     * Together with 0x83, these three request types are consecutive and distinct, as are the four
     * request methods 0x8D to 0x90 below.
     */
    public static final int OKGO_GET_TYPE_PROGRESS = 0X84;
    public static final int OKGO_GET_TYPE_NO_VIEW = 0X85;
    /*
     * Okgo网络请求方式
     */
    public static final int OKGO_POST = 0X8D;
    public static final int OKGO_GET = 0X8E;
    public static final int OKGO_PUT = 0X8F;
    public static final int OKGO_DEL = 0X90;
    /*
     * 选择图片
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * 0x66 is 102, so the three request codes 100, 101 and 102 are distinct.
     */
    public static final int REQUEST_CODE_PHONE = 0X66;
    /*
     * 图片item是否是添加按钮
     */
    public static final int IMAGE_ITEM_ADD = -1;

    public static final String INTENT_CODE_ONE = "RecordBroadcastActivity";

    /*
     * 积分赚取类型
     */
    public static final int SCORE_GAIN_TYPE_LOGIN = 0x78;
    public static final int SCORE_GAIN_TYPE_SHARE = 0x79;

    /*
     * 国家码
     */
    public static final int COUNTRY_CODE_CN = 86;
    public static final int COUNTRY_CODE_LA = 856;

    public static final String SAVE_LOGIN_SP_NAME = "savaLoginSpname";
    public static final String SAVE_LOGIN_KEY = "savaLoginKey";
    public static final String SAVE_CITY_ORDER_SP_NAME = "savaCitySpnamejz";
    public static final String SAVE_CITY_ORDER_KEY = "savawCityKeysjz";

    /**
     * 极光推送标签
     */
    public static final String JPTS_MSG_TAG_USRINFO_ = "GDSZYD&UPDATE&UserInfo";
    /**
     * Each tag is three parts joined by '&', and the first two parts are shared by all four tags.
     */
    public static final String JPTS_MSG_TAG_LIVE = "GDSZYD&UPDATE&Live";
    public static final String JPTS_MSG_TAG_INFORMATION = "GDSZYD&UPDATE&Information";
    public static final String JPTS_MSG_TAG_EWSFLASH = "GDSZYD&UPDATE&NewsFlash";


    /**
     * glide形状
     */
    public static final int FIT_CENTER = 0xCA;
    /**
     * FIT_CENTER is 0xCA (202), which sits between CENTER_CROP (201) and CIRCLE_CROP (203) and is
     * not the lowest value.
     */
    public static final int CENTER_CROP = 0XC9;
    public static final int CIRCLE_CROP = 0XCB;

    /**
     * 列表加载类型
     */
    public static final int LOAD_MORE_DATA = 0X06;
    public static final int REFRSH_DATA = 0X07;

    /*
     * 水平与垂直 分割线
     */
    public static final int LM_HORIZONTAL = 0x00;
    public static final int LM_VERTICAL = 0x01;

    /*
    消息状态
     */
    public static final int MSG_LOAD_SUCCESS = 0x01;
    /**
     * The status codes run 1 to 5 and overlap LOAD_MORE_DATA and the orientation values only by
     * number, not by meaning.
     */
    public static final int MSG_LOAD_FAILED = 0x02;
    public static final int MSG_ADDRESS_SUCCESS = 0x03;
    public static final int MSG_ADDRESS_FAILED = 0x04;
    public static final int MSG_LOAD_THREAD = 0x05;

}
