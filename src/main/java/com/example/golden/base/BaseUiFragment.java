/*
 * Base fragment that builds a shared screen frame during LazyFragment's lazy creation. The frame
 * holds a title bar, a status-bar-sized state view, a refresh layout, a network-failure view and a
 * body slot for the subclass layout. onCreateViewLazy creates and attaches the presenter, inflates
 * the frame, and inflates the layout from setLayoutResID into the body with ButterKnife bound to
 * it. It then sizes the state view and only after that calls initData and then initView. onDestroy
 * detaches the presenter, cancels OkGo requests tagged with this fragment and releases the
 * ButterKnife bindings.
 */
package com.example.golden.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.golden.R;
import com.example.golden.base.view.NetworkLayout;
import com.example.golden.base.view.TitleBarLayout;
import com.example.golden.tools.GlideManager;
import com.example.golden.tools.GlobalTools;
import com.example.golden.tools.SoftKeyBoardListener;
import com.example.golden.view.ClassThisFooter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class BaseUiFragment<V, T extends MVPBasePresenter<V>> extends LazyFragment
{

    protected GlobalTools tools;

    protected FragmentActivity base;

    protected GlideManager Gm;
    /** 标题 */
    protected TitleBarLayout mTitleBarLayout;

    private Unbinder mUnbinder;
    protected T mPresenter;
    protected View stater;
    /** 中间body布局控件 */
    protected FrameLayout fl_baseFragment_bottom;
    /** 网络失败界面 */

    protected NetworkLayout failnetworkd;
    /** 根布局 */
    protected View view;
    /** 中间body区域放置的view */
    private View mBaseView;

    protected RefreshLayout mRefreshLayout;
    protected ClassThisFooter mClassThisFooter;

    @Override
    protected View getPreviewLayout(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.layempty, container, false);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState)
    {
        super.onCreateViewLazy(savedInstanceState);
        base = getActivity();
        mPresenter = createPresenter();
        // The cast is unchecked, so the subclass must itself implement V for the presenter to
        // treat it as its view.
        mPresenter.attachView((V) this);

        tools = GlobalTools.getInstance();
        Gm = new GlideManager(base);

        view = inflater.inflate(R.layout.flm_ui_base, null);
        fl_baseFragment_bottom = view.findViewById(R.id.fl_baseFragment_store);
        failnetworkd = view.findViewById(R.id.failnetworkd);
        // addChildView sets mBaseView and mUnbinder as side effects. It must therefore run before
        // mClassThisFooter is looked up in mBaseView below.
        fl_baseFragment_bottom.addView(addChildView(fl_baseFragment_bottom, setLayoutResID()));
        mTitleBarLayout = view.findViewById(R.id.tlb_flm_base_titlebar);
        mTitleBarLayout.setLefeShow(false, 0, null);
        stater = view.findViewById(R.id.view_base_flm_state);
        // Sets the state view to exactly the status bar height, so showStateView shows or hides a
        // strip that size.
        int statusBarHeight = GlobalTools.getInstance().getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = stater.getLayoutParams();
        layoutParams.height = statusBarHeight;
        stater.setLayoutParams(layoutParams);
        mClassThisFooter = mBaseView.findViewById(R.id.mClassThisFooter);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        tools.initRefreshLayout(mRefreshLayout, false, false);
        setContentView(view);
        // Both hooks run after every frame field and the ButterKnife bindings are set, with
        // initData first, so either hook may use them.
        initData();
        initView();

    }

    protected void setClassThisFooterBg(int color)
    {

    }

    /**
     * 找控件
     * 
     * @param id
     * @return
     */
    protected <T extends View> T BaseFindView(int id)
    {
        // Searches the whole frame, not just the body, so it also finds the title bar and state
        // views. It only works after onCreateViewLazy has set view.
        return view.findViewById(id);
    }

    /**
     * 子控件
     * 
     * @param fl_baseFragment_store
     * @param layoutResID
     */
    private View addChildView(FrameLayout fl_baseFragment_store, int layoutResID)
    {
        // The body is passed as parent only for layout params, and attachToRoot is false, so the
        // caller adds the view to the FrameLayout itself.
        mBaseView = LayoutInflater.from(base).inflate(layoutResID, fl_baseFragment_store, false);
        // ButterKnife binds the fragment's annotated fields against the subclass layout only, so
        // views in the surrounding frame cannot be bound this way.
        mUnbinder = ButterKnife.bind(this, mBaseView);
        return mBaseView;
    }

    /*******************  内部方法   *************************/

    /**
     * 隐藏titleBarLayout
     */
    protected void hideFlmTitleBarLayout()
    {
        mTitleBarLayout.setVisibility(View.GONE);
    }

    /**
     * 设置沉浸模式
     */
    protected void setFullScreen()
    {
        hideFlmTitleBarLayout();
        // The translucent-status flag is added to the activity's window, so it affects every
        // fragment shown in that activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 只支持4.4以上
     */
    protected void showStateView(boolean isShow)
    {
        // Below KitKat the state view's visibility is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (isShow)
                stater.setVisibility(View.VISIBLE);
            else
                stater.setVisibility(View.GONE);
        }
    }

    protected void setStateColor(int color)
    {
        stater.setBackgroundColor(color);
    }

    /*******************  抽象方法   *************************/

    protected abstract void initData();

    protected abstract void initView();

    protected abstract T createPresenter();

    protected abstract int setLayoutResID();

    /**
     * 简单监听软键盘高度
     * 
     * @param mAllLaout
     */
    protected void onSoftKeyBoardListener(View mAllLaout)
    {
        SoftKeyBoardListener.setListener(base, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
        {
            @Override
            public void keyBoardShow(int height)
            {

            }

            @Override
            public void keyBoardHide(int height)
            {

            }
        }, mAllLaout, true);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Detaches only when a presenter exists and still reports an attached view. It stays null
        // if onCreateViewLazy never ran.
        if (mPresenter != null && mPresenter.isViewAttached())
        {
            mPresenter.detachView();
        }
        // Cancels every OkGo request that was tagged with this fragment instance.
        OkGo.getInstance().cancelTag(this);
        // mUnbinder stays null when addChildView never ran, so the check skips unbinding in that
        // case.
        if (mUnbinder != null)
        {
            mUnbinder.unbind();
        }
    }

}
