/*
 * Presenter over NullView that keeps the constructor's view in its own field.
 */
package com.example.golden.base;

public class AAAPresentr extends MVPBasePresenter<NullView>
{
    private NullView mvpBaseView;

    public AAAPresentr(NullView mvpBaseView)
    {
        this.mvpBaseView = mvpBaseView;
    }
}
