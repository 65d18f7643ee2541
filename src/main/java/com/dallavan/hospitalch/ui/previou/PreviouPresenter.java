/*
 * Requests one set of records for a member id and a record id, and sends the reply to the view. A
 * set flag shows the records, and an unset flag shows the server's message. A failed request goes
 * through the callback's inherited failure handling. Every path ends with onLoadComplete.
 */
package com.dallavan.hospitalch.ui.previou;

import android.content.Context;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.RequestBean.PreviouParams;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.model.ResponseBean.Previou;

import rx.Subscription;

/**
 * Fetches one page of health-care records and hands it to the view.
 */
public class PreviouPresenter extends BasePresenter<PreviouContract.PreviouView> implements PreviouContract.PreviouPresenterApi {
    public PreviouPresenter(PreviouContract.PreviouView view, Context context) {
        super(view, context);
    }

    @Override
    public void requestPrevious(PreviouParams params) {
        // params is read before any request is made, so a null params throws here.
        Subscription subscription = apiClient.getPreviouList(params.mid, params.rid)
                .subscribe(createSubscriber(new ApiCallback<Previou>() {
                    @Override
                    public void onFailure(HttpExceptionBean exceptionBean) {
                        // The inherited handling runs first, then the indicators are stopped,
                        // because a failure never reaches onSuccess.
                        super.onFailure(exceptionBean);
                        view.onLoadComplete();
                    }

                    @Override
                    public void onSuccess(Previou result) {
                        if (result.isFlag()) {
                            view.showPrevious(result);
                        } else {
                            view.showError(result.getMessage());
                        }
                        // This sits outside the if, so it runs for both flag values.
                        view.onLoadComplete();
                    }
                }));
        // The subscription is kept in the inherited subscriptions collection instead of being
        // dropped.
        subscriptions.add(subscription);
    }
}
