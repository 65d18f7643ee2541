/*
 * Fetches one member and reports the result to the view.
 */
package com.dallavan.hospitalch.ui.personage;

import android.content.Context;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.RequestBean.MemberParams;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.model.ResponseBean.Member;

import rx.Subscription;

public class PersonagePresenterImpl extends BasePresenter<PersonageContract.PersonageView> implements PersonageContract.PersonagePresenter {


    public PersonagePresenterImpl(PersonageContract.PersonageView view, Context mContext) {
        super(view, mContext);
    }

    @Override
    public void loadMember(MemberParams params) {
        // Requests the member by the params' acuid and mid and wraps the callback with the base
        // class's subscriber.
        Subscription subscription = apiClient.getMember(params.acuid, params.mid).subscribe(createSubscriber(new ApiCallback<Member>() {
            @Override
            public void onError(HttpExceptionBean httpExceptionBean) {
                super.onError(httpExceptionBean);
                System.out.println(httpExceptionBean.toString());
            }

            @Override
            public void onSuccess(Member bean) {
                // The flag separates a usable member from a server-side refusal; a refusal shows
                // the server's message text instead.
                if (bean.isFlag()) {
                    view.showMember(bean);
                } else {
                    view.showMessage(bean.getMessage());
                }

            }
        }));
        // Adding the subscription to the shared collection keeps it with the presenter's other
        // subscriptions.
        subscriptions.add(subscription);

    }


}
