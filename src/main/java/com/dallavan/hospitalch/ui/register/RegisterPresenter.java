/*
 * Carries out the sign-up logic for RegisterActivity. checkInput reads the four EditText values
 * and reports the first problem with a toast. register and getVerifyCode call the API client,
 * subscribe with createSubscriber and add each subscription to subscriptions from BasePresenter.
 * In the success callbacks, only a true flag reaches onRegisterSuccess or onVerifyCodeSuccess; a
 * false flag shows the server's message instead.
 */
package com.dallavan.hospitalch.ui.register;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.util.AppUtil;
import com.dallavan.hospitalch.util.ToastUtil;
import com.dallavan.hospitalch.model.RequestBean.RegisterParams;
import com.dallavan.hospitalch.model.RequestBean.YanZengParams;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.model.ResponseBean.Register;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;

import rx.Subscription;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    public RegisterPresenter(RegisterContract.View view, Context context) {
        super(view, context);
    }



    /**
     * The checks run in a fixed order and stop at the first failure, so at most one toast appears.
     * For example, a valid phone with an empty code field gives the code toast and the passwords
     * are never checked.
     */
    @Override
    public Boolean checkInput(EditText phone, EditText yanzheng, EditText password, EditText passwordagain) {
        boolean isValid = true;
        if (TextUtils.isEmpty(phone.getText().toString().trim()) || !AppUtil.isPhoneFormat(phone.getText().toString().trim())) {
           ToastUtil.showToast("请输入正确的手机号码");
            isValid = false;
        }else if (TextUtils.isEmpty(yanzheng.getText().toString().trim())) {
           ToastUtil.showToast("验证码不能为空");
            isValid = false;
        } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
            ToastUtil.showToast("密码不能为空");
            isValid = false;
        }else if(!AppUtil.isValidUsername(password.getText().toString().trim())){
            ToastUtil.showToast("请输入6-18位，首字母必须是字母或数字的密码");
            isValid = false;
        }else if (TextUtils.isEmpty(passwordagain.getText().toString().trim())) {
            ToastUtil.showToast("请再次输入密码");
            isValid = false;
        } else if (!password.getText().toString().trim().equals(passwordagain.getText().toString().trim())) {
            ToastUtil.showToast("请输入相同的密码");
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void register(RegisterParams params) {
        //注册
        Subscription subscriptionRegister = apiClient.register(params.head,params.pin,params.pwd,params.vcode).subscribe(createSubscriber(new ApiCallback<Register>() {

            // The base ApiCallback handling runs first; after that the failure is only printed,
            // and the view gets no further call here.
            @Override
            public void onFailure(HttpExceptionBean exceptionBean) {
                super.onFailure(exceptionBean);
                System.out.println(exceptionBean.toString());
            }

            @Override
            public void onSuccess(Register register) {
                System.out.println(register.toString());
                // A reply can arrive without error yet carry a false flag; in that case its getMsg
                // text is shown and onRegisterSuccess is not called.
                if(register.isFlag()){
                    view.onRegisterSuccess(register);
                    view.showMessage("注册成功");
                }else{
                    view.showMessage(register.getMsg());
                }
            }
        }));
        subscriptions.add(subscriptionRegister);

    }

    @Override
    public void getVerifyCode(YanZengParams yanZengParams) {
        //验证码
        Subscription subscriptionYanzheng = apiClient.sendVerifyCode(yanZengParams.lang,yanZengParams.pin,yanZengParams.opt).subscribe(createSubscriber(new ApiCallback<YanZheng>() {

            @Override
            public void onFailure(HttpExceptionBean exceptionBean) {
                super.onFailure(exceptionBean);
                System.out.println(exceptionBean.toString());
            }

            @Override
            public void onSuccess(YanZheng yanZheng) {
                System.out.println(yanZheng.toString());
                if(yanZheng.isFlag()){
                    view.onVerifyCodeSuccess(yanZheng);
                }else{
                    view.showMessage(yanZheng.getMessage());
                }

            }
        }));

        subscriptions.add(subscriptionYanzheng);
    }


}
