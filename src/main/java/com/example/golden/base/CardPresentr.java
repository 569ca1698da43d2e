/*
 * Presenter over NullView that keeps the constructor's view in its own field.
 */
package com.example.golden.base;

public class CardPresentr extends MVPBasePresenter<NullView>
{
    private NullView mvpBaseView;

    public CardPresentr(NullView mvpBaseView)
    {
        this.mvpBaseView = mvpBaseView;
    }
}
