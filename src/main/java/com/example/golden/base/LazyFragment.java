/*
 * Fragment base that waits to build its real content until the fragment is first visible.
 * onCreateView returns an empty FrameLayout that holds an optional placeholder. onCreateViewLazy
 * runs once per view, either right there when the visible hint is already true or later from
 * setUserVisibleHint, and subclasses swap in content with setContentView. isInit and isStart
 * record whether content exists and whether a start callback is outstanding, so start and stop
 * alternate. onDestroyView resets both flags so a rebuilt view goes through lazy creation again.
 */
package com.example.golden.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment：先显示 getPreviewLayout 的占位布局，第一次对用户可见时才调用
 * onCreateViewLazy 创建真正的内容(子类在里面 setContentView)。
 * 之后可见/不可见时回调 onFragmentStartLazy/onFragmentStopLazy，onResume 时回调 onResumeLazy
 * (都只在内容已创建后)。
 */
public class LazyFragment extends Fragment {

    protected LayoutInflater inflater;
    private FrameLayout layout;
    /**
     * Kept from onCreateView so the deferred onCreateViewLazy call in setUserVisibleHint can pass
     * it on.
     */
    private Bundle savedInstanceState;
    /** 内容是否已创建 */
    private boolean isInit = false;
    /** 当前是否处于可见(start)状态 */
    private boolean isStart = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View preview = getPreviewLayout(inflater, layout);
        if (preview != null) {
            layout.addView(preview);
        }
        // 不在 ViewPager 里的 Fragment 默认可见，直接创建
        if (getUserVisibleHint() && !isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // layout != null means onCreateView has already run; a hint that arrives earlier is
        // handled by the visible check in onCreateView instead.
        if (isVisibleToUser && !isInit && layout != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
            // If the fragment is already resumed, onResume passed while isInit was false and
            // skipped onResumeLazy, so it is called here instead.
            if (isResumed()) {
                onResumeLazy();
            }
        }
        // isStart makes a repeated hint with the same value a no-op, so start and stop never fire
        // twice in a row.
        if (isInit && layout != null) {
            if (isVisibleToUser && !isStart) {
                isStart = true;
                onFragmentStartLazy();
            } else if (!isVisibleToUser && isStart) {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    /**
     * 未创建内容前显示的布局，返回 null 则为空白
     */
    protected View getPreviewLayout(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * 第一次可见时调用，子类在这里 setContentView
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {

    }

    /**
     * 用真正的内容替换占位布局
     */
    protected void setContentView(View view) {
        layout.removeAllViews();
        // A View can have only one parent, and adding one that is still attached elsewhere throws,
        // so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers returning to the foreground while this page is the visible one; hidden pages stay
        // stopped.
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a visible page reports a stop here; a hidden page already stopped when its hint
        // turned false.
        if (isInit && isStart && getUserVisibleHint()) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that after the view is rebuilt, lazy creation runs again on the new layout.
        isInit = false;
        isStart = false;
        layout = null;
    }

    /** 可见时 */
    protected void onFragmentStartLazy() {

    }

    /** 不可见时 */
    protected void onFragmentStopLazy() {

    }

    protected void onResumeLazy() {

    }

    public Context getApplicationContext() {
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }
}
