/*
 * Fetches one page of health-class data for ClassFragment and sends the result back to it. A
 * response whose flag is set is shown as a list; otherwise its message is shown. Every outcome
 * ends with onLoadComplete so the view's indicators stop.
 */
package com.dallavan.hospitalch.ui.classroom;

import android.content.Context;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.RequestBean.ClassHealthParams;
import com.dallavan.hospitalch.model.ResponseBean.ClassHealth;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;

import rx.Subscription;

public class ClassPresenter extends BasePresenter<ClassContract.View>
        implements ClassContract.Presenter {

    public ClassPresenter(ClassContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void requestClassList(ClassHealthParams classParams) {
        Subscription subscribe = apiClient.requestClassHealth(classParams.aid)
                .subscribe(createSubscriber(new ApiCallback<ClassHealth>() {
                    @Override
                    public void onFailure(HttpExceptionBean exceptionBean) {
                        super.onFailure(exceptionBean);
                        System.out.println(exceptionBean.toString());
                        // Without this call the refresh spinner and the load-more footer would
                        // stay active after a network error.
                        view.onLoadComplete();
                    }

                    @Override
                    public void onSuccess(ClassHealth classHealth) {
                        System.out.println(classHealth.toString());
                        if (classHealth.isFlag()) {
                            view.showClassList(classHealth);
                        } else {
                            view.showMessage(classHealth.getMessage());
                        }
                        // Runs after either branch, so a flag-false response also ends the loading
                        // state.
                        view.onLoadComplete();
                    }
                }));
        // Keeps the subscription in the base presenter's collection instead of dropping it.
        subscriptions.add(subscribe);
    }
}
