/*
 * Pairs a presenter that sends sign-out and client-unbinding requests with a view, extending
 * LoadView, that receives success callbacks or an error message string.
 */
package com.dallavan.hospitalch.ui.user;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.base.Presenter;
import com.dallavan.hospitalch.model.RequestBean.SignoutParams;
import com.dallavan.hospitalch.model.RequestBean.UnClientParams;

public interface UserContract {
    interface UserPresenter extends Presenter {

        void signout(SignoutParams params);
        void unClient(UnClientParams params);
    }

    interface View extends LoadView {
        void onSignoutSuccess();
        void onUnClientSuccess();
        void showError(String error);
    }
}
