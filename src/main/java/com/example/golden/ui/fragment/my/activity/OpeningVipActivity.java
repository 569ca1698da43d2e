/*
 * Runs the membership screen: it shows the signed-in user's member status, lists the plans to buy,
 * redeems exchange codes, builds a shareable invite poster and starts a payment. initData wires up
 * the plan grid and fires the price and poster-image requests, while onResume reloads the user
 * info each time the screen comes back. A purchase goes from the pay dialog to saveOrder, whose
 * returned order code feeds getPayInfo, which hands the server's payment data to PayTools; the
 * outcome arrives later as an EventPayCode on the EventBus, and payCallback refreshes the status
 * on success. selcetPriceType and mBitmap are the state these steps share.
 */
package com.example.golden.ui.fragment.my.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.GlideBean;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.interfaces.ExchangeCodeIble;
import com.example.golden.interfaces.LoadImagePathIble;
import com.example.golden.interfaces.VipInfoIble;
import com.example.golden.tools.CodeCreator;
import com.example.golden.tools.DialogTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.PayTools;
import com.example.golden.tools.SeverUrl;
import com.example.golden.tools.share.ShareBean;
import com.example.golden.tools.share.ShareTools;
import com.example.golden.ui.fragment.my.adapter.RechargeMoneyAdapter;
import com.example.golden.ui.fragment.my.bean.GywmParser;
import com.example.golden.ui.fragment.my.bean.LoginParser;
import com.example.golden.ui.fragment.my.bean.RechargeMoneyBean;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.ui.fragment.my.bean.VipInfoBean;
import com.example.golden.ui.fragment.my.bean.VipPriceParser;
import com.example.golden.ui.fragment.my.bean.WxDataParser;
import com.example.golden.ui.fragment.newflsh.adapter.NewsFlashShareAdapter;
import com.example.golden.ui.fragment.newflsh.bean.EnUserInfo;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashShareBean;
import com.example.golden.view.CGridView;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.ComSetViewDialog;
import com.example.golden.view.dialog.DialogViewHolder;
import com.example.golden.view.dialog.PayDialog;
import com.example.golden.view.dialog.ViewConvertListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.HttpParams;
import com.szyd.goldenpig.wxapi.EventPayCode;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @包名 com.example.golden.ui.fragment.my.activity
 * @类描述: 开通会员
 */
public class OpeningVipActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    /**
     * ButterKnife binds these views by id, so every id here must exist in the layout returned by
     * setLayoutResId.
     */
    @BindView(R.id.ivIsVip)
    ImageView ivIsVip;
    @BindView(R.id.sdvUserImage)
    SimpleDraweeView sdvUserImage;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.llYesVip)
    LinearLayout llYesVip;
    @BindView(R.id.tvVipYxTime)
    TextView tvVipYxTime;
    @BindView(R.id.tvNoVip)
    TextView tvNoVip;
    @BindView(R.id.tvOpeningVip)
    TextView tvOpeningVip;
    @BindView(R.id.cgMoney)
    CGridView cgMoney;
    @BindView(R.id.tvRedeemCode)
    TextView tvRedeemCode;
    /**
     * Created in initData and used only to show the exchange-code dialog.
     */
    private DialogTools mDialogTools;
    /**
     * Holds the plan list; getVipPrice fills it, and the grid click handler changes the items'
     * selection flags in place.
     */
    private RechargeMoneyAdapter mRechargeMoneyAdapter;
    /**
     * Plan type that saveOrder sends as "type". It is -1 until getVipPrice succeeds, then 3 to
     * match the preselected first plan, and after that the type of the plan the user last tapped.
     */
    private int selcetPriceType = -1;

    /**
     * Every request in this class goes directly through NetworkRequestUtils with an inline
     * callback, not through this presenter.
     */
    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    /**
     * Sets up the listeners and starts two independent requests. Their replies can arrive in
     * either order; one fills posterImgUrl and the other fills the plan grid.
     */
    @Override
    protected void initData() {
        // The isRegistered guard matters because EventBus rejects registering the same subscriber
        // twice; this registration pairs with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // After full-screen mode is set, getVipImageData starts loading the poster URL that
        // showShareVip needs; nothing waits for it, so posterImgUrl is still null if the share
        // dialog opens first.
        setFullScreen();
        //分享用图片地址
        getVipImageData();
        mDialogTools = new DialogTools(base, getSupportFragmentManager());
        mRechargeMoneyAdapter = new RechargeMoneyAdapter(OpeningVipActivity.this);
        cgMoney.setAdapter(mRechargeMoneyAdapter);
        // Single-choice selection: every item is unflagged first and then only the tapped one is
        // flagged, so exactly one stays selected. Its type becomes the plan that saveOrder will
        // order; for example, tapping the third item, the month plan, sets selcetPriceType to 1.
        cgMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<RechargeMoneyBean> list = mRechargeMoneyAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelcet(false);
                }
                list.get(position).setSelcet(true);
                selcetPriceType = list.get(position).getType();
                // Needed because the flags were changed directly on the adapter's list; without
                // this call the grid keeps showing the old highlight.
                mRechargeMoneyAdapter.notifyDataSetChanged();
            }
        });
        getVipPrice();
    }

    /**
     * Reloading on every resume keeps the header current after the user comes back from other
     * screens or apps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Sends the stored token and, on success, redraws the whole status header. It is also
        // called after a code is redeemed and after a successful payment; on failure only the base
        // handler runs, so the header keeps its previous state.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", tools.getToken(base), true);
        HttpBean mHttp = new HttpBean();
        mHttp.setHttpGetType(142);
        mHttp.setHttpurl(SeverUrl.GET_USER_INFO);
        mHttp.setViewType(133);
        mHttp.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttp, LoginParser.class, new MyBaseMvpView<LoginParser>(){
            @Override
            public void onSuccessShowData(LoginParser data) {
                super.onSuccessShowData(data);
                com.example.golden.ui.fragment.my.bean.UserInfo userInfo = data.getData();
                String name = "";
                // Display name rule: with no nickname but a phone, the last four characters of the
                // phone are shown, so a phone ending in 5678 shows "5678"; otherwise the nickname
                // is used, even if it is empty. showShareVip repeats the same rule.
                if (TextUtils.isEmpty(userInfo.getNickName()) && !TextUtils.isEmpty(userInfo.getPhone())) {
                    String phone = userInfo.getPhone();
                    name = phone.substring(phone.length() - 4, phone.length());
                } else {
                    name = userInfo.getNickName();
                }
                tvUserName.setText(name);
                sdvUserImage.setImageURI(userInfo.getHeadImgUrl());
                // Three states: getIsIntelligence() == 1 shows the gold badge and a
                // permanent-validity text with no end date; otherwise a positive vipSurplusDay
                // shows the gold badge and a computed expiry date; anything else, zero or
                // negative, shows the grey badge, hides the expiry row and offers the open-now
                // label.
                if (userInfo.getIsIntelligence() == 1) {
                    //永久会员
                    ivIsVip.setImageResource(R.drawable.img_my_vip_gold);
                    llYesVip.setVisibility(View.VISIBLE);
                    tvNoVip.setVisibility(View.GONE);
                    tvOpeningVip.setText("续费");
                    tvVipYxTime.setText("有效期至:情报员永久免费");
                } else {
                    int vipSurplusDay = userInfo.getVipSurplusDay();
                    if (vipSurplusDay > 0) {
                        ivIsVip.setImageResource(R.drawable.img_my_vip_gold);
                        llYesVip.setVisibility(View.VISIBLE);
                        tvNoVip.setVisibility(View.GONE);
                        tvOpeningVip.setText("续费");
                        // Expiry is the device's current date plus the remaining days. For
                        // example, 30 remaining days shows the date 30 days from today in
                        // yyyy-MM-dd form; Calendar.add carries over month and year ends.
                        Calendar date = Calendar.getInstance();
                        date.add(Calendar.DATE, vipSurplusDay);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String maxDate = sdf.format(date.getTime());
                        tvVipYxTime.setText("有效期至:" + maxDate);
                    } else {
                        ivIsVip.setImageResource(R.drawable.img_my_vip_grey);
                        llYesVip.setVisibility(View.GONE);
                        tvNoVip.setVisibility(View.VISIBLE);
                        tvOpeningVip.setText("立即开通");
                    }
                }
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    /**
     * One handler serves all four clickable ids: llClose finishes the screen, tvOpeningVip starts
     * the purchase flow, and the other two open dialogs.
     */
    @OnClick({R.id.llClose, R.id.tvOpeningVip,R.id.tvRedeemCode,R.id.ivShareVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llClose:
                finish();
                break;
            case R.id.tvOpeningVip:
                // The pay dialog reports the chosen payment method, and the dialog itself is
                // passed on so saveOrder can close it when the order request ends.
                PayDialog.newInstance(new PayDialog.OnPayDialogCallBack() {
                    @Override
                    public void onStartPayCallBack(BaseDialog dialog, int payType) {
                        tools.logD("========payType:"+payType);
                        saveOrder(dialog,payType);
                    }
                }).show(getSupportFragmentManager());
                break;
            // The exchange dialog stays open while getVipCode runs and closes only on success, so
            // the user can correct a rejected code and retry.
            case R.id.tvRedeemCode:
                //兑换码
                mDialogTools.showVipExchangeCode(new ExchangeCodeIble() {
                    @Override
                    public void onExchangeCode(BaseDialog dialog, String code) {
                        getVipCode(dialog,code);
                    }
                });
                break;
            case R.id.ivShareVip:
                //分享
                NetworkRequestUtils.getInstance().getVipInfo(base, new VipInfoIble() {
                    @Override
                    public void onVipInfo(VipInfoBean vipInfo) {
                        // The share dialog is built only after the reward info arrives, because
                        // its text shows the day counts from VipInfoBean.
                        showShareVip(vipInfo);
                    }
                });
                break;
        }
    }

    /**
     * 开通VIP后，邀请他人开通
     * @param vipInfo
     */
    private void showShareVip(final VipInfoBean vipInfo) {
        // Builds the invite poster in a generic dialog: the user's name, the reward text, a QR
        // code and the poster background, plus a menu of save and share targets. The vlViewShare
        // container is the view that gets captured as an image.
        ComSetViewDialog.newInstance().setLayoutId(R.layout.dialog_share_vip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
                        final ImageView ivShareBg = holder.getView(R.id.ivShareBg);
                        final TextView tvShareUserName = holder.getView(R.id.tvUserName);
                        final TextView tvVipDay = holder.getView(R.id.tvVipDay);
                        final TextView tvInvite = holder.getView(R.id.tvYaoqingjiaruvip);
                        ImageView ivEwmCode = holder.getView(R.id.inEwmCode);
                        final LinearLayout llCloseDialog = holder.getView(R.id.llClose);
                        final RelativeLayout llShareView = holder.getView(R.id.vlViewShare);
                        // The name comes from the locally stored user info, not from the
                        // getUserInfo reply, with the same last-four-characters fallback as the
                        // header.
                        final UserInfo userinfo = tools.getUserinfo(base);
                        String name = "";
                        if (TextUtils.isEmpty(userinfo.getNickName()) && !TextUtils.isEmpty(userinfo.getPhone())) {
                            String phone = userinfo.getPhone();
                            name = phone.substring(phone.length() - 4, phone.length());
                        } else {
                            name = userinfo.getNickName();
                        }
                        String content  = name+"邀请你加入金猪数据会员";
                        // The highlight spans are computed from the name's length n: characters 0
                        // to n are the name, and n+5 to n+9 are the four characters after the
                        // five-character invite phrase. A four-character name, for example, colors
                        // ranges 0–4 and 9–13.
                        int nameLength = name.length();
                        SpannableStringBuilder textColor = new SpannableStringBuilder(content);
                        textColor.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0,nameLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textColor.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), nameLength+5,nameLength+9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvShareUserName.setText(textColor);
                        String content1  = "看金猪数据实时了解生猪行情动态";
                        SpannableStringBuilder textColor1 = new SpannableStringBuilder(content1);
                        // Colors characters 1 to 4 of the fixed slogan, that is, the four
                        // characters after its first one.
                        textColor1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 1,5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvInvite.setText(textColor1);
                        GridView gvShareMenu = holder.getView(R.id.gvShareMenu);
                        // Both day counts come from VipInfoBean: one for the sharer and one for
                        // the invited new user.
                        String vipDay = "2.被分享人成功注册成为平台新用户，分享人可免费获得"
                                +vipInfo.getShareGetMember()+"天VIP会员，被分享人免费获得"+
                                vipInfo.getByShareGetMember()+"天会员";
                        tvVipDay.setText(vipDay);
                        // The QR code is 100dp square, converted to pixels for the device density,
                        // with the share logo drawn into it. Its content is the invite base URL
                        // plus the user id and the display name as the username parameter.
                        int px = tools.dp2px(100, base);
                        Bitmap mBufferLogoBmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                        Bitmap codeBmp = CodeCreator.createQRCode(SeverUrl.ERWEIMA_URL+userinfo.getId()+"&username="+name, px, px, mBufferLogoBmp);

                        ivEwmCode.setImageBitmap(codeBmp);
                        // The poster background loads from posterImgUrl through GlideBean, with a
                        // local drawable also passed along.
                        GlideBean glideBean = new GlideBean(posterImgUrl, ivShareBg, R.drawable.img_share);
                        tools.loadUrlImage(base,glideBean);

                        // The menu ids in order are 0 save, 1 WeChat friend, 2 moments and 3
                        // Weibo; the click handler switches on these ids, not on grid position.
                        final NewsFlashShareAdapter mNewsFlashShareAdapter = new NewsFlashShareAdapter(base);
                        NewsFlashShareBean mNewsFlashShareBean = new NewsFlashShareBean(R.drawable.icon_download, 0);
                        mNewsFlashShareAdapter.addItem(mNewsFlashShareBean);
                        mNewsFlashShareBean = new NewsFlashShareBean(R.drawable.ic_wechat, 1);
                        mNewsFlashShareAdapter.addItem(mNewsFlashShareBean);
                        mNewsFlashShareBean = new NewsFlashShareBean(R.drawable.icon_friend, 2);
                        mNewsFlashShareAdapter.addItem(mNewsFlashShareBean);
                        mNewsFlashShareBean = new NewsFlashShareBean(R.drawable.icon_sina, 3);
                        mNewsFlashShareAdapter.addItem(mNewsFlashShareBean);
                        gvShareMenu.setAdapter(mNewsFlashShareAdapter);
                        //内容分享
                        final ShareBean mShareBean = new ShareBean();
                        mShareBean.setContent("金猪数据");
                        mShareBean.setTitle("金猪数据");
                        mShareBean.setUrl("https://open.tencent.com/");
                        // ShareTools is created once per dialog around the same bean, and the
                        // bitmap is set on the bean just before each share.
                        final ShareTools mShareTools = new ShareTools(base, mShareBean);

                        llCloseDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        gvShareMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                NewsFlashShareBean mNewsFlashShareBean = mNewsFlashShareAdapter.getItem(position);
                                int shareType = mNewsFlashShareBean.getId();
                                switch (shareType) {
                                    case 0://保存
                                        // Saves the poster view through the tools helper that
                                        // handles the storage permission first.
                                        tools.setBitmapFromViewPermissions(base, llShareView, new LoadImagePathIble() {
                                            @Override
                                            public void onLoadImageCallBck(String path) {
                                            }
                                        });
                                        break;
                                    case 1://微信好友
                                        // The poster is captured once and cached in mBitmap, so
                                        // later share taps reuse that snapshot instead of
                                        // capturing the view again.
                                        if (mBitmap == null) {
                                            mBitmap = tools.loadBitmapFromView(llShareView);
                                        }
                                        mShareBean.setImageBitmap(mBitmap);
                                        mShareTools.shareImage(0, mBitmap);
                                        break;
                                    case 2://同时朋友圈
                                        if (mBitmap == null) {
                                            mBitmap = tools.loadBitmapFromView(llShareView);
                                        }
                                        mShareBean.setImageBitmap(mBitmap);
                                        mShareTools.shareImage(1, mBitmap);
                                        break;
                                    // Weibo sharing goes through the Umeng ShareAction only when
                                    // the Weibo package is installed; otherwise a toast says so
                                    // and nothing is shared.
                                    case 3:
                                        //微博
                                        if (tools.checkApkExist(base, "com.sina.weibo")) {
                                            if (mBitmap != null) {
                                                shareUM(mBitmap, SHARE_MEDIA.SINA);
                                            } else {
                                                mBitmap = tools.loadBitmapFromView(llShareView);
                                                shareUM(mBitmap, SHARE_MEDIA.SINA);
                                            }
                                        } else {
                                            tools.showToast(base, "您的手机尚未安装新浪微博APP");
                                        }
                                        break;
                                    case 4:
                                        //QQ
                                        if (mBitmap != null) {
                                            shareUM(mBitmap, SHARE_MEDIA.QQ);
                                        } else {
                                            mBitmap = tools.loadBitmapFromView(llShareView);
                                            shareUM(mBitmap, SHARE_MEDIA.QQ);
                                        }
                                        break;
                                }
                            }
                        });

                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Poster background URL, written asynchronously by getVipImageData and read when the share
     * dialog is built; it stays null until that request succeeds.
     */
    private String posterImgUrl;
    /**
     * "关于我们"接口数据信息
     */
    private void getVipImageData() {
        // Calls the about-us endpoint only for its poster image URL. Unlike getUserInfo it sends
        // no token, and it passes the inherited failnetworkd to the request.
        HttpBean mHttp = new HttpBean();
        mHttp.setHttpGetType(142);
        mHttp.setHttpurl(SeverUrl.GET_GYWM);
        mHttp.setViewType(131);
        mHttp.setFailnetworkd(failnetworkd);
        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttp, GywmParser.class, new MyBaseMvpView<GywmParser>() {
            @Override
            public void onSuccessShowData(GywmParser data) {
                super.onSuccessShowData(data);
                posterImgUrl = data.getData().getPosterImgUrl();
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_opening_vip;
    }

    /**
     * 获取会员价格
     */

    private void getVipPrice() {
        // On success it builds the three plan entries locally from the prices in the reply.
        HttpBean mHttp = new HttpBean();
        mHttp.setHttpGetType(142);
        mHttp.setHttpurl(SeverUrl.GET_VIP_PRICE);
        mHttp.setViewType(131);
        mHttp.setFailnetworkd(failnetworkd);
        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttp, VipPriceParser.class, new MyBaseMvpView<VipPriceParser>() {
            @Override
            public void onSuccessShowData(VipPriceParser data) {
                super.onSuccessShowData(data);
                VipPriceParser.DataBean dataBean = data.getData();
                String monthPrice = dataBean.getMonthPrice();
                String quarterPrice = dataBean.getQuarterPrice();
                String yearPrice = dataBean.getYearPrice();
                List<RechargeMoneyBean> mRechargeMoneyBeans = new ArrayList<>();
                // The order is the year price, then the quarter price, then the month price, with
                // types 3, 2 and 1. The first is created selected and selcetPriceType is set to 3
                // below to match it, so buying without a tap orders that plan.
                mRechargeMoneyBeans.add(new RechargeMoneyBean(yearPrice, "一年", true, 3));
                mRechargeMoneyBeans.add(new RechargeMoneyBean(quarterPrice, "半年", false, 2));
                mRechargeMoneyBeans.add(new RechargeMoneyBean(monthPrice, "1个月", false, 1));

                // The extra flag goes to index 2, the month entry.
                mRechargeMoneyBeans.get(2).setShowXsth(true);
                selcetPriceType = 3;
                mRechargeMoneyAdapter.setList(mRechargeMoneyBeans);
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }


    /**
     * 会员兑换码兑换
     */
    private void getVipCode(final BaseDialog dialog, String code) {
        // An empty code is rejected with a toast prompt before any request is made.
        if (TextUtils.isEmpty(code)){
            tools.showToast(base,"请输入兑换码");
            return;
        }
        // The token and the code are sent together. On success the header is reloaded so the new
        // membership days show up, and then the dialog closes.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", tools.getToken(base), true);
        httpParams.put("exchangeCode", code, true);
        HttpBean mHttp = new HttpBean();
        mHttp.setHttpGetType(141);
        mHttp.setHttpurl(SeverUrl.GET_VIP_CODE);
        mHttp.setViewType(132);
        mHttp.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttp, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean data) {
                super.onSuccessShowData(data);
                getUserInfo();
                dialog.dismiss();
                tools.showToast(base,"兑换成功",Toast.LENGTH_SHORT);
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }
    /**
     * 保存订单
     */
    private void saveOrder(final BaseDialog dialog,final int payType) {

        // Creates the server-side order for the plan in selcetPriceType; the reply's data field is
        // the order code that is passed to getPayInfo.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", tools.getToken(base), true);
        httpParams.put("type", selcetPriceType, true);

        HttpBean mHttp = new HttpBean();
        mHttp.setHttpGetType(141);
        mHttp.setHttpurl(SeverUrl.SAVE_ORDER);
        mHttp.setViewType(132);
        mHttp.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttp, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean data) {
                super.onSuccessShowData(data);
                // The pay dialog closes on both success and failure, so it never stays open after
                // its request has finished.
                dialog.dismiss();
                String codeOrder = data.getData();
                getPayInfo(payType,codeOrder);
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取支付信息
     *
     * @param payType         支付方式
     */
    private void getPayInfo(int payType, String orderCode) {
        // Requests the payment parameters for the order and hands them to PayTools. The result is
        // not returned here; it comes back later through payCallback.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", tools.getToken(base), true);
        httpParams.put("payWay", payType, true);
        httpParams.put("orderCode", orderCode, true);
        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(141);
        mHttpBean.setHttpurl(SeverUrl.GET_PAY_INFO);
        mHttpBean.setViewType(132);
        mHttpBean.setHttpParams(httpParams);
        // The branch picks both the reply type and the payment call: payType 1 expects a plain
        // string in data and calls startZfgPay, while any other value parses a WxDataParser and
        // calls startWxPay.
        if (payType==1){
            NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
                @Override
                public void onSuccessShowData(RetJsonBean data) {
                    super.onSuccessShowData(data);
                    String baofuData = data.getData();
                    PayTools.getInstance().startZfgPay(base, baofuData);
                }

                @Override
                public void onfailShow(String msg) {
                    super.onfailShow(msg);
                }
            });
        }else {
            //微信
            NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, WxDataParser.class, new MyBaseMvpView<WxDataParser>() {
                @Override
                public void onSuccessShowData(WxDataParser data) {
                    super.onSuccessShowData(data);
                    WxDataParser.DataBean wechatData = data.getData();
                    PayTools.getInstance().startWxPay(base,wechatData);
                }

                @Override
                public void onfailShow(String msg) {
                    super.onfailShow(msg);
                }
            });
        }
    }

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        // Each Umeng share result shows a long toast; onStart does nothing.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(base, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(base, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(base, "取消分享", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Cached snapshot of the poster view. It is filled on the first share tap and kept for the
     * activity's lifetime.
     */
    private Bitmap mBitmap;

    /**
     * Wraps the bitmap as a UMImage and shares it to the given platform, with shareListener
     * reporting the outcome.
     */
    private void shareUM(Bitmap bmp, SHARE_MEDIA type) {
        UMImage umImage = new UMImage(base, bmp);
        new ShareAction(base).withMedia(umImage)
                .setPlatform(type)
                .setCallback(shareListener).share();
    }

    /**
     * Delivered on the main thread so the toasts and the header reload can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCallback(EventPayCode payCode) {
        // Code 0 is success: the header reloads and an EnUserInfo event is posted so other
        // subscribers can refresh their user data. Each negative code maps to its own failure
        // message, and codes not listed are ignored silently.
        switch (payCode.getCode()) {
            case 0:
                tools.showToast(base, "支付成功");
                getUserInfo();
                EventBus.getDefault().post(new EnUserInfo(303));
                break;
            case 1:
                tools.showToast(base, "支付失败!");
                break;
            case -1:
                tools.showToast(base, "微信支付失败，签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等!");
                break;
            case -2:
                tools.showToast(base, "取消支付!");
                break;
            case -3:
                tools.showToast(base, "支付宝授权失败!");
                break;
            case -4:
                tools.showToast(base, "调用微信失败!");
                break;
            case -5:
                tools.showToast(base, "订单异常发起微信支付失败!");
                break;
        }
    }

    /**
     * Unregistering here stops pay results from reaching the activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
