/*
 * Presenter typed to NullView that only stores the view passed to its constructor.
 */
package com.example.golden.base.view;

import com.example.golden.base.MVPBasePresenter;
import com.example.golden.base.NullView;

public class SettlementPresentr extends MVPBasePresenter<NullView> {

    private NullView mvpBaseView;

    public SettlementPresentr(NullView view) {
        mvpBaseView=view;
    }


}
