/*
 * Implements the password-recovery logic for FindActivity: local input validation plus two network
 * calls, one for the verification code and one for the reset. Each call subscribes through
 * createSubscriber from the base presenter and stores the subscription in subscriptions. A
 * response with its flag set goes to the matching View callback; otherwise its message is shown.
 * Network failures get only the base callback's handling and a console print.
 */
package com.dallavan.hospitalch.ui.find;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.RequestBean.FindParams;
import com.dallavan.hospitalch.model.RequestBean.YanZengParams;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;
import com.dallavan.hospitalch.util.AppUtil;
import com.dallavan.hospitalch.util.ToastUtil;

import rx.Subscription;

public class FindPresenter extends BasePresenter<FindContract.View>
        implements FindContract.Presenter {

    public FindPresenter(FindContract.View view, Context context) {
        super(view, context);
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure, showing that check's toast.
     * The order is: phone empty, phone format, code empty, password empty, password rule via
     * isValidUsername, repeat empty, and repeat mismatch.
     */
    @Override
    public Boolean validateInputs(EditText etPhone, EditText etYanzheng, EditText etPassword,
                                  EditText etPasswordagain) {
        // The empty check comes first, so isPhoneFormat only ever sees non-empty text; both
        // failures show the same toast.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号码");
            return false;
        }

        if (!AppUtil.isPhoneFormat(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号码");
            return false;
        }

        if (TextUtils.isEmpty(etYanzheng.getText().toString().trim())) {
            ToastUtil.showToast("验证码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {

            ToastUtil.showToast("密码不能为空");
            return false;
        }
        if (!AppUtil.isValidUsername(etPassword.getText().toString().trim())) {
            ToastUtil.showToast("请输入6-18位，首字母必须是字母或数字的密码");
            return false;
        }

        if (TextUtils.isEmpty(etPasswordagain.getText().toString().trim())) {
            ToastUtil.showToast("请再次输入密码");
            return false;
        }

        // Example: the password "abc123 " and the repeat "abc123" pass, since both are trimmed
        // before equals compares them.
        if (!etPassword.getText().toString().trim().equals(etPasswordagain.getText().toString().trim())) {
            ToastUtil.showToast("请输入相同的密码");
            return false;
        }
        return true;
    }

    @Override
    public void submitPasswordReset(FindParams findParams) {
        // The arguments go to resetPassword in the order head, pin, pwd, vcode, as FindActivity
        // filled them.
        Subscription submit = apiClient.resetPassword(findParams.head, findParams.pin,
                findParams.pwd, findParams.vcode).subscribe(createSubscriber(new ApiCallback<com.dallavan.hospitalch.model.ResponseBean.Find>() {

            @Override
            public void onFailure(HttpExceptionBean exceptionBean) {
                super.onFailure(exceptionBean);
                System.out.println(exceptionBean.toString());
            }

            @Override
            public void onSuccess(com.dallavan.hospitalch.model.ResponseBean.Find find) {
                System.out.println(find.toString());
                // Only a flag-true response counts as success; a rejected reset shows the
                // response's message and leaves the screen open.
                if (find.isFlag()) {
                    view.onPasswordResetSuccess(find);
                } else {
                    view.showMessage(find.getMessage());
                }
            }
        }));
        subscriptions.add(submit);
    }

    @Override
    public void requestVerifyCode(YanZengParams yanZengParams) {
        Subscription request = apiClient.sendVerifyCode(yanZengParams.lang, yanZengParams.pin, yanZengParams.opt)
                .subscribe(createSubscriber(new ApiCallback<YanZheng>() {

                    @Override
                    public void onFailure(HttpExceptionBean exceptionBean) {
                        super.onFailure(exceptionBean);
                        System.out.println(exceptionBean.toString());
                    }

                    @Override
                    public void onSuccess(YanZheng yanZheng) {
                        System.out.println(yanZheng.toString());
                        // The access token needed by the later reset arrives only through this
                        // branch; after a flag-false response the view's stored token stays as it
                        // was.
                        if (yanZheng.isFlag()) {
                            view.onAccessTokenReceived(yanZheng);
                        } else {
                            view.showMessage(yanZheng.getMessage());
                        }
                    }
                }));
        subscriptions.add(request);
    }

}
