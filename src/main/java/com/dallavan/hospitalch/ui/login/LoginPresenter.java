/*
 * Carries out the login screen's logic: it tracks whether the password is masked, checks the two
 * input fields, and sends login and push registration requests through the inherited apiClient.
 * Each request's subscription is added to the inherited subscriptions, and its callback forwards
 * the reply to the view. Results reach the view through showToast and the success callbacks, while
 * input errors go straight to ToastUtil.
 */
package com.dallavan.hospitalch.ui.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.RequestBean.GeClientParams;
import com.dallavan.hospitalch.model.RequestBean.LoginParams;
import com.dallavan.hospitalch.model.ResponseBean.GeClient;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.model.ResponseBean.Login;
import com.dallavan.hospitalch.util.AppUtil;
import com.dallavan.hospitalch.util.ToastUtil;

import rx.Subscription;

public class LoginPresenter extends BasePresenter<LoginContract.LoginViewContract> implements LoginContract.LoginPresenterContract {

    /**
     * Starts true to match the masked field set up by LoginActivity. Each toggle inverts it before
     * choosing the view call, so the first tap shows the password.
     */
    boolean passwordHidden = true;

    public LoginPresenter(LoginContract.LoginViewContract view, Context context) {
        super(view, context);
    }
    @Override
    public void togglePasswordVisibility() {
        passwordHidden = !passwordHidden;
        if (passwordHidden) {
            view.hidePassword();
        }else{
            view.showPassword();
        }
    }

    @Override
    public Boolean validateInput(EditText etPhone, EditText etPassword) {
        Boolean avaliable = true;
        // The phone must be non-empty after trimming and pass AppUtil.isPhoneFormat; only then is
        // the password checked, so at most one toast appears. Example: a phone of "   " shows the
        // phone message and returns false without looking at the password.
        if ((!TextUtils.isEmpty(etPhone
                .getText()
                .toString()
                .trim())) && AppUtil.isPhoneFormat(etPhone
                .getText()
                .toString()
                .trim())) {

            // A password of only spaces counts as empty here, though LoginActivity sends the
            // untrimmed text.
            if (TextUtils.isEmpty(etPassword
                    .getText()
                    .toString()
                    .trim())) {
                ToastUtil.showToast("密码不能为空");
                avaliable = false;
            }

        }else{
            ToastUtil.showToast("请输入正确的手机号码");
            avaliable = false;
        }
        return avaliable;
    }

    @Override
    public void login(LoginParams params) {
        Subscription subscription = apiClient
                .login(params.pin, params.pwd)

                .subscribe(createSubscriber(new ApiCallback<Login>() {

                    @Override
                    public void onFailure(HttpExceptionBean bean) {
                        super.onFailure(bean);
                        System.out.println(bean.toString());
                    }

                    @Override
                    public void onSuccess(Login login) {
                        System.out.println(login.toString());
                        // Only code 2000 counts as success; any other code shows the server's
                        // message as a toast.
                        if (login.getCode() == 2000) {
                            view.onLoginSuccess(login);
                        } else {
                            view.showToast(login
                                    .getMessage());
                        }
                    }
                }));
        subscriptions.add(subscription);
    }

    @Override
    public void requestGeClient(GeClientParams params) {
        Subscription subscription = apiClient
                .requestGeClient(params.pin, params.cid, params.appId)

                .subscribe(createSubscriber(new ApiCallback<GeClient>() {

                    @Override
                    public void onFailure(HttpExceptionBean bean) {
                        super.onFailure(bean);
                        System.out.println(bean.toString());
                    }

                    @Override
                    public void onSuccess(GeClient geClient) {
                        System.out.println(geClient.toString());
                        // For push registration the flag, not a code, marks success; a false flag
                        // shows the server's message.
                        if (geClient.isFlag()) {
                            view.onGeClientSuccess(geClient);
                        } else {
                            view.showToast(geClient
                                    .getMessage());
                        }
                    }
                }));
        subscriptions.add(subscription);
    }
}
