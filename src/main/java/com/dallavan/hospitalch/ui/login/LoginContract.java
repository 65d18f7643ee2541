/*
 * Pairs the login screen's view and presenter. The activity calls the presenter to validate input,
 * toggle password visibility, log in and register for push, and the presenter answers through the
 * view methods.
 */
package com.dallavan.hospitalch.ui.login;

import android.widget.EditText;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.base.Presenter;
import com.dallavan.hospitalch.model.RequestBean.GeClientParams;
import com.dallavan.hospitalch.model.RequestBean.LoginParams;
import com.dallavan.hospitalch.model.ResponseBean.GeClient;
import com.dallavan.hospitalch.model.ResponseBean.Login;

public interface LoginContract {

    interface LoginViewContract extends LoadView {

        void showToast(String toastStr);

        void hidePassword();

        void showPassword();

        /**
         * LoginPresenter calls this only after the server returns code 2000.
         */
        void onLoginSuccess(Login login);

        void onGeClientSuccess(GeClient geClient);

    }

    interface LoginPresenterContract extends Presenter {

        void togglePasswordVisibility();

        Boolean validateInput(EditText etPhone, EditText etPassword);

        void login(LoginParams params);

        void requestGeClient(GeClientParams params);

    }
}
