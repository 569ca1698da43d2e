/*
 * Holds the app's server addresses as public static strings: a few standalone page, share and
 * image links, one HTML sample, and a long list of API endpoints built by appending a relative
 * path to SEVER_URL. Two values, SEVER_URL and GET_CITY, can be overridden by JVM system
 * properties, read once when the class is first initialized; everything else is fixed text. The
 * endpoints are grouped by their first path segment (login/, user/, live-room/,
 * writing-interaction/ and so on). Callers read the fields directly, and because none is final,
 * any code can also reassign them.
 */
package com.example.golden.tools;

/**
 * @Description 服务器相关类
 */
public class SeverUrl {
    /**
     * Ends with "id=", so the caller appends the id value straight onto it. It is a page on the
     * app host but is written out in full rather than derived from SEVER_URL, so overriding
     * golden.server does not move it.
     */
    public static String ERWEIMA_URL = "https://www.app-server.example/register/index.html?id=";
    /**
     * Taken from the golden.city system property, or the region endpoint shown when that property
     * is absent. The lookup runs only once, during class initialization, so setting the property
     * after SeverUrl is first touched has no effect on this value.
     */
    public static String GET_CITY = System.getProperty("golden.city", "https://api.region-service.example/api/Region/index");
    /**
     * Fixed HTML fragment rendered as markup. Inner double quotes are backslash-escaped for the
     * Java literal. Single quotes inside style values are written as &#39; so they cannot close
     * the double-quoted attribute. Images use width 100% to fit whatever container shows them.
     */
    public static String HTML_TEST = "<p style=\"margin-top:32px;text-align:left;line-height:26px;background:#F5F6EE\"><span style=\"font-size:16px;font-family:&#39;微软雅黑&#39;,sans-serif;color:#434343;background:#F5F6EE\">人口老龄化是全球问题,也是全世界许多国家十分关注的话题。在美国,预计到2050年,年龄在65岁及以上的人的人口数目将达到近8300万,占人口的20%以上。人口老龄化随之带来的问题是衰老,衰老是多种生理功能的衰退,导致各种组织、器官的功能减退,最终导致对各种损伤和疾病的易感性提高。而其中,中枢神经系统的发病率较高,认知功能障碍是其重要表现之一。</span></p><p style=\"margin-top:26px;text-align:center;background:#F5F6EE\"><span style=\"font-size:11px;font-family:&#39;微软雅黑&#39;,sans-serif;color:#747474;background:#F5F6EE\"><img src=\"http://media-files.example/data/upload/2020-09-18/7xnV9uQUXR.png\" width=\"100%\" alt=\"/data/upload/2020-09-18/7xnV9uQUXR.png\"/></span></p><p style=\"margin-top:32px;text-align:left;line-height:26px;background:#F5F6EE\"><span style=\"font-size:16px;font-family:&#39;微软雅黑&#39;,sans-serif;color:#434343;background:#F5F6EE\">我们常见的“阿尔兹海默病”的主要表现就是认知功能障碍。在美国,年龄在71岁以上的人中有22%发生认知障碍。从其发病率之高,可见预防和治疗认知障碍的重要性。那么如何预防认知功能障碍呢?首先,我们来了解一下认知功能障碍的发生机制。研究发现,认知功能障碍与烟酰胺腺嘌呤二核苷酸NAD+关系密切。NAD+是氧化还原反应的经典辅酶,水平随着衰老过程下降,部分原因是由于体内一种叫烟酰胺磷酸核糖基转移酶Nampt的下降。烟酰胺是哺乳动物NAD+生物合成的主要前体,被Nampt转化为烟酰胺单核苷酸NMN,NMN进一步被烟酰胺/烟酸单核苷酸腺苷酸转移酶Nmnat转化为NAD+。Alex Miller等已经证明,通过敲除年轻小鼠CA1区域的Nampt,可降低体内NAD+水平,诱发认知功能障碍,进一步研究发现其中的机制与NMN-NAD+-SIRT1-Cask有关。提示NMN-NAD+参与认知功能障碍等衰老相关疾病的进展。</span></p><p style=\"margin-top:26px;text-align:center;background:#F5F6EE\"><span style=\"font-size:11px;font-family:&#39;微软雅黑&#39;,sans-serif;color:#747474;background:#F5F6EE\"><img src=\"http://media-files.example/data/upload/2020-09-18/OiJebYruM8.png\" width=\"100%\" alt=\"/data/upload/2020-09-18/OiJebYruM8.png\"/></span></p><p style=\"margin-top:32px;text-align:left;line-height:26px;background:#F5F6EE\"><span style=\"font-size:16px;font-family:&#39;微软雅黑&#39;,sans-serif;color:#434343;background:#F5F6EE\">那么如何防治认知功能障碍呢?——提高NAD+水平。然而,在衰老过程中大脑尤其是海马中的NAD+水平显著下降。已知有五种主要的前体用于合成NAD +:色氨酸、尼古丁、烟酸、烟酰胺核糖和NMN。Alex Miller等研究发现长期补充NMN达12个月可有效缓解其认知功能障碍等年龄相关的功能的下降。Chen Lin等研究发现,NMN通过改善能量代谢, 抑制氧化应激, 改善了阿尔茨海默病大鼠的认知和记忆功能。提示NMN可能是防治认知功能障碍的潜在药物。但目前关于NMN的研究多是基础研究,仍有待临床研究进一步验证。</span></p><p style=\"margin-top:32px;text-align:left;line-height:26px;background:#F5F6EE\"><span style=\"font-size:16px;font-family:&#39;微软雅黑&#39;,sans-serif;color:#434343;background:#F5F6EE\">【文献总结】</span></p><p style=\"margin-top:32px;text-align:left;line-height:26px;background:#F5F6EE\"><span style=\"font-size:16px;font-family:&#39;微软雅黑&#39;,sans-serif;color:#434343;background:#F5F6EE\">人口老龄化是全球问题,也是全世界许多国家十分关注的话题。衰老会导致中枢神经系统的功能减退,认知功能障碍是其重要表现之一。我们常见的“阿尔兹海默病”的主要表现就是认知功能障碍。NAD+与认知功能障碍关系密切。通过敲除年轻小鼠CA1区域的Nampt,可降低体内NAD+水平,诱发认知功能障碍,而补充NAD+前体可改善老年小鼠的认知功能障碍。提示NMN可能是防治认知功能障碍的潜在药物。但目前关于NMN的研究多是基础研究,仍有待临床研究进一步验证。</span></p><p><span style=\"font-family:宋体\">免责声明：“文献解读旨在为广大网友提供最新国内外相关专家研究信息，文献出处作者均已注明，内容和数据仅供参考”</span></p><p><br/></p>";
    /**
     * Base for every endpoint below, taken from the golden.server system property or the default.
     * Static initializers run in textual order, so this line must stay above the derived fields;
     * below them, SeverUrl.SEVER_URL would still be null when they run and each endpoint would
     * start with "null". The base must end in "/" because paths are appended bare: default base
     * plus login/sendCode gives .../jz-app/app/login/sendCode, while a base ending .../app would
     * give .../applogin/sendCode. Endpoints are fixed at initialization, so later assignments here
     * leave them unchanged.
     */
    public static String SEVER_URL = System.getProperty("golden.server", "https://www.app-server.example/jz-app/app/");//服务器相关地址
    /**
     * Share link written out in full over plain http rather than built from SEVER_URL, so neither
     * the golden.server property nor a reassigned base changes it.
     */
    public static String SHRAER_INFORMATION = "http://www.app-server.example/InformationDetails";// 分享地址
    /**
     * External sample image address, unrelated to the app server. The query string, including its
     * commas and ampersands, is part of the literal and is used exactly as written.
     */
    public static String TEST_IMAGE = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1464095493,1223754104&fm=26&gp=0.jpg";
    /**
     * Fixed agreement page on the app host. Like the privacy page below, it is not derived from
     * SEVER_URL, so pointing the app at another server through golden.server leaves both agreement
     * links on the original host.
     */
    public static String USER_AGREEMENT_URL = "https://www.app-server.example/UserAgreement.html";
    /**
     * Same pattern as the user agreement page. In the endpoints that follow, some pairs resolve to
     * the identical path: GET_INTELLIFENCE_TYPE and GET_INTELLIGENCE_INTELLIGENCE_TYPE,
     * GET_WORKINGDETAILS and GET_LIVE_WORK_DETAIL, and GET_ID_BY_USER_INFO and
     * GET_USER_INFO_BY_ID. Editing one of a pair leaves the other on the old path.
     */
    public static String PRIVACY_AGREEMENT_URL = "https://www.app-server.example/PrivacyAgreement.html";


    /**
     * 获取app版本号
     */
    public static String GET_APP_VERSION = SeverUrl.SEVER_URL + "version/findUpdateVersion";

    /**
     * 用户上传头像地址
     */
    public static String UP_IMAGE = SeverUrl.SEVER_URL + "upload/uploadImg";

    /**
     * 获取会员信息
     */
    public static String GET_VIP_INFO = SeverUrl.SEVER_URL + "platform/findShareGetMember";

    /**
     * 获取验证码
     */
    public static String GET_CODE = SeverUrl.SEVER_URL + "login/sendCode";

    /**
     * 判断是否有注册
     */
    public static String GET_IS_USER = SeverUrl.SEVER_URL + "user/findUserPhone";
    /**
     * 注册账号
     */
    public static String SET_REGISTER = SeverUrl.SEVER_URL + "login/register";

    /**
     * 用户登录
     */
    public static String SET_LOGIN = SeverUrl.SEVER_URL + "login/login";
    /**
     * 微信登录
     */
    public static String SET_WX_LOGIN = SeverUrl.SEVER_URL + "login/wxLogin";

    /**
     * 支付宝登录
     */
    public static String SET_ZFB_LOGIN = SeverUrl.SEVER_URL + "login/aliPayLogin";

    /**
     * 绑定手机号
     */
    public static String SET_BD_PHONE = SeverUrl.SEVER_URL + "login/wxOrAliPayBindingPhone";
    /**
     * 找回密码
     */
    public static String SET_FOR_PASSWORD = SeverUrl.SEVER_URL + "login/forgetPwd";

    /**
     * 获取情报员申请状态
     */
    public static String GET_INTELL_STATUS = SeverUrl.SEVER_URL + "intelligence-apply/findUserIntelligenceApplyStatus";

    /**
     * 获取猪价的省份
     */
    public static String GET_PROVINCE_LIST = SeverUrl.SEVER_URL + "province/findAllProvince";

    /**
     * 获取猪价的省份猪价
     */
    public static String GET_PIG_PROVINCE_PRICE = SeverUrl.SEVER_URL + "pig-price/findProvincePigPrice";

    /**
     * 获取首页快讯列表
     */
    public static String GET_MEWS_FLASH_LIST = SeverUrl.SEVER_URL + "news-flash/findPageNewsFlash";
    /**
     * 获取首页快讯详情
     */
    public static String GET_MEWS_FLASH_DETAILS = SeverUrl.SEVER_URL + "news-flash/findNewsFlashDetails";

    /**
     * 添加用户收藏
     */
    public static String SET_COLL = SeverUrl.SEVER_URL + "enshrine/addEnshrine";
    /**
     * 取消用户收藏
     */
    public static String SET_COLL_QX = SeverUrl.SEVER_URL + "enshrine/cancelEnshrine";

    /**
     * 行情tablayout
     */
    public static String GET_TAB_LIST = SeverUrl.SEVER_URL + "information-classify/findAllInformationClassify";

    /**
     * 行情banner
     */
    public static String GET_BANER_LIST = SeverUrl.SEVER_URL + "information-advertising/findAllInformationAdvertising";

    /**
     * 行情咨询列表
     */
    public static String GET_INFORMATION_LIST = SeverUrl.SEVER_URL + "information/findPageInformation";

    /**
     * 咨询详情
     */
    public static String GET_INFORMATION_DETAILS = SeverUrl.SEVER_URL + "information/findInformationDetails";

    /**
     * 快讯收藏列表
     */
    public static String GET_COLL_NEWS_FLASH = SeverUrl.SEVER_URL + "enshrine/findPageNewsFlash";

    /**
     * 咨询收藏列表
     */
    public static String GET_COLL_ZIXUN = SeverUrl.SEVER_URL + "enshrine/findPageInformation";

    /**
     * 获取收藏快讯和咨询数量
     */
    public static String GET_COLL_NUM = SeverUrl.SEVER_URL + "user/findUserEnshrineIntelligenceNum";

    /**
     * 获取会员价格列表
     */
    public static String GET_VIP_PRICE = SeverUrl.SEVER_URL + "platform/findMemberPrice";

    /**
     * 会员兑换码兑换
     */
    public static String GET_VIP_CODE = SeverUrl.SEVER_URL + "exchange/addExchangeRecord";

    /**
     * 首页跑马灯
     */
    public static String GET_ZX_PMD = SeverUrl.SEVER_URL + "notice/findNewNotice";

    /**
     * 完善个人信息
     */
    public static String SET_USER_INFO = SeverUrl.SEVER_URL + "user/updUser";

    /**
     * 获取情报分类
     */
    public static String GET_INTELLIFENCE_TYPE = SeverUrl.SEVER_URL + "intelligence-intelligence-type/findIntelligenceIntelligenceType";

    /**
     * 获取情报报告数据类表da
     */
    public static String GET_INTELLIFENCE_BAIAOGE = SeverUrl.SEVER_URL + "intelligence-data/findPageIntelligenceData";

    /**
     * 获取情报报告数据明细
     */
    public static String GET_INTELLIFENCE_DETAILS = SeverUrl.SEVER_URL + "intelligence-data/findIntelligenceDataDetails";

    /**
     * 消息中心列表
     */
    public static String GET_MESSAGE = SeverUrl.SEVER_URL + "notice/findPageNotice";
    /**
     * 消消息中心已读未读
     */
    public static String ROME_MESSAGE = SeverUrl.SEVER_URL + "user/updUserRead";
    /**
     * 意见反馈增加
     */
    public static String UP_YIJIANFANKUI = SeverUrl.SEVER_URL + "feedback/addUserFeedback";
    /**
     * 意见反馈列表
     */
    public static String GET_YIJFK_LIST = SeverUrl.SEVER_URL + "feedback/findPageUserFeedback";
    /**
     * 获取个人信息
     */
    public static String GET_USER_INFO = SeverUrl.SEVER_URL + "user/findUser";

    /**
     * 获取情报员详情
     */
    public static String GET_ID_BY_USER_INFO = SeverUrl.SEVER_URL + "user/findByIdUser";

    /**
     * 获取有效数据条数
     */
    public static String GET_YX_DATA_NUM = SeverUrl.SEVER_URL + "intelligence-data/findUserValidData";

    /**
     * 关于我们
     */
    public static String GET_GYWM = SeverUrl.SEVER_URL + "platform/findAboutMe";

    /**
     * 搜索分页
     */
    public static String GET_SERACH_LIST = SeverUrl.SEVER_URL + "news-flash/findPageNewsFlashAndInformation";

    /**
     * 修改,添加行情tab栏
     */
    public static String UP_TABDATA = SeverUrl.SEVER_URL + "information-classify/addUserInformationClassifySort";

    /**
     * 生成订单没付款
     */
    public static String SAVE_ORDER = SeverUrl.SEVER_URL + "member/addBuyMemberRecord";

    /**
     * 获取订单支付方式
     */
    public static String GET_PAY_INFO = SeverUrl.SEVER_URL + "member/payBuyMemberRecord";

    /**
     * 获取直播详情
     */
    public static String GET_WORKINGDETAILS = SeverUrl.SEVER_URL + "live-working/findLiveWorkingDetails";

    /**
     * 获取全部的情报类型
     */
    public static String GET_INTELLIGENCE_TYPE = SeverUrl.SEVER_URL + "intelligence-type/findAllIntelligenceType";

    /**
     * 获取行业分类
     */
    public static String GET_INDUSTRY = SeverUrl.SEVER_URL + "industry/findAllIndustry";

    /**
     * 申请情报员
     */
    public static String ADD_INTELLIGENCE_APPLY = SeverUrl.SEVER_URL + "intelligence-apply/addIntelligenceApply";

    /**
     * 获取情报分类
     */
    public static String GET_INTELLIGENCE_INTELLIGENCE_TYPE = SeverUrl.SEVER_URL + "intelligence-intelligence-type/findIntelligenceIntelligenceType";

    /**
     * 添加情报数据
     */
    public static String ADD_INTELLIGENCE_DATA = SeverUrl.SEVER_URL + "intelligence-data/addIntelligenceData";


    /**
     * 获取房间分页列表
     */
    public static String GET_LIVE_ROOM = SeverUrl.SEVER_URL + "live-room/findPageLiveRoom";

    /**
     * 获取房间下的正在直播列表
     */
    public static String GET_LIVE_WORKING = SeverUrl.SEVER_URL + "live-working/findPageLiveWorking";

    /**
     * 获取房间详情
     */
    public static String GET_LIVE_WORK_DETAIL = SeverUrl.SEVER_URL + "live-working/findLiveWorkingDetails";

    /**
     * 获取直播间图文分页列表
     */
    public static String GET_LIVE_TEXT = SeverUrl.SEVER_URL + "writing-interaction/findPageWriting";

    /**
     * 获取直播间交互分页列表
     */
    public static String GET_LIVE_CHAT = SeverUrl.SEVER_URL + "writing-interaction/findPageInteraction";

    /**
     * 获取直播间详情
     */
    public static String GET_LIVE_ROOM_DETAIL = SeverUrl.SEVER_URL + "live-room/findLiveRoomDetails";

    /**
     * 判断是否被禁言
     */
    public static String GET_LIVE_BANNED = SeverUrl.SEVER_URL + "live-room/isBanned";
    /**
     * 添加直播间文本图文消息
     */
    public static String GET_LIVE_ADD_CHAt_RECORD = SeverUrl.SEVER_URL + "writing-interaction/addWritingOrInteractionLive";
    /**
     * 根据用户id获取用户
     */
    public static String GET_USER_INFO_BY_ID = SeverUrl.SEVER_URL + "user/findByIdUser";

    /**
     * 修改直播间推流状态
     */
    public static String UPDATE_LIVE_STATUS = SeverUrl.SEVER_URL + "live-room/updLiveState";

    /**
     * 添加直播间关注记录
     */
    public static String ADD_LIVE_ATTENTION = SeverUrl.SEVER_URL + "attention/addAttentionLiveRoom";

    /**
     * 房间id添加主播id
     */
    public static String ADD_LIVE_ANCHORID = SeverUrl.SEVER_URL + "live-room/addLiveRoomUserId";

    /**
     * 通过房间id获取主播id
     */
    public static String GET_LIVE_ANCHORID = SeverUrl.SEVER_URL + "live-room/findLiveRoomUserId";

    /**
     * 房间人数加1
     */
    public static String ADD_LIVE_ROOMNUM = SeverUrl.SEVER_URL + "live-room/addLiveRoomNum";

    /**
     * 房间人数减1
     */
    public static String REDUCE_LIVE_ROOMNUM = SeverUrl.SEVER_URL + "live-room/reduceLiveRoomNum";
    /**
     * 引导页
     */
    public static String GUIDE_LIST = SeverUrl.SEVER_URL + "guidance/findAllGuidance";


}
