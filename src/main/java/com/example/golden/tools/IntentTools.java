/*
 * Static helpers that build an Intent for a target screen and start it from the given Context or
 * Activity; the class keeps no state of its own. Both detail launchers first check for a UserInfo:
 * when it is null they save an SpLoginInfo through GlobalTools under "login_key"/"login_spname"
 * and open LoginActivity instead. Information details choose the screen at once from the
 * readPermission argument. News-flash details first fetch the item through NetworkRequestUtils and
 * choose the screen inside the success callback. That choice uses the readPermission the server
 * returns.
 */
package com.example.golden.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.golden.base.HttpBean;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.ui.activity.ImageLookActivity;
import com.example.golden.ui.activity.LoginActivity;
import com.example.golden.ui.fragment.information.activity.NoVipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.activity.VipInformationDetailsActivity;
import com.example.golden.ui.fragment.my.activity.ApplyIntelligenceActivity;
import com.example.golden.ui.fragment.my.activity.ApplyNoPassActivity;
import com.example.golden.ui.fragment.my.activity.ApplyShzActivity;
import com.example.golden.ui.fragment.my.activity.OpeningVipActivity;
import com.example.golden.ui.fragment.my.activity.QxqbyActivity;
import com.example.golden.ui.fragment.my.activity.SubmitIntellgenceActivity;
import com.example.golden.ui.fragment.my.activity.XieyiActivity;
import com.example.golden.ui.fragment.my.bean.IntellInfoData;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.ui.fragment.newflsh.activity.NewsFlashDetailsActivity;
import com.example.golden.ui.fragment.newflsh.activity.NoVipNewsFlashDetailsActivity;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashBean;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashDetailsParser;
import com.example.golden.ui.fragment.newflsh.bean.SpLoginInfo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method returns without doing anything when ButtonUtils reports a fast double click;
 * cancelCollect has no such check.
 */
public class IntentTools {

    /**
     * 界面跳转
     *
     * @param context 上下文
     * @param cls     要跳转的Activity的所在类
     * @param bundle  其他参数
     */
    public static void startIntentActivity(Context context, Class<?> cls, Bundle bundle) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // A null bundle starts the activity with no extras rather than failing.
        Intent intent = new Intent(context, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 带有结果码的跳转
     * @param context
     * @param cls
     * @param bundle
     */
    public static void startActivityForResult(final Activity context, Class<?> cls, Bundle bundle,int requestCode) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        // The result comes back to this Activity's onActivityResult under requestCode, so the
        // caller must pass an Activity and not just a Context.
        context.startActivityForResult(intent,requestCode);
    }

    // 短时间内不能重复打开同一个activity
    public static void startOpenHtmlActivity(Activity context, String url) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // The url is handed to the system as an ACTION_VIEW intent, so whichever installed app
        // handles the scheme opens it, not an in-app screen.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
    //开通vip
    public static  void startOpeningVipActivity(Activity context,boolean isVip){
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent =new Intent(context, OpeningVipActivity.class);
        // The flag travels under the key "isVip", which the receiving screen must read with that
        // exact name.
        intent.putExtra("isVip",isVip);
        context.startActivity(intent);
    }
    //点击图片看大图
    public static  void startImageLookActivity(Context context, int position, List<String> mLists){
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent =new Intent(context, ImageLookActivity.class);
        intent.putExtra("thisNum",position);
        // mLists must really be an ArrayList at run time; any other List implementation makes this
        // cast throw ClassCastException before the activity starts.
        intent.putStringArrayListExtra("dataList", (ArrayList<String>) mLists);
        context.startActivity(intent);
    }
    //跳转到协议页
    public static  void startXieyiActivity(Activity context,String titile,String HtmlContent){
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent =new Intent(context, XieyiActivity.class);
        intent.putExtra("title",titile);
        intent.putExtra("htmlContent",HtmlContent);
        context.startActivity(intent);
    }
    //跳转到资讯详情  readPermission为2时按草稿权限处理
    public static void startInformationDetailsActivity(Context context, String Id,
                                                       int readPermission, UserInfo userInfo) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // Id and readPermission are stored with a leading 1 in the SpLoginInfo. The news-flash
        // path stores 0 and no permission, so the two entry points stay distinguishable in what is
        // saved.
        if (userInfo == null) {

            GlobalTools.getInstance().saveObject(context, "login_key", "login_spname",
                    new SpLoginInfo(1,Id,readPermission));
            context.startActivity(new Intent(context, LoginActivity.class));
        }else{
            //userInfo.getLookDraft()  值为1表示有草稿权限
            if (readPermission==2){  //草稿
                // Only drafts are gated: memberGrade 2 or lookDraft 1 opens the VIP screen. For
                // example, readPermission 2 with memberGrade 1 and lookDraft 0 lands on
                // NoVipInformationDetailsActivity.
                if (userInfo.getMemberGrade()==2 ||userInfo.getLookDraft()==1){
                    Intent intent = new Intent(context, VipInformationDetailsActivity.class);
                    intent.putExtra("id", Id);
                    intent.putExtra("readPermission", readPermission);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, NoVipInformationDetailsActivity.class);
                    intent.putExtra("id", Id);
                    intent.putExtra("readPermission", readPermission);
                    context.startActivity(intent);
                }
            }else{
                // Any readPermission other than 2 opens the VIP screen without looking at the
                // user's grade.
                Intent intent = new Intent(context, VipInformationDetailsActivity.class);
                intent.putExtra("id", Id);
                intent.putExtra("readPermission", readPermission);
                context.startActivity(intent);
            }
        }
    }

    //跳转到电子快讯详情
    public static  void  startNewsFlashDetailsActivity(final Activity context, final String id, UserInfo userInfo ){
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        // Returning here matters: without it the code below would call userInfo.getToken() on
        // null.
        if (userInfo==null){
            GlobalTools.getInstance().saveObject(context, "login_key", "login_spname",
                                                new SpLoginInfo(0,id));
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // The request carries the user's token and the flash id. The screen choice waits for the
        // response because the draft flag comes from the fetched NewsFlashBean.
        HttpParams params =new HttpParams();
        params.put("token", userInfo.getToken());
        params.put("id", id);

        HttpBean httpBean =new HttpBean();
        httpBean.setShowErroMsg(false);
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_MEWS_FLASH_DETAILS);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);

        NetworkRequestUtils.getInstance().startHttpRequest(context,httpBean, NewsFlashDetailsParser.class,
                new MyBaseMvpView<NewsFlashDetailsParser>(){
            @Override
            public void onSuccessShowData(NewsFlashDetailsParser data) {
                super.onSuccessShowData(data);
                // The whole NewsFlashBean is passed to the next screen under "data", so that
                // screen gets the item without fetching it again.
                NewsFlashBean flashDetails =data.getData();
                if (flashDetails.getReadPermission()==2){  //草稿
                    // userInfo is captured from the enclosing method, so it must stay effectively
                    // final. Here too, draft access needs memberGrade 2 or lookDraft 1.
                    if (userInfo.getMemberGrade()==2 ||userInfo.getLookDraft()==1){
                        Intent intent = new Intent(context, NewsFlashDetailsActivity.class);
                        intent.putExtra("data",flashDetails);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, NoVipNewsFlashDetailsActivity.class);
                        intent.putExtra("data",flashDetails);
                        context.startActivity(intent);
                    }
                }else{
                    // Non-draft flashes always go to the full details screen.
                    Intent intent = new Intent(context, NewsFlashDetailsActivity.class);
                    intent.putExtra("data",flashDetails);
                    context.startActivity(intent);
                }

            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
                // Only the failure message "10401" gets extra handling: a toast, then the flash is
                // removed from the user's collection. Any other failure message gets only the base
                // class handling.
                if ((TextUtils.equals(msg,"10401"))){
                    GlobalTools instance = GlobalTools.getInstance();
                    instance.showToast(context,"资源不存在!");
                    // The token here comes from GlobalTools rather than from the userInfo used for
                    // the request.
                    cancelCollect(context,instance.getToken(context),id);
                }
            }
        });
    }
    //取消快讯收藏
    private static void  cancelCollect(final Activity context,String token,String srcId){
        // enshrineType 2 and the flash id as srcId identify which collection entry to remove.
        HttpParams params =new HttpParams();
        params.put("enshrineType", 2);
        params.put("token", token);
        params.put("srcId", srcId);
        HttpBean httpBean =new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.SET_COLL_QX);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(context,httpBean, RetJsonBean.class,
                new MyBaseMvpView<RetJsonBean>(){
                    // Both callbacks only defer to MyBaseMvpView, so this method shows nothing
                    // further and starts no screen.
                    @Override
                    public void onSuccessShowData(RetJsonBean data) {
                        super.onSuccessShowData(data);
                    }

                    @Override
                    public void onfailShow(String msg) {
                        super.onfailShow(msg);
                    }
                });
    }

    //高端用户申请跳转的不同界面
    public static void startIntelligenceStatusActivity(Activity context, int Status, IntellInfoData infoData) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = null;
        // Status selects the screen. Statuses 1, 3 and 4 also pass infoData under "data", while 0
        // and 2 open their screens without it. For example, Status 3 opens ApplyNoPassActivity
        // carrying infoData.
        switch (Status) {
            case 0:
                intent = new Intent(context, ApplyIntelligenceActivity.class);
                break;
            case 1:
                intent = new Intent(context, ApplyShzActivity.class);
                intent.putExtra("data", infoData);
                break;
            case 2:
                intent = new Intent(context, SubmitIntellgenceActivity.class);

                break;
            case 3:
                intent = new Intent(context, ApplyNoPassActivity.class);
                intent.putExtra("data", infoData);
                break;
            case 4:
                intent = new Intent(context, QxqbyActivity.class);
                intent.putExtra("data", infoData);
                break;
        }
        context.startActivity(intent);
    }
}
