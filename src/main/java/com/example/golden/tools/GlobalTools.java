/*
 * Lazily created singleton that bundles UI and data helpers used across screens. showProgress and
 * hideProgress share the single mProgressDialog, so opening a new loading dialog always closes the
 * previous one first. saveObject and readObject are a pair that stores Java-serialized objects as
 * Base64 text in SharedPreferences, and getUserinfo and getToken read the login entry back through
 * them. The other helpers keep no state. They cover paging into a BaseUiAdapter with a
 * RefreshLayout, Glide loading driven by a GlideBean, view-to-bitmap export, a background download
 * of the start-page image, HTML stripping and date formatting.
 */
package com.example.golden.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.interfaces.LoadImagePathIble;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 全局工具类(单例)：提示、日志、本地保存、用户信息、图片加载、列表分页、时间和字符串处理等。
 */
public class GlobalTools {

    private static final String TAG = "GoldenPig";

    private static GlobalTools instance;

    /** 请求时显示的加载框 */
    private Dialog mProgressDialog;

    private GlobalTools() {
    }

    /**
     * synchronized so concurrent first calls can't create two instances; every later call still
     * takes the lock.
     */
    public static synchronized GlobalTools getInstance() {
        if (instance == null) {
            instance = new GlobalTools();
        }
        return instance;
    }

    /*******************  提示和日志  *************************/

    public void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public void showToast(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // 只接受 Toast 的两种时长，其它值按短时显示
        int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // Using the application context means a toast shown while an Activity finishes does not
        // refer to that Activity.
        Toast.makeText(context.getApplicationContext(), msg, length).show();
    }

    public void logD(String msg) {
        // String.valueOf turns a null message into the text null before logging.
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * 显示加载框，已有的先关掉
     */
    public void showProgress(Activity activity) {
        // A dialog can't be shown on a window that is going away, so this returns early and leaves
        // mProgressDialog as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only one dialog is tracked; without this, the previous dialog would stay on screen with
        // no reference left to dismiss it.
        hideProgress();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20dp of padding, which is 40px at a display density of 2.
        int padding = dp2px(20, activity);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, dp2px(8, activity), 0, 0);
        layout.addView(textView);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Back cancels the dialog but a tap outside does not; after cancelling, mProgressDialog
        // still points to the dismissed dialog until hideProgress clears it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background means only the translucent black layout is visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        mProgressDialog = dialog;
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (RuntimeException e) {
                // 所在页面已经关闭
                logD("hideProgress: " + e.getMessage());
            }
            // Cleared even if dismiss threw, so later calls don't touch the dead dialog again.
            mProgressDialog = null;
        }
    }

    /*******************  本地保存  *************************/

    public SharedPreferences getSpInstance(Context context, String name) {
        // Each name is a separate preferences file that only this app can read.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 把对象序列化后存进 SharedPreferences(spName) 的 key 下，obj 为 null 时删除
     */
    public void saveObject(Context context, String key, String spName, Object obj) {
        SharedPreferences.Editor editor = getSpInstance(context, spName).edit();
        if (obj == null) {
            // commit writes synchronously on the calling thread and returns only after the change
            // is stored.
            editor.remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // obj and every object it references must be Serializable; otherwise writeObject
            // throws NotSerializableException, an IOException, which is logged and nothing is
            // stored.
            oos.writeObject(obj);
            oos.close();
            // NO_WRAP keeps the Base64 text on one line, and readObject decodes with the same
            // flag.
            editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (IOException e) {
            logD("saveObject " + key + " 失败：" + e);
        }
    }

    /**
     * 读出 saveObject 保存的对象，没有或读不出时返回 null
     */
    public Object readObject(Context context, String key, String spName) {
        String value = getSpInstance(context, spName).getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // IllegalArgumentException covers stored text that is not valid Base64, and a class
            // that changed incompatibly since saving fails as an IOException; both cases give
            // null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            logD("readObject " + key + " 失败：" + e);
            return null;
        }
    }

    /**
     * 当前登录用户，未登录为 null
     */
    public UserInfo getUserinfo(Context context) {
        // Anything under the login key that is not a UserInfo, including nothing at all, counts as
        // not logged in.
        Object obj = readObject(context, "savaLoginKey", "savaLoginSpname");
        if (obj instanceof UserInfo) {
            return (UserInfo) obj;
        }
        return null;
    }

    /**
     * 当前登录用户的 token，未登录为空字符串
     */
    public String getToken(Context context) {
        // Deserializes the stored user on every call, so the token reflects the latest saveObject.
        UserInfo userInfo = getUserinfo(context);
        if (userInfo == null || userInfo.getToken() == null) {
            return "";
        }
        return userInfo.getToken();
    }

    /*******************  屏幕和控件  *************************/

    public int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; if it is missing, the
        // result falls back to 24dp, which is 72px at density 3.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return dp2px(24, context);
    }

    public int getPhoneWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getPhoneHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public int dp2px(float dpValue, Context context) {
        // applyDimension multiplies by the display density and the cast truncates, so 10.5dp at
        // density 1.5 is 15.75 and is returned as 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public int Dp2Px(Context context, float dp) {
        // Same conversion with the arguments in the other order.
        return dp2px(dp, context);
    }

    /**
     * 弹出软键盘(进入搜索页直接输入)
     */
    public void showNavKey(Activity activity) {
        // Asks for the keyboard to be shown every time this window gains input focus, not just
        // once.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 复制到剪贴板
     */
    public void requestCopy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The success toast appears only when the clipboard service was available.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            showToast(context, "复制成功");
        }
    }

    /*******************  刷新和分页  *************************/

    /**
     * 设置下拉刷新、上拉加载是否可用
     */
    public void initRefreshLayout(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableRefresh(isRefresh);
        refreshLayout.setEnableLoadMore(isLoadMore);
    }

    /**
     * 一页数据到达：第一页替换列表，之后的页追加；收起刷新/加载动画。
     * 返回条数不足 pageSize 说明没有下一页，关掉上拉加载；第一页为空时 networkLayout 显示空页面。
     */
    public <T> void initLoadRefreshData(int page, int pageSize, List<T> list, BaseUiAdapter<T> adapter,
                                        RefreshLayout refreshLayout, NetworkLayout networkLayout) {
        // A null page counts as zero items.
        int size = list == null ? 0 : list.size();
        // Pages start at 1, and any value of 1 or less is also treated as a first page that
        // replaces the list.
        if (page <= 1) {
            adapter.setList(list);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            if (networkLayout != null) {
                if (size == 0) {
                    networkLayout.setNoDataMsg("暂无数据");
                    networkLayout.setEmtyLayout();
                } else {
                    networkLayout.setHasGetMsgVisible();
                }
            }
        } else {
            // Later pages append through the adapter's addList and leave networkLayout as it was.
            adapter.addList(list);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        if (refreshLayout != null) {
            // With pageSize 10, a page of 10 items leaves load-more on; 7 items turns it off and
            // marks no more data, and so does 0 items with pageSize 0.
            boolean hasMore = size >= pageSize && size > 0;
            refreshLayout.setEnableLoadMore(hasMore);
            refreshLayout.setNoMoreData(!hasMore);
        }
    }

    /*******************  验证码和版本  *************************/

    /**
     * 获取验证码的 60 秒倒计时(调用者 start)，期间按钮不可点
     */
    public CountDownTimer getCountDownTimer(Context context, final TextView textView) {
        // 60000 ms in total, ticking every 1000 ms; the remaining time is divided by 1000 and
        // truncated, so 59999 ms shows as 59s.
        return new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setEnabled(false);
                textView.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("获取验证码");
            }
        };
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public boolean isChinaPhoneLegal(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // 13900000000 matches; 12900000000 fails on the second digit, and a 10-digit number fails
        // on length.
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package; flags 0 asks for no extra details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 手机上是否装了某个应用
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // The outcome depends only on whether the lookup throws NameNotFoundException; the
            // returned info is discarded.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /*******************  图片  *************************/

    /**
     * 按 GlideBean 加载图片：尺寸、占位图、错误图、缩放方式、变换、磁盘缓存策略
     */
    public void loadUrlImage(Context context, GlideBean bean) {
        if (context == null || bean == null || bean.getImageView() == null) {
            return;
        }
        // Glide.with throws on a destroyed Activity, so requests for a closed page are dropped.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // override applies only when both sides are positive; a width on its own is ignored.
        if (bean.getWidth() > 0 && bean.getHeigh() > 0) {
            options = options.override(bean.getWidth(), bean.getHeigh());
        }
        // Resource id 0 is never a valid resource, so 0 means no placeholder or error image.
        if (bean.getPlaceholderImage() != 0) {
            options = options.placeholder(bean.getPlaceholderImage());
        }
        if (bean.getErrorImage() != 0) {
            options = options.error(bean.getErrorImage());
        }
        // Only the three Configs constants set a scale mode; any other value leaves Glide's
        // default handling for the ImageView.
        switch (bean.getLoadImageType()) {
            case Configs.FIT_CENTER:
                options = options.fitCenter();
                break;
            case Configs.CENTER_CROP:
                options = options.centerCrop();
                break;
            case Configs.CIRCLE_CROP:
                options = options.circleCrop();
                break;
            default:
                break;
        }
        if (bean.getTransformation() != null) {
            options = options.transform(bean.getTransformation());
        }
        if (bean.getDiskCacheStrategy() != null) {
            options = options.diskCacheStrategy(bean.getDiskCacheStrategy());
        }
        Glide.with(context).load(bean.getUrl()).apply(options).into(bean.getImageView());
    }

    /**
     * 把控件当前的样子画成图片(分享图)
     */
    public Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // A view that has not been laid out, with width or height 0, is measured without limits
        // and laid out at its wanted size; at least 1x1, because createBitmap rejects zero sizes.
        if (w <= 0 || h <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = Math.max(1, view.getMeasuredWidth());
            h = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // A white base makes transparent areas of the view come out white in the image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bmp;
    }

    /**
     * 有存储权限时把控件保存成图片放进相册，回调文件路径；没有权限先申请
     */
    public void setBitmapFromViewPermissions(Activity activity, View view, LoadImagePathIble loadImagePathIble) {
        // Without write permission this requests it with code 123 and returns; the save itself is
        // not retried here, so the caller must call again once permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            showToast(activity, "请允许存储权限后再保存图片");
            return;
        }
        Bitmap bitmap = loadBitmapFromView(view);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp in the name keeps successive saves from overwriting each
        // other.
        File file = new File(dir, "jinzhu_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality setting; JPEG compression still loses some detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            showToast(activity, "保存失败");
            return;
        }
        // 通知相册刷新
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        showToast(activity, "图片已保存到相册");
        if (loadImagePathIble != null) {
            loadImagePathIble.onLoadImageCallBck(file.getAbsolutePath());
        }
    }

    /**
     * PNG is lossless and ignores the quality argument; with needRecycle the caller must not use
     * the bitmap afterwards.
     */
    public byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 二维码(中间不带 logo 时 logo 传 null)
     */
    public Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        return CodeCreator.createQRCode(content, width, height, logo);
    }

    /**
     * 后台下载启动页图片，存到外部存储根目录的 startPage.jpg(欢迎页读取)
     */
    public void download(final Activity activity, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Runs on a separate thread because network I/O is not allowed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(Environment.getExternalStorageDirectory() + "/startPage.jpg");
                // Writes to a .tmp file and renames it only after a full download, so a reader
                // never sees a half-written startPage.jpg.
                File temp = new File(target.getAbsolutePath() + ".tmp");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // 15-second connect and read timeouts stop a stalled server from holding the
                    // thread indefinitely.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // Any status other than 200 is logged, and the existing startPage.jpg is left
                    // as it was.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        logD("启动页下载失败：" + conn.getResponseCode());
                        return;
                    }
                    // This inner try closes both streams before the rename, so the temp file is
                    // complete when it is moved.
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    if (!temp.renameTo(target)) {
                        logD("启动页保存失败");
                    }
                } catch (IOException | RuntimeException e) {
                    logD("启动页下载失败：" + e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // Runs in every case; after a successful rename the temp path no longer exists
                    // and delete just returns false, otherwise it removes the partial file.
                    temp.delete();
                }
            }
        }).start();
    }

    /**
     * 读 assets 里的文本文件
     */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // Collects every byte before decoding, so multi-byte UTF-8 characters split across buffer
        // reads stay intact.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            sb.append(bos.toString("UTF-8"));
        } catch (IOException e) {
            logD("读取 " + fileName + " 失败：" + e);
        }
        // If the asset can't be opened or read, nothing was appended and the builder is returned
        // empty.
        return sb.toString();
    }

    /*******************  字符串  *************************/

    public String stringJoin(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        // TextUtils.join appends each element as text, so a null element shows up as null.
        return TextUtils.join(separator, list);
    }

    public String buildTransaction(String type) {
        // For example, type "img" at time 1000 gives "img1000"; a null type gives just the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 去掉全部 html 标签和空白实体，只留文字
     */
    public String delHTMLStr(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // Script and style blocks are removed first together with their contents; (?is) makes the
        // match case-insensitive and lets . cross newlines, and the lazy .*? stops at the first
        // closing tag.
        String s = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
        s = s.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
        // Every remaining tag is then removed while its inner text is kept, so <b>Hi</b> gives Hi.
        s = s.replaceAll("<[^>]+>", "");
        // Only &nbsp; is decoded; other entities such as &amp; stay as written.
        s = s.replace("&nbsp;", " ");
        return s.trim();
    }

    /**
     * 去掉 p 标签(段落不再另起一行)，其它标签保留
     */
    public String delHTML2P(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // (?i) also catches upper-case tags, and attributes are matched too, so <p
        // class="a">Hi</p> becomes Hi.
        return htmlStr.replaceAll("(?i)</?p[^>]*>", "").trim();
    }

    /**
     * 去掉 style 块和标签上的 style 属性
     */
    public String delStyStr(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        String s = htmlStr.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
        // Removes style attributes with single- or double-quoted values along with the whitespace
        // before them, so <div style="x">A</div> becomes <div>A</div>.
        s = s.replaceAll("(?i)\\s*style\\s*=\\s*(\"[^\"]*\"|'[^']*')", "");
        return s;
    }

    /*******************  时间  *************************/

    /**
     * 毫秒时间 → yyyy-MM-dd HH:mm:ss
     */
    public String dataTime(long time) {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe; the
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm:ss(或 yyyy-MM-dd)→ Date，解析不了为当前时间
     */
    public Date strToDate(String str) {
        if (!TextUtils.isEmpty(str)) {
            // The longest pattern goes first because parse accepts a matching prefix and ignores
            // the rest; trying yyyy-MM-dd first would succeed on a full date-time string and lose
            // the time.
            String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
            for (String pattern : patterns) {
                try {
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
                } catch (ParseException ignored) {
                    // 试下一种格式
                }
            }
        }
        // Reached for empty or null input and when no pattern fits, so callers can't tell a bad
        // string from the current moment.
        return new Date();
    }

    /**
     * 日期字符串是星期几
     */
    public String Week(String time) {
        Calendar c = Calendar.getInstance();
        c.setTime(strToDate(time));
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weeks
        // directly.
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 两个时间相差多久，显示成 刚刚 / x分钟前 / x小时前 / x天前，超过 30 天显示日期
     */
    public String dateDiff(long nowTime, long time) {
        // A time in the future gives a negative diff, which lands in the first branch.
        long diff = nowTime - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        // Each unit is floor-divided from the one before, so a diff of 125 minutes gives 2 hours.
        long minutes = diff / (60 * 1000L);
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        // Exactly 30 days still shows as days; from 31 days on, the date is shown instead.
        if (days <= 30) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
