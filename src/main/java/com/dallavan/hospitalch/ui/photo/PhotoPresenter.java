/*
 * Fetches one page of photo records and passes the outcome to the view. loadPhotos sends the three
 * parameter fields to apiClient.getPhotoList and subscribes with a callback. A reply whose flag is
 * set goes to showPhotos; otherwise its message goes to showError. onLoadComplete follows both,
 * and also follows a failed request. The subscription is added to the inherited subscriptions
 * collection.
 */
package com.dallavan.hospitalch.ui.photo;

import android.content.Context;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.RequestBean.PhotoParams;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.model.ResponseBean.Photo;

import rx.Subscription;

public class PhotoPresenter extends BasePresenter<PhotoContract.View> implements PhotoContract.Presenter {
    public PhotoPresenter(PhotoContract.View v, Context context) {
        super(v, context);
    }

    @Override
    public void loadPhotos(PhotoParams params) {
        // The call returns right away; the view methods run later, from the callback.
        Subscription subscription = apiClient.getPhotoList(params.acuid, params.mid, params.rid)
                .subscribe(createSubscriber(new ApiCallback<Photo>() {
                    @Override
                    public void onError(HttpExceptionBean exception) {
                        // The inherited handling runs first. onLoadComplete then stops the list
                        // indicators, because a failed request never reaches onSuccess.
                        super.onError(exception);
                        System.out.println(exception.toString());
                        view.onLoadComplete();
                    }

                    @Override
                    public void onSuccess(Photo result) {
                        System.out.println(result.toString());
                        // A reply with its flag unset still counts as a success at the transport
                        // level; only its message is shown.
                        if (result.isFlag()) {
                            view.showPhotos(result);
                        } else {
                            view.showError(result.getMessage());
                        }


                        // Runs after either branch, so the indicators stop even when the page was
                        // rejected.
                        view.onLoadComplete();
                    }
                }));
        subscriptions.add(subscription);
    }
}
