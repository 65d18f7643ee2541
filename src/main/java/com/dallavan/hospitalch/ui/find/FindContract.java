/*
 * Declares the pairing between the password-recovery screen and its presenter. The presenter
 * validates the four inputs, requests a verification code and submits the reset, and it answers
 * through the View callbacks.
 */
package com.dallavan.hospitalch.ui.find;

import android.widget.EditText;

import com.dallavan.hospitalch.base.IPresenter;
import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.model.RequestBean.FindParams;
import com.dallavan.hospitalch.model.RequestBean.YanZengParams;
import com.dallavan.hospitalch.model.ResponseBean.Find;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;

public interface FindContract {

    interface View extends LoadView {

        void onPasswordResetSuccess(Find findBean);

        void onAccessTokenReceived(YanZheng yanZheng);

        void showMessage(String errorMsg);
    }



    interface Presenter extends IPresenter {

        /**
         * Returns true only when every check passes; on failure the implementation shows the
         * reason itself.
         */
        Boolean validateInputs(EditText etPhone, EditText etYanzheng, EditText etPassword,
                               EditText etPasswordagain);

        void submitPasswordReset(FindParams findParams);

        void requestVerifyCode(YanZengParams yanZengParams);
    }
}
