/*
 * Sends the sign-out and client-unbinding requests through the inherited apiClient and turns each
 * response into a call on the view. Each request is subscribed with a subscriber built by
 * createSubscriber around an ApiCallback. The resulting subscription is added to the inherited
 * subscriptions collection, so the base presenter holds every request this class starts. Success
 * depends on the flag in the response body, not only on the request completing.
 */
package com.dallavan.hospitalch.ui.user;

import android.content.Context;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.RequestBean.SignoutParams;
import com.dallavan.hospitalch.model.RequestBean.UnClientParams;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.model.ResponseBean.Signout;
import com.dallavan.hospitalch.model.ResponseBean.UnClient;

import rx.Subscription;

public class UserPresenterImpl extends BasePresenter<UserContract.View> implements UserContract.UserPresenter{


    public UserPresenterImpl(UserContract.View view, Context mContext) {
        super(view, mContext);
    }

    @Override
    public void signout(SignoutParams params) {
        Subscription subscription = apiClient.signout(
                params.acuid,params.uid)
                .subscribe(createSubscriber(new ApiCallback<Signout>() {
                    @Override
                    public void onSuccess(Signout signout) {
                        System.out.println(signout.toString());
                        // Only a set flag counts as success; otherwise the server's message is
                        // passed to the view as the error text.
                        if(signout.isFlag()){
                            view.onSignoutSuccess();
                        }else {
                            view.showError(signout.getMessage());
                        }

                    }
                    @Override
                    public void onFailure(HttpExceptionBean exceptionBean) {
                        // The base callback's failure handling runs first; here the exception is
                        // only printed, and showError is not called.
                        super.onFailure(exceptionBean);
                        System.out.println(exceptionBean.toString());
                    }
                }));
        // Stored in the inherited collection so the base presenter can reach this request after
        // this method returns.
        subscriptions.add(subscription);
    }

    @Override
    public void unClient(UnClientParams params) {
        // Sends pin, cid and appId, in that order, from the request object.
        Subscription subscription = apiClient.unClient(params.pin,params.cid,params.appId).subscribe(createSubscriber(new ApiCallback<UnClient>() {
            @Override
            public void onSuccess(UnClient unClient) {
                System.out.println(unClient.toString());
                // Unlike signout, a false flag here leads to no call on the view at all.
                if(unClient.isFlag()){
                    view.onUnClientSuccess();
                }

            }

            @Override
            public void onFailure(HttpExceptionBean exceptionBean) {
                super.onFailure(exceptionBean);
                System.out.println(exceptionBean.toString());
            }
        }));
        subscriptions.add(subscription);
    }
}
