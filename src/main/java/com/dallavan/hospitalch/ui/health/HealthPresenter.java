/*
 * Fetches the banner list and passes it to the view when flag is true, or the server's message
 * when not; HTTP and network failures take ApiCallback's default toast.
 */
package com.dallavan.hospitalch.ui.health;

import android.content.Context;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.ResponseBean.Binner;

import rx.Subscription;

public class HealthPresenter extends BasePresenter<HealthContract.View> implements HealthContract.Presenter {

    public HealthPresenter(HealthContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void requestBanners() {
        Subscription subscription = apiClient.getBinnerList().subscribe(createSubscriber(new ApiCallback<Binner>() {
            @Override
            public void onSuccess(Binner binner) {
                if (binner.isFlag()) {
                    view.showBanners(binner);
                } else {
                    view.showMessage(binner.getMessage());
                }
            }
        }));
        // Kept in subscriptions so unsubscribe from the fragment's onDestroy cancels the request.
        subscriptions.add(subscription);
    }
}
