/*
 * Base activity for MVP screens. onCreate asks the subclass for its presenter, attaches this
 * activity as the presenter's view and registers the activity with the app's activity stack. It
 * then builds the shared activity_base shell (title bar, refresh layout, status-bar spacer) and
 * puts the subclass layout from setLayoutResId into its FrameLayout. initData then runs before
 * initView. onDestroy undoes this: it detaches the presenter, cancels OkGo requests tagged with
 * this activity, unbinds ButterKnife and clears the handler. Helpers cover permission requests,
 * full-screen status bar styling and the title bar.
 */
package com.example.golden.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.golden.GoldenPigApp;
import com.example.golden.R;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.base.view.TitleBarLayout;
import com.example.golden.tools.GlideManager;
import com.example.golden.tools.GlobalTools;
import com.example.golden.tools.HandlerTools;
import com.example.golden.tools.SoftKeyBoardListener;
import com.example.golden.tools.XZQLog;
import com.example.golden.view.ClassThisFooter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * The activity is passed to the presenter through an unchecked cast to V, so each subclass must
 * itself implement V.
 */
public abstract class MVPBaseActivity <V,T extends MVPBasePresenter<V>> extends AppCompatActivity implements HandlerTools.OnReceiveMessageListener{
    // 系统类
    protected MVPBaseActivity base;
    protected GlobalTools tools;
    protected HandlerTools.HandlerHolder baseHandler;
    private Unbinder mUnbinder;
    private View mBaseView;
    protected GlideManager Gm;
    // 组件列表
    protected TitleBarLayout mTitleBarLayout;
    protected RefreshLayout mRefreshLayout;
    private ClassThisFooter mClassThisFooter;
    protected NetworkLayout failnetworkd;
    protected View viewStatus;
    //回调接口
    private OnBaseLifeCallBack mOnBaseLifeCallBack;
    //mvp
    protected T mPresenter;
    private boolean isQuanxian=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XZQLog.debug("OpenActivity",getClass().getSimpleName());
        Gm=new GlideManager(this);
        base = this;
        tools = GlobalTools.getInstance();
        // The presenter is created and attached before any layout exists, so createPresenter
        // cannot use views; it is ready by the time initData and initView run.
        mPresenter =createPresenter();
        mPresenter.attachView((V) this);
        GoldenPigApp.getAppInstance().addActivity(this);//添加到Activity栈管理
        initAll();
    }

    private void initAll(){
        View view = LayoutInflater.from(base).inflate(R.layout.activity_base, null,false);
        // Child views are looked up on the inflated tree before setContentView, so they are
        // already set when initData and initView run.
        initChildView(view);
        setContentView(view);
        // The handler is created before initData and initView so subclasses can post to it from
        // either.
        baseHandler = new HandlerTools.HandlerHolder(base);
        initData();
        initView();
    }

    private void initChildView(View parent){
        mTitleBarLayout=parent.findViewById(R.id.tlb_base_titlebar);
        failnetworkd=parent.findViewById(R.id.failnetworkd);
        mTitleBarLayout.setmOnLefeListener(new TitleBarLayout.OnLefeListener() {
            @Override
            public void onLefeLinstener() {
                finish();
            }
        });
        FrameLayout mFrameLayout = parent.findViewById(R.id.fl_base_jump_bottom);
        // ButterKnife binds against the subclass layout only, so bound fields must live in that
        // layout and not in the shared shell.
        View view = addChildView(mFrameLayout, setLayoutResId());
        mFrameLayout.addView(view);
        mRefreshLayout=parent.findViewById(R.id.refreshLayout);
        mClassThisFooter=parent.findViewById(R.id.mClassThisFooter);
        viewStatus=parent.findViewById(R.id.viewStatus);
        // Sizes the viewStatus spacer to the status-bar height reported by tools.
        ViewGroup.LayoutParams params= viewStatus.getLayoutParams();
        params.height=tools.getStatusBarHeight(base);
        viewStatus.setLayoutParams(params);
        tools.initRefreshLayout(mRefreshLayout,false,false);
    }

    //设置adapter 加载的背景色
    protected void setClassThisFooterBg(int color){
        mClassThisFooter.setPrimaryColorId(color);
    }

    private View addChildView(ViewGroup parent, int layout) {
        mBaseView = LayoutInflater.from(base).inflate(layout, parent, false);
        mUnbinder = ButterKnife.bind(this, mBaseView);
        return mBaseView;
    }

    protected abstract int setLayoutResId();

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Collects only the listed permissions not yet granted and asks for them in one request with
     * code 123, which the result callback receives. When all are granted, no request is made.
     */
    protected void requestMissingPermissions(String data) {
        //动态申请这几个权限
        String[] requestPermission = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE};
        ArrayList<String> permissions = new ArrayList<>();
        for (String permission : requestPermission) {
            if (ContextCompat.checkSelfPermission(base, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
                isQuanxian = false;
            }
        }
        // The array is sized to the list so toArray fills it instead of allocating another.
        String[] permissionRequest = new String[permissions.size()];
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(base, permissions.toArray(permissionRequest), 123);
        }
    }

    /**
     * Registers empty show and hide callbacks and passes view and flag on to SoftKeyBoardListener.
     */
    protected void onSoftKeyBoardListener(View view,boolean flag) {
        SoftKeyBoardListener.setListener(base, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            public void keyBoardShow(int height) {

            }
            public void keyBoardHide(int height) {

            }
        },view,flag);
    }

    protected void setFullScreen(){
        //设置沉浸式状态栏(全屏)
        Window window = getWindow();
        // These flags let the content lay out behind the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setStatusBarColor and setNavigationBarColor exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //状态栏和导航栏设为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    //沉浸式状态栏深色字体
    protected void setStatusTextColor(){
        // This replaces all visibility flags, so the LAYOUT_STABLE flag set by setFullScreen is
        // dropped; the light-status-bar flag only takes effect from API 23.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Showing the spacer also switches the status bar to dark text.
     */
    protected void showStatusView(boolean isTrue){
        if(isTrue){
            setStatusTextColor();
            viewStatus.setVisibility(View.VISIBLE);
        }else {
            viewStatus.setVisibility(View.GONE);
        }
    }


    @Override
    public void handlerMessage(Message msg) {

    }

    protected <T extends View> T BaseFindView(int id) {
        return findViewById(id);
    }

    protected void hideFlmTitleBarLayout(){
        mTitleBarLayout.setVisibility(View.GONE);
    }

    /**
     * isColor shows the status spacer with dark status text; showRight is passed to the title bar
     * with the back arrow icon.
     */
    protected void showTitleBarLayout(boolean isColor,String title,String showRight){
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.setLefeShow(true, R.drawable.zjiantou, showRight);
        mTitleBarLayout.setTitle(title);
        if(isColor)
        {
            showStatusView(isColor);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public interface OnBaseLifeCallBack{
        void OnlifeCallBack();
        void OnRightCallBack();
    }

    public void setmOnBaseCallBack(OnBaseLifeCallBack mOnBaseLifeCallBack){
        this.mOnBaseLifeCallBack=mOnBaseLifeCallBack;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The weak reference may already be cleared, so the presenter is detached only while still
        // attached.
        if (mPresenter.isViewAttached()){
            mPresenter.detachView();
        }
        // 清空取消okcleint所有请求
        OkGo.getInstance().cancelTag(this);
        if(mUnbinder!=null) mUnbinder.unbind();
        // A null token removes every pending callback and message on the handler.
        if(baseHandler!=null) baseHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 返回是否是故障机型
     */
    protected boolean isStrangePhone() {
        // Matches Build.DEVICE ignoring case against a fixed list; two of the entries also require
        // a matching Build.MANUFACTURER.
        return "mx5".equalsIgnoreCase(android.os.Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE) || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE) ||
                "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE) || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)) ||
                ("m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER));
    }
}
