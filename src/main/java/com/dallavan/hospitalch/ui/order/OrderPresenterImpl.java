/*
 * Passes the view and context to BasePresenter; the presenter defines no requests of its own.
 */
package com.dallavan.hospitalch.ui.order;

import android.content.Context;

import com.dallavan.hospitalch.base.BasePresenter;

public class OrderPresenterImpl extends BasePresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {


    public OrderPresenterImpl(OrderContract.OrderView view, Context mContext) {
        super(view, mContext);
    }



}
