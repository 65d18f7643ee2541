/*
 * Runs the two member requests for the list screen and turns each response into a view callback.
 * Each request subscribes with a callback built by createSubscriber and is stored in the inherited
 * subscriptions collection. If a response has its flag set, the callback forwards it to
 * showMembers or onDeleteSuccess. Otherwise the server's message goes to showError. Transport
 * failures first go through the base ApiCallback handling and are then printed.
 */
package com.dallavan.hospitalch.ui.memberlist;

import android.content.Context;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.RequestBean.MemberDelReq;
import com.dallavan.hospitalch.model.RequestBean.MemberListParams;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.model.ResponseBean.MemberDelRes;
import com.dallavan.hospitalch.model.ResponseBean.MemberList;

import rx.Subscription;

public class MemberListPresenterImpl extends BasePresenter<MemberListContract.MemberListView> implements MemberListContract.MemberListPresenter {

    public MemberListPresenterImpl(MemberListContract.MemberListView view, Context context) {
        super(view, context);
    }

    @Override
    public void loadMembers(MemberListParams params) {
        // acuid and uid come from the params; the activity sets both to the same stored uid.
        Subscription subscribe = apiClient.getMemberList(params.acuid, params.uid).subscribe(createSubscriber(
                new ApiCallback<MemberList>() {

                    @Override
                    public void onFailure(HttpExceptionBean exceptionBean) {
                        // The inherited failure handling runs before the exception is printed.
                        super.onFailure(exceptionBean);
                        System.out.println(exceptionBean.toString());
                    }

                    @Override
                    public void onSuccess(final MemberList bean) {
                        System.out.println(bean.toString());
                        // A reply can arrive successfully but still be refused by the server. The
                        // flag tells these cases apart.
                        if (bean.isFlag()) {
                            view.showMembers(bean);
                        } else {
                            view.showError(bean.getMessage());
                        }
                    }

                }));
        // Keeping the subscription alongside the presenter's others lets the base presenter track
        // the pending request.
        subscriptions.add(subscribe);
    }

    @Override
    public void deleteMember(MemberDelReq memberDelReq, final int position) {
        Subscription subscribe = apiClient.deleteMember(memberDelReq.acuid, memberDelReq.uid, memberDelReq.mid).subscribe(createSubscriber(
                new ApiCallback<MemberDelRes>() {

                    @Override
                    public void onFailure(HttpExceptionBean exceptionBean) {
                        super.onFailure(exceptionBean);
                        System.out.println(exceptionBean.toString());
                    }

                    @Override
                    public void onSuccess(MemberDelRes bean) {
                        System.out.println(bean.toString());
                        // On a refused delete the view keeps the row, because onDeleteSuccess is
                        // not called.
                        if (bean.isFlag()) {
                            view.onDeleteSuccess(position);
                        } else {
                            view.showError(bean.getMessage());
                        }
                    }

                }));
        subscriptions.add(subscribe);
    }

}
