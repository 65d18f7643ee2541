/*
 * Presenter for the detail screen that only hands its view and context to BasePresenter;
 * unsubscribe is empty because it starts no requests.
 */
package com.dallavan.hospitalch.ui.homeDetail;

import android.content.Context;

import com.dallavan.hospitalch.base.BasePresenter;

public class HomeDetailPresenter extends BasePresenter<HomeDetailContract.HomeDetailViewContract> implements HomeDetailContract.HomeDetailPresenterContract {

    public HomeDetailPresenter(HomeDetailContract.HomeDetailViewContract view, Context context) {
        super(view, context);
    }

    @Override
    public void unsubscribe() {
    }
}
