package com.example.golden.base;

/**
 * Implements onfailShow and onSuccessShowData with empty bodies.
 */
public class MyBaseMvpView<T> implements IBaseMvpView<T>  {

    @Override
    public void onfailShow(String data) {

    }

    @Override
    public void onSuccessShowData(T data) {

    }
}
