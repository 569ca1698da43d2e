/*
 * Drives the user's profile tab: it reads the locally stored user, refreshes it and related
 * counters from the server, and shows the result in the VIP and non-VIP panels, the reporter
 * status label, the collection counts and a notice marquee. Refreshes start from onResumeLazy,
 * from setUserVisibleHint while resumed, and from EventBus EnUserInfo events; getUserInfo saves
 * the fetched user, redraws the profile and then calls getLatestNotice. The fields statusCode,
 * isJPMess and isIntelligence carry server state between the status request, the event handler and
 * the click handler. The invite dialog builds a poster with a QR code and sends a grid tap to
 * saving or sharing.
 */
package com.example.golden.ui.fragment;

import android.content.Intent;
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
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.GlideBean;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.interfaces.LoadImagePathIble;
import com.example.golden.interfaces.VipInfoIble;
import com.example.golden.tools.CodeCreator;
import com.example.golden.tools.DialogTools;
import com.example.golden.tools.IntentTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.tools.share.ShareBean;
import com.example.golden.tools.share.ShareTools;
import com.example.golden.ui.fragment.my.activity.CollectionInformationActivity;
import com.example.golden.ui.fragment.my.activity.CollectionNewsFlashActivity;
import com.example.golden.ui.fragment.my.activity.FeedbackActivity;
import com.example.golden.ui.fragment.my.activity.MessageActivity;
import com.example.golden.ui.fragment.my.activity.MyIntelligenceActivity;
import com.example.golden.ui.fragment.my.activity.OpeningVipActivity;
import com.example.golden.ui.fragment.my.activity.SettingActivity;
import com.example.golden.ui.fragment.my.activity.UpdateUserInfoActivity;
import com.example.golden.ui.fragment.my.bean.CollNumParser;
import com.example.golden.ui.fragment.my.bean.GongGaoParser;
import com.example.golden.ui.fragment.my.bean.GywmParser;
import com.example.golden.ui.fragment.my.bean.IntellInfoData;
import com.example.golden.ui.fragment.my.bean.IntellInfoParser;
import com.example.golden.ui.fragment.my.bean.LoginParser;
import com.example.golden.ui.fragment.my.bean.MianShowView;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.ui.fragment.my.bean.VipInfoBean;
import com.example.golden.ui.fragment.newflsh.adapter.NewsFlashShareAdapter;
import com.example.golden.ui.fragment.newflsh.bean.EnUserInfo;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashShareBean;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.ComSetViewDialog;
import com.example.golden.view.dialog.DialogViewHolder;
import com.example.golden.view.dialog.ViewConvertListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.HttpParams;
import com.sunfusheng.marqueeview.MarqueeView;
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
 * Presenter and view type are the NullView placeholders, so all network work here goes through
 * NetworkRequestUtils callbacks and not the presenter.
 */
public class MyFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {

  @BindView(R.id.tvOpeningVip)
  TextView tvOpeningVip;
  @BindView(R.id.ivBottomBg)
  ImageView ivBottomBg;
  @BindView(R.id.sdvUserImage)
  SimpleDraweeView sdvUserImage;
  @BindView(R.id.tvUserName)
  TextView tvUserName;
  @BindView(R.id.tvQbay)
  TextView tvQbay;

  @BindView(R.id.tvVipTime)
  TextView tvVipTime;
  @BindView(R.id.tvUserMoblie)
  TextView tvUserMoblie;
  @BindView(R.id.rlNovipView)
  RelativeLayout rlNovipView;
  @BindView(R.id.rlvipView)
  RelativeLayout rlvipView;

  @BindView(R.id.tvMyInformation)
  TextView tvMyInformation;

  @BindView(R.id.tvCollectionInformationNum)
  TextView tvCollectionInformationNum;
  @BindView(R.id.tvCollectionNewsFlashNum)
  TextView tvCollectionNewsFlashNum;

  @BindView(R.id.tvRightGz)
  ImageView tvRightGz;
  @BindView(R.id.marqueeView)
  MarqueeView marqueeView;
  private DialogTools mDialogTools;

  /**
   * Stored user read on each resume; it decides whether the counter and status requests are sent
   * at all.
   */
  private UserInfo userinfoMy;
  /**
   * Set only in updateaUserinfoView from member grade 2, and passed to the VIP screen when either
   * VIP button is tapped.
   */
  private boolean isVip = false;
  /**
   * Audit state from the last status response: 1 under review, 2 approved, 3 rejected. It stays 0
   * until a response with data arrives, and the 301 event reads it.
   */
  private int statusCode = 0; //申报状态
  /**
   * Not read or written by any method in this class.
   */
  private String contentGz = "";

  @BindView(R.id.tvQIngbaoyuan)
  TextView tvQIngbaoyuan;
  @BindView(R.id.tvQbyStaus)
  TextView tvQbyStaus;
  /**
   * Copied from the last fetched user; 2 makes the reporter entry skip the audit flow.
   */
  private int isIntelligence = 0;
  /**
   * True once event 301 arrived while approved; it keeps a later status response from overwriting
   * the report prompt. Tapping the reporter entry clears it again.
   */
  private boolean isJPMess = false;
  /**
   * Poster background URL loaded once in initView; it stays null until that request succeeds.
   */
  private String posterImgUrl;

  /**
   * Refreshes everything tied to the account each time the lazy fragment resumes.
   */
  @Override protected void onResumeLazy() {
    super.onResumeLazy();
    // Counts and audit status are requested only when a user is stored, since both need its token.
    userinfoMy = tools.getUserinfo(getActivity());
    if (userinfoMy != null) {
      getNum();
      getIntellStatus();
    }
    // Reads the stored user a second time; getUserInfo repeats the null check itself.
    if (tools.getUserinfo(base) != null) {
      getUserInfo(0);
    }
  }

  @Override protected void initView() {
    setFullScreen();
    // Fetched early so the poster URL is usually ready before the invite dialog opens.
    getVipImageData();
    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
      @Override public void onItemClick(int position, TextView textView) {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        startActivity(intent);
      }
    });
    // Uses the child fragment manager, so its dialogs are tied to this fragment's lifecycle.
    mDialogTools = new DialogTools(getActivity(), getChildFragmentManager());
    // The guard avoids registering twice if initView runs again on the same instance, which
    // EventBus would reject.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }


  @Override protected int setLayoutResID() {
    return R.layout.flm_my;
  }

  @Override protected void initData() {

  }

  @Override protected AAAPresentr createPresenter() {
    return new AAAPresentr(this);
  }

  /**
   * Marquee flipping follows the lazy start and stop, so it scrolls only while the fragment is
   * started.
   */
  @Override protected void onFragmentStartLazy() {
    super.onFragmentStartLazy();
    marqueeView.startFlipping();
  }

  @Override protected void onFragmentStopLazy() {
    super.onFragmentStopLazy();
    marqueeView.stopFlipping();
  }

  @OnClick({
      R.id.rlQby, R.id.rlTjhy, R.id.rlSetting, R.id.tvRightGz, R.id.tvXfVip, R.id.llSckuaixun, R.id.llScZixun,
      R.id.llMyIntelligence, R.id.rlLxkf, R.id.tvOpeningVip,R.id.llUpdateUserInfo
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.llUpdateUserInfo: //修改个人信息
        startActivity(new Intent(getActivity(), UpdateUserInfoActivity.class));
        break;
      case R.id.rlQby:
        UserInfo userinfo = tools.getUserinfo(getActivity());
        // Logging only; the null check keeps it from failing when no user is stored.
        tools.logD("==========getIsIntelligence:" + (userinfo == null ? null : userinfo.getIsIntelligence()));
        tools.logD("==========statusCode:" + statusCode);
        // isIntelligence comes from the last user fetch, not from the stored user read above.
        if (isIntelligence == 2) {
          //说明是情报账号直接进入情报员页面
          IntentTools.startIntelligenceStatusActivity(getActivity(), 4, null);
          return;
        }
        // Any other account opens the screen with the current audit state and its data, which are
        // 0 and null if no status response has arrived yet.
        IntentTools.startIntelligenceStatusActivity(getActivity(), statusCode, mIntellInfoData);
        // Opening the reporter screen counts as acting on the report prompt, so the next status
        // response may reset the label.
        isJPMess = false;
        break;
      case R.id.rlTjhy:
        // The dialog text needs the share reward days, so the VIP info is fetched first and the
        // dialog opens only from its callback.
        NetworkRequestUtils.getInstance().getVipInfo(getActivity(), new VipInfoIble() {
          @Override public void onVipInfo(VipInfoBean vipInfoBean) {
            showShareVip(vipInfoBean);
          }
        });
        break;
      case R.id.rlSetting:
        startActivity(new Intent(getActivity(), SettingActivity.class));
        break;
      case R.id.rlLxkf:
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
        break;
      case R.id.llSckuaixun:
        startActivity(new Intent(getActivity(), CollectionNewsFlashActivity.class));
        break;
      case R.id.llScZixun:
        startActivity(new Intent(getActivity(), CollectionInformationActivity.class));
        break;
      case R.id.tvRightGz:
        startActivity(new Intent(getActivity(), MessageActivity.class));
        break;
      case R.id.llMyIntelligence:
        startActivity(new Intent(getActivity(), MyIntelligenceActivity.class));
        break;
      case R.id.tvOpeningVip:
      // Both buttons open the same screen; isVip tells it whether this is a renewal.
      case R.id.tvXfVip:
        IntentTools.startOpeningVipActivity(getActivity(), isVip);
        break;
      default:
        break;
    }
  }

  /**
   * Last status payload, passed to the status screen on tap; it keeps its old value when a
   * response has no data.
   */
  private IntellInfoData mIntellInfoData;

  /**
   * Asks for the reporter audit state with the user's token and sets the status label and the
   * entry title from it. A response without data changes nothing.
   */
  private void getIntellStatus() {
    HttpParams params = new HttpParams();
    params.put("token", tools.getToken(getActivity()));
    HttpBean bean = new HttpBean();
    bean.setHttpGetType(142);
    bean.setHttpurl(SeverUrl.GET_INTELL_STATUS);
    bean.setViewType(133);
    bean.setHttpParams(params);
    NetworkRequestUtils.getInstance()
        .startHttpRequest(base, bean, IntellInfoParser.class, new MyBaseMvpView<IntellInfoParser>() {

          @Override public void onSuccessShowData(IntellInfoParser mIntellInfoParser) {
            super.onSuccessShowData(mIntellInfoParser);
            mIntellInfoData = mIntellInfoParser.getData();
            if (mIntellInfoData != null) {
              statusCode = mIntellInfoParser.getData().getAuditState();
              // The status label is set from the audit state before the title text is chosen
              // below, except an approved state keeps the report prompt of event 301.
              if (statusCode != 2 || !isJPMess) {
                setQbyTextStatu(statusCode);
              }
              switch (statusCode) {//申报状态，1/2/3,审核中 ，审核通过，审核不通过
                case 1://申报中
                  tvQIngbaoyuan.setText("情报员");
                  break;
                case 2://审核通过
                  UserInfo mUserinfo = tools.getUserinfo(getActivity());
                  tvQIngbaoyuan.setText("上报数据");
                  // Declares a local that shadows the field of the same name; the field is not
                  // changed here.
                  int isIntelligence = mUserinfo.getIsIntelligence();//判断是否申请成功成为情报员了
                  // Same isJPMess rule as above: an approved state clears the label only when no
                  // report prompt is showing.
                  if (!isJPMess) {
                    tvQbyStaus.setText("");
                  }
                  break;
                case 3://审核不通过
                  tvQIngbaoyuan.setText("情报员");
                  break;
                default:
                  tvQIngbaoyuan.setText("情报员");
                  break;
              }
            }
          }

          @Override public void onfailShow(String errorLog) {
            super.onfailShow(errorLog);
          }
        });
  }

  /**
   * Loads the three collection counters and writes the server strings into the labels unchanged;
   * the failure handler only defers to the base class.
   */
  private void getNum() {
    HttpParams params = new HttpParams();
    params.put("token", tools.getToken(getActivity()));
    HttpBean bean = new HttpBean();
    bean.setHttpGetType(142);
    bean.setHttpurl(SeverUrl.GET_COLL_NUM);
    bean.setViewType(131);
    bean.setHttpParams(params);
    bean.setFailnetworkd(failnetworkd);
    NetworkRequestUtils.getInstance()
        .startHttpRequest(base, bean, CollNumParser.class, new MyBaseMvpView<CollNumParser>() {

          @Override public void onSuccessShowData(CollNumParser collNumParser) {
            super.onSuccessShowData(collNumParser);
            CollNumParser.DataBean collNum = collNumParser.getData();
            String informationNum = collNum.getInformationNum();
            String intelligenceNum = collNum.getIntelligenceNum();
            String newsFlashNum = collNum.getNewsFlashNum();
            // The intelligence count goes to the tvMyInformation label, while the information
            // count goes to the collection label.
            tvMyInformation.setText(intelligenceNum);
            tvCollectionInformationNum.setText(informationNum);
            tvCollectionNewsFlashNum.setText(newsFlashNum);
          }

          @Override public void onfailShow(String errorLog) {
            super.onfailShow(errorLog);
          }
        });
  }

  /**
   * Fills the marquee with one line: the latest notice title when isRead is 0, otherwise the fixed
   * no-new-messages text. It is called only at the end of getUserInfo.
   */
  private void getLatestNotice(final int isRead) {
    HttpBean bean = new HttpBean();
    bean.setHttpGetType(142);
    bean.setHttpurl(SeverUrl.GET_ZX_PMD);
    bean.setViewType(133);
    NetworkRequestUtils.getInstance().startHttpRequest(base, bean, GongGaoParser.class, new MyBaseMvpView<GongGaoParser>() {
      @Override public void onSuccessShowData(GongGaoParser gongGaoParser) {
        super.onSuccessShowData(gongGaoParser);
        String noticeTitle = gongGaoParser.getData().getNoticeTitle();
        List<String> info = new ArrayList<>();
        // The title is read before this branch, so the notice is fetched even when it is not
        // shown.
        if (isRead == 0) {
          info.add(noticeTitle);
        } else {
          info.add("暂无新消息");
        }
        // startWithList replaces the marquee contents, so each user refresh leaves exactly one
        // line.
        marqueeView.startWithList(info);
      }

      @Override public void onfailShow(String errorLog) {
        super.onfailShow(errorLog);
      }
    });
  }

  /**
   * Pulls the current user from the server, saves it locally, redraws the profile and then loads
   * the notice. viewType 303 also opens the VIP purchase screen after the save, so that screen
   * sees the fresh data.
   */
  private void getUserInfo(final int viewType) {
    UserInfo userinfo = tools.getUserinfo(getActivity());
    // Without a stored user there is no id to send, so nothing is requested.
    if (userinfo==null)return;
    HttpParams params = new HttpParams();
    params.put("token", tools.getToken(getActivity()));
    params.put("userId", userinfo.getId());
    HttpBean bean = new HttpBean();
    bean.setHttpGetType(142);
    bean.setHttpurl(SeverUrl.GET_USER_INFO);
    bean.setViewType(133);
    bean.setHttpParams(params);
    NetworkRequestUtils.getInstance()
        .startHttpRequest(base, bean, LoginParser.class, new MyBaseMvpView<LoginParser>() {
          @Override public void onSuccessShowData(LoginParser loginParser) {
            super.onSuccessShowData(loginParser);
            UserInfo userinfo = loginParser.getData();
            isIntelligence = userinfo.getIsIntelligence();
            UserInfo storedUser = tools.getUserinfo(base);
            // A changed account type is saved first and then announced with MianShowView(100), so
            // subscribers reading the stored user see the new type.
            if (storedUser.getType() != userinfo.getType()) {
              tools.saveObject(base, "savaLoginKey", "savaLoginSpname", userinfo);
              EventBus.getDefault().post(new MianShowView(100));
            }
            // Saved again in all cases, so the store always holds the latest response even when
            // the type did not change.
            tools.saveObject(base, "savaLoginKey", "savaLoginSpname", userinfo);
            updateaUserinfoView(userinfo);
            if (viewType == 303) {
              //跳转到开通VIP页面
              Intent oVipAc = new Intent(getActivity(), OpeningVipActivity.class);
              startActivity(oVipAc);
            }
            // The notice request runs only after a successful user fetch, and it uses that
            // response's read flag.
            getLatestNotice(userinfo.getIsRead());
          }

          @Override public void onfailShow(String errorLog) {
            super.onfailShow(errorLog);
          }
        });
  }

  /**
   * Shows the display name, avatar, reporter badge, VIP panel and phone. A null user leaves the
   * views unchanged.
   */
  private void updateaUserinfoView(UserInfo userinfo) {
    if (null != userinfo) {
      String userName;
      // With no nickname the name shown is the phone's last four characters; with neither, the
      // empty nickname is shown as is.
      if (TextUtils.isEmpty(userinfo.getNickName()) && !TextUtils.isEmpty(userinfo.getPhone())) {
        String moblie = userinfo.getPhone();
        int length = moblie.length();
        userName = moblie.substring(length - 4, length);
      } else {
        userName = userinfo.getNickName();
      }
      tvUserName.setText(userName);
      sdvUserImage.setImageURI(userinfo.getHeadImgUrl());
      int intelligenceFlag = userinfo.getIsIntelligence();
      // The reporter badge shows only for the value 1; any other value hides it.
      int isQb = intelligenceFlag == 1 ? View.VISIBLE : View.GONE;
      tvQbay.setVisibility(isQb);
      int gradeType = userinfo.getMemberGrade(); //1普通用户2vip
      isVip = gradeType == 2;
      // Grades other than 1 and 2 leave both panels and the background as they were, but isVip
      // still becomes false.
      switch (gradeType) {
        case 1:
          rlvipView.setVisibility(View.GONE);
          rlNovipView.setVisibility(View.VISIBLE);
          ivBottomBg.setImageResource(R.drawable.img_my_grey);
          break;
        case 2:
          // Reporters get a fixed no-expiry text instead of a date.
          if (userinfo.getIsIntelligence()==1){
            tvVipTime.setText("有效期至:"+ "情报员永久免费");
          }else {
            // The end date is counted from today: with 30 remaining days the label shows the date
            // 30 days after the current day, in yyyy-MM-dd form.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, userinfo.getVipSurplusDay());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String endTime = format.format(calendar.getTime());
            tvVipTime.setText("有效期至:" + endTime);
          }
          ivBottomBg.setImageResource(R.drawable.img_my_gold);
          rlNovipView.setVisibility(View.GONE);
          rlvipView.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
      tvUserMoblie.setText(userinfo.getPhone());
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initView so the bus holds no reference to a destroyed
    // fragment.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Delivered on the main thread because each branch touches views or starts requests that update
   * views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void usrInfoUpdate(EnUserInfo info) {
    // 0 refreshes the profile, 303 refreshes it and then opens the VIP purchase screen, and 301
    // shows the report prompt only if the audit was approved.
    switch (info.getStatus()) {
      case 0:
        getUserInfo(0);
        break;
      case 303:
        getUserInfo(303);
        break;
      case 301:
        if (statusCode == 2) {
          isJPMess = true;
          setQbyTextStatu(4);
        }
        break;
      default:
        break;
    }
  }

  /**
   * The parameter shadows the field; value 4 is the report prompt used by event 301, and unknown
   * values leave the label unchanged.
   */
  private void setQbyTextStatu(int statusCode) {
    switch (statusCode) {
      case 1://审核中
        tvQbyStaus.setText("审核中");
        break;
      case 2:// 审核通过
        tvQbyStaus.setText("");
        break;
      case 3://审核不通过
        tvQbyStaus.setText("审核不通过");
        break;
      case 4: //登录之后的处理  金猪喊你上报情报状态
        tvQbyStaus.setText("金猪喊您上报情报啦");
        break;
      default:
        break;
    }
  }

  /**
   * Builds the invite dialog: the name line, the reward text from vipInfo, a QR code for the user,
   * the poster background and a share menu. It reads the stored user, so it assumes one exists.
   */
  private void showShareVip(VipInfoBean vipInfo) {
    ComSetViewDialog.newInstance()
        .setLayoutId(R.layout.dialog_share_vip)
        .setConvertListener(new ViewConvertListener() {
          @Override public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
            final ImageView shareBgImage = holder.getView(R.id.ivShareBg);
            final ImageView bgImage = holder.getView(R.id.iv_bg);
            final TextView userNameView = holder.getView(R.id.tvUserName);
            final TextView vipDayView = holder.getView(R.id.tvVipDay);
            final TextView inviteView = holder.getView(R.id.tvYaoqingjiaruvip);
            final ImageView qrCodeView = holder.getView(R.id.inEwmCode);
            LinearLayout closeView = holder.getView(R.id.llClose);
            final RelativeLayout llShareView = holder.getView(R.id.vlViewShare);
            String userMobile;
            UserInfo userinfo = tools.getUserinfo(base);
            if (TextUtils.isEmpty(userinfo.getNickName()) && !TextUtils.isEmpty(userinfo.getPhone())) {
              String moblie = userinfo.getPhone();
              int length = moblie.length();
              userMobile = moblie.substring(length - 4, length);
            } else {
              userMobile = userinfo.getNickName();
            }
            // The name and a fixed suffix in one string, so spans can color parts of it by offset.
            String addText = userMobile + "邀请你加入金猪数据会员";
            int length = userMobile.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(addText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
            builder.setSpan(foregroundColorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColor = new ForegroundColorSpan(getResources().getColor(R.color.white));
            // Offsets are counted from the name's length: for a four-character name the spans
            // cover 0–4 and 9–13, the name plus four suffix characters starting at the suffix's
            // sixth.
            builder.setSpan(foregroundColor, 5 + length, length + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            userNameView.setText(builder);

            SpannableStringBuilder spb = new SpannableStringBuilder("看金猪数据实时了解生猪行情动态");
            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.white));
            // Colors characters 1 to 4 of the fixed sentence.
            spb.setSpan(fcs, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inviteView.setText(spb);

            final GridView menuGrid = holder.getView(R.id.gvShareMenu);
            vipDayView.setText("2.被分享人成功注册成为平台新用户，分享人可免费" + "获得"+vipInfo.getShareGetMember()+"天VIP会员，被分享人免费获得"+vipInfo.getByShareGetMember()+"天会员");
            //开始生成二维码
            final int dimension = tools.dp2px(100, base);
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
            // The code encodes the base URL with the user id and the shown name appended, with the
            // shared logo drawn on it.
            Bitmap bitmap = CodeCreator.createQRCode(SeverUrl.ERWEIMA_URL + userinfo.getId() + "&username=" + userMobile, dimension,
                dimension, logoBitmap);
            qrCodeView.setImageBitmap(bitmap);
            //设置背景图片
            GlideBean bean = new GlideBean(posterImgUrl, bgImage, R.drawable.vip_share_bg);
            tools.loadUrlImage(base, bean);
            final NewsFlashShareAdapter mNewsFlashShareAdapter = new NewsFlashShareAdapter(getActivity());
            // Menu item ids 0 to 3 mean save, WeChat, WeChat moments and Sina; the click handler
            // dispatches on these ids, not on grid position.
            mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_download, 0));
            mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.ic_wechat, 1));
            mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_friend, 2));
            mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_sina, 3));
            menuGrid.setAdapter(mNewsFlashShareAdapter);
            final ShareBean mShareBean = new ShareBean();
            mShareBean.setContent("金猪数据");
            mShareBean.setTitle("金猪数据");
            mShareBean.setUrl("https://open.tencent.com/");
            final ShareTools mShareTools = new ShareTools(getActivity(), mShareBean);
            closeView.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                dialog.dismiss();
              }
            });
            // Every share sends a bitmap of llShareView. Because mBitmap is a fragment field, the
            // snapshot taken on the first share is reused afterwards, including in later openings
            // of the dialog.
            menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsFlashShareBean item = mNewsFlashShareAdapter.getItem(position);
                int index = item.getId();
                if (index != 0) {
                  if (index != 1) {
                    if (index != 2) {
                      if (index != 3) {
                        // Id 4 would share the cached snapshot to QQ through UMeng.
                        if (index != 4) {

                        } else {
                          if (mBitmap != null) {
                            shareUM(mBitmap, SHARE_MEDIA.QQ);
                          } else {
                            mBitmap = tools.loadBitmapFromView(llShareView);
                            shareUM(mBitmap, SHARE_MEDIA.QQ);
                          }
                        }
                      } else {
                        //检查是否安装新浪微博
                        boolean checkApkExist = tools.checkApkExist(base, "com.sina.weibo");
                        if (checkApkExist) {
                          if (mBitmap != null) {
                            shareUM(mBitmap, SHARE_MEDIA.SINA);
                          } else {
                            mBitmap = tools.loadBitmapFromView(llShareView);
                            shareUM(mBitmap, SHARE_MEDIA.SINA);
                          }
                        } else {
                          tools.showToast(base, "您的手机尚未安装新浪微博APP");
                        }
                      }
                    } else {
                      if (mBitmap == null) {
                        mBitmap = tools.loadBitmapFromView(llShareView);
                      }
                      mShareBean.setImageBitmap(mBitmap);
                      // Ids 1 and 2 go through ShareTools with scene 1 here and scene 0 for id 1.
                      mShareTools.shareImage(1, mBitmap);
                    }
                  } else {
                    if (mBitmap == null) {
                      mBitmap = tools.loadBitmapFromView(llShareView);
                    }
                    mShareBean.setImageBitmap(mBitmap);
                    mShareTools.shareImage(0, mBitmap);
                  }
                } else {
                  // Id 0 saves the view as an image through the permission-checking helper; the
                  // saved path callback does nothing.
                  tools.setBitmapFromViewPermissions(getActivity(), llShareView, new LoadImagePathIble() {
                    @Override public void onLoadImageCallBck(String filePathName) {
                    }
                  });
                }
              }
            });
          }
        })
        .show(getChildFragmentManager());
  }

  /**
   * Shares the bitmap to one platform through UMeng, and shareListener reports the outcome in a
   * toast.
   */
  private void shareUM(Bitmap bitmap, SHARE_MEDIA share_media) {
    UMImage image = new UMImage(getActivity(), bitmap);
    new ShareAction(getActivity()).withMedia(image).setPlatform(share_media).setCallback(shareListener).share();
  }

  /**
   * Shared snapshot of the poster view, created on the first share and never cleared.
   */
  private Bitmap mBitmap;
  /**
   * onStart has no action; result, error and cancel each show a long toast, and the error toast
   * includes the error message.
   */
  private UMShareListener shareListener = new UMShareListener() {
    @Override public void onStart(SHARE_MEDIA share_media) {
    }

    @Override public void onResult(SHARE_MEDIA share_media) {
      Toast.makeText(base, "成功了", Toast.LENGTH_LONG).show();
    }

    @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      Toast.makeText(base, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override public void onCancel(SHARE_MEDIA share_media) {
      Toast.makeText(base, "取消分享", Toast.LENGTH_LONG).show();
    }
  };

  /**
   * Requests the about data only for the poster URL used by the invite dialog; on failure the URL
   * stays as before.
   */
  private void getVipImageData() {
    HttpBean bean = new HttpBean();
    bean.setHttpGetType(142);
    bean.setHttpurl(SeverUrl.GET_GYWM);
    bean.setViewType(133);
    bean.setFailnetworkd(failnetworkd);
    NetworkRequestUtils.getInstance().startHttpRequest(base, bean, GywmParser.class, new MyBaseMvpView<GywmParser>() {
      @Override public void onSuccessShowData(GywmParser gywmParser) {
        super.onSuccessShowData(gywmParser);
        posterImgUrl = gywmParser.getData().getPosterImgUrl();
      }

      @Override public void onfailShow(String errorLog) {
        super.onfailShow(errorLog);

      }
    });
  }

  /**
   * A tab switch can make the fragment visible without a new resume, so the profile is refreshed
   * here too. isResumed keeps the request from running before the views are bound.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) { //当前界面可见
     if (isResumed()){
     getUserInfo(0);
     }

    }
  }
}
