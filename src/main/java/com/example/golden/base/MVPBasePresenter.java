/*
 * Holds its view through a weak reference, so the presenter does not keep the view alive. getView
 * returns null once the view is collected, and throws if called before attachView or after
 * detachView.
 */
package com.example.golden.base;

import java.lang.ref.WeakReference;

public abstract class MVPBasePresenter<V> {

    protected WeakReference<V> mViewRef;//view接口类型弱引用


    /**
     * 建立关联
     */
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    protected V getView(){
        return mViewRef.get();
    }


    /**
     * 判断是否关联
     */
    public boolean isViewAttached(){
        return mViewRef != null && mViewRef.get() != null;
    }


    /**
     * 解除关联
     */
    public void detachView(){
        if (mViewRef != null){
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
