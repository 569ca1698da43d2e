/*
 * Application subclass that sets up the OkGo HTTP client and Fresco when the process starts, and
 * keeps a list of open activities. The static accessor exposes the single instance. Activities
 * register through addActivity, which also drops entries that are already finishing.
 * exitAppExceptMain later finishes every registered activity that is not a MainActivity and
 * removes it from the list, so only main screens stay registered.
 */
package com.example.golden;

import android.app.Activity;
import android.app.Application;

import com.example.golden.ui.activity.MainActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化网络请求(OkGo)和图片加载(Fresco)，并管理打开过的 Activity。
 */
public class GoldenPigApp extends Application {

    /**
     * Set in onCreate, so getAppInstance returns null if it is called before the application's
     * onCreate has run.
     */
    private static GoldenPigApp instance;

    /**
     * MVPBaseActivity 在 onCreate 里把每个页面加进来，exitAppExceptMain 用它关闭页面。
     */
    private final List<Activity> activityList = new ArrayList<>();

    public static GoldenPigApp getAppInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 网络请求
        OkGo.getInstance().init(this);
        // Fresco(SimpleDraweeView)，不用 native 代码
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config);
    }

    /**
     * 添加Activity到栈管理
     */
    public void addActivity(Activity activity) {
        // 已经关闭的页面不再保留
        for (Activity old : new ArrayList<>(activityList)) {
            if (old.isFinishing()) {
                activityList.remove(old);
            }
        }
        // Finishing entries are pruned first so closed pages don't pile up in the list; the
        // contains check keeps an activity that is added again from being listed twice.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭除主页面外的所有页面(登录、绑定手机等流程结束后回到主页)
     */
    public void exitAppExceptMain() {
        // Loops over a copy because entries are removed inside the loop; MainActivity instances
        // are skipped and stay registered.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity instanceof MainActivity) {
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
            activityList.remove(activity);
        }
    }
}
