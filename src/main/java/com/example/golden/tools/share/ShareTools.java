/*
 * Builds share requests for the QQ and WeChat SDKs from the one ShareBean given at construction.
 * The constructor creates and registers the WeChat API handle. Each public method then reads the
 * bean and packs the title, description, link or media into a Bundle for QQ or a WXMediaMessage
 * for WeChat, then hands it to the SDK. The WeChat methods share one thumbnail rule: the bean's
 * bitmap is scaled to a fixed size set in each method, or the app logo is used when the bean has
 * no bitmap. QQ results come back through the inner listener, which logs errors and shows a toast
 * on cancel.
 */
package com.example.golden.tools.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.example.golden.R;
import com.example.golden.tools.Configs;
import com.example.golden.tools.GlobalTools;
import com.example.golden.tools.ImgHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * @function 分享工具类
 */
public class ShareTools {

    /**
     * Shared singleton used for logging, toasts, bitmap encoding, transaction ids and preferences.
     */
    private GlobalTools tools;
    /**
     * QQ SDK handle used by both QQ share methods.
     */
    private Tencent mTencent;
    /**
     * Created and registered in the constructor, so every WeChat method can call sendReq on it at
     * once.
     */
    private IWXAPI mIWXAPI;
    private Activity activity;
    /**
     * Source of every title, text, link and image. It is read again on each share call, not copied
     * at construction.
     */
    private ShareBean mShareBean;
    /**
     * Only the two link-sharing methods keep their message in this field; the other WeChat methods
     * build a local message of the same name.
     */
    private WXMediaMessage msg;


    public ShareTools(Activity activity, ShareBean shareBean) {
        this.mShareBean = shareBean;
        this.activity = activity;
        tools = GlobalTools.getInstance();
        // The third argument turns on the SDK's signature check. registerApp must run before any
        // sendReq.
        mIWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        mIWXAPI.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * @function qq分享url
     */
    public void qqUrlShare() {
        //分享web类型的文件到qq
        Bundle bundle = new Bundle();
        // req_type 1 is the QQ SDK's default image-and-text share, which opens targetUrl when the
        // card is tapped.
        bundle.putInt("req_type", 1);
        bundle.putString("title", mShareBean.getTitle());
        bundle.putString("summary", mShareBean.getContent());
        bundle.putString("targetUrl", mShareBean.getUrl());

        // A remote picture for the card, unlike the local file path used by the image share.
        bundle.putString("imageUrl", mShareBean.getShareImageUrl());
        bundle.putString("appName", "金猪");
        // The result arrives later on a fresh ShareUiListener.
        mTencent.shareToQQ(activity, bundle, new ShareUiListener());
    }

    /**
     * @function qq图片分享
     */
    public void qqImageShare(String imageLocalUrl) {
        //分享本地图片到qq
        Bundle bundle = new Bundle();
        // Type 5 is the QQ pure-image share: only the local file path and the app name are sent,
        // with no title or link.
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", imageLocalUrl);
        bundle.putString("appName", "金猪");
        mTencent.shareToQQ(activity, bundle, new ShareUiListener());
    }

    /**
     * @function 分享小程序
     */
    public void shareWxXiaochengxu() {

        // webpageUrl is the fallback link for WeChat clients that cannot open mini programs;
        // userName and path pick the mini program and its page.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = mShareBean.getWebpageUrl();
        miniProgramObj.miniprogramType = mShareBean.getMiniprogramType();
        miniProgramObj.userName = mShareBean.getUserName();
        miniProgramObj.path = mShareBean.getPath();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = mShareBean.getTitle();
        msg.description = mShareBean.getContent();

        // With no bean bitmap the logo is encoded at its own size; otherwise the bitmap is scaled.
        // If the logo also fails to load, thumbData stays unset.
        Bitmap bmp = mShareBean.getImageBitmap();
        if (bmp == null) {//没有图片时使用默认logo
            bmp = ImgHelper.getBitmapFormResources(activity, R.drawable.logo);
            if (bmp != null) {
                msg.thumbData = tools.bmpToByteArray(bmp, true);
            }
        } else {
            // Scaling ignores the aspect ratio, so a 480x240 image is squashed to 240x240.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 240, 240, true);
            if (bmp != null) {
                bmp.isRecycled();
            }
            msg.thumbData = tools.bmpToByteArray(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction ids come from GlobalTools with a type tag, and the SDK echoes them back in
        // its response.
        req.transaction = tools.buildTransaction("miniProgram");
        req.message = msg;
        // Mini program cards go only to a chat session, never to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mIWXAPI.sendReq(req);
    }

    /**
     * @param scene 类型
     * @param bmp   图片
     * @function 初始化微信分享图片
     */
    public void shareImage(int scene, Bitmap bmp) {
        // The bmp argument becomes the full image that is sent. The parameter is then reused to
        // hold the bean's bitmap, and the thumbnail is built from that.
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        bmp = mShareBean.getImageBitmap();
        if (bmp == null) {//没有图片时使用默认logo
            bmp = ImgHelper.getBitmapFormResources(activity, R.drawable.logo);
            if (bmp != null) {
                msg.thumbData = tools.bmpToByteArray(bmp, true);
            }
        } else {
            // The thumbnail here is 120 by 150, not square like the mini program card.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            if (bmp != null) {
                bmp.isRecycled();
            }
            msg.thumbData = tools.bmpToByteArray(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = tools.buildTransaction("img");
        req.message = msg;
        // Any scene value other than Configs.WX_SHARE_SESSION, including unknown ones, goes to
        // Moments.
        if (scene == Configs.WX_SHARE_SESSION) {//朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {//朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        mIWXAPI.sendReq(req);
    }

    /**
     * @param scene 类型
     * @function 初始化微信分享链接
     */
    public void initWeiXinShareUrl(int scene) {
        // Writes isType=false to the TAG_WX preferences before the request. commit writes
        // synchronously on this thread.
        tools.getSpInstance(activity, "TAG_WX").edit().putBoolean("isType", false).commit();
        // A video sub-bean takes priority. When one is present, the share is a video with its own
        // title and description, and the bean's url, title and content are ignored.
        ShareBean.ShareBeanVideo shareBeanVideo = mShareBean.getmShareBeanVideo();
        if (shareBeanVideo != null) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = shareBeanVideo.getUrl();
            msg = new WXMediaMessage(video);
            msg.title = shareBeanVideo.getTitle();
            msg.description = shareBeanVideo.getDescription();
        } else {
            msg = new WXMediaMessage();
            WXWebpageObject wxh5 = new WXWebpageObject();
            wxh5.webpageUrl = mShareBean.getUrl();
            msg.mediaObject = wxh5;
            msg.title = mShareBean.getTitle();
            msg.description = mShareBean.getContent();
        }
        Bitmap bmp = mShareBean.getImageBitmap();
        if (bmp == null) {//没有图片时使用默认logo
            bmp = ImgHelper.getBitmapFormResources(activity, R.drawable.logo);
            if (bmp != null) {
                msg.thumbData = tools.bmpToByteArray(bmp, true);
            }
        } else {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            if (bmp != null) {
                bmp.isRecycled();
            }
            msg.thumbData = tools.bmpToByteArray(thumbBmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag follows the same video-or-webpage choice made above.
        if (mShareBean.getmShareBeanVideo() != null) {
            req.transaction = tools.buildTransaction("video");
        } else {
            req.transaction = tools.buildTransaction("webpage");
        }
        req.message = msg;
        if (scene == Configs.WX_SHARE_SESSION) {//朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {//朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        mIWXAPI.sendReq(req);
    }

    /**
     * @param scene 类型
     * @function 初始化微信分享链接
     */
    public void initWeiXinWebShare(int scene) {
        // Same as the webpage branch of initWeiXinShareUrl, but with no video check and no
        // preference write.
        WXWebpageObject wxh5 = new WXWebpageObject();
        wxh5.webpageUrl = mShareBean.getUrl();
        msg = new WXMediaMessage(wxh5);
        msg.title = mShareBean.getTitle();
        msg.description = mShareBean.getContent();

        Bitmap bmp = mShareBean.getImageBitmap();
        if (bmp == null) {//没有图片时使用默认logo
            bmp = ImgHelper.getBitmapFormResources(activity, R.drawable.logo);
            if (bmp != null) {
                msg.thumbData = tools.bmpToByteArray(bmp, true);
            }
        } else {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            if (bmp != null) {
                bmp.isRecycled();
            }
            msg.thumbData = tools.bmpToByteArray(thumbBmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = tools.buildTransaction("webpage");
        req.message = msg;
        if (scene == Configs.WX_SHARE_SESSION) {//朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {//朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        mIWXAPI.sendReq(req);
    }

    /**
     * Receives QQ share results: completion is ignored, errors are only logged and a cancel shows
     * a toast.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError e) {
            tools.logD("========分享失败:" + e.errorMessage);
            tools.logD("========分享失败:" + e.errorDetail);
            tools.logD("========分享失败:" + e.toString());
        }

        @Override
        public void onCancel() {
            tools.showToast(activity,"分享取消");
        }
    }

}
