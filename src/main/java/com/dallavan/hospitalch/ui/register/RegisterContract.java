/*
 * Defines both sides of the sign-up screen. The View receives messages and success results. The
 * Presenter takes code and register requests and checks the form's four EditText fields before a
 * register request is built.
 */
package com.dallavan.hospitalch.ui.register;

import android.widget.EditText;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.model.RequestBean.RegisterParams;
import com.dallavan.hospitalch.model.RequestBean.YanZengParams;
import com.dallavan.hospitalch.model.ResponseBean.Register;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;

public interface RegisterContract{

    //有数据返回View
    interface View extends LoadView {
        //显示toast信息
        void showMessage(String msg);

        //验证码请求成功返回回调
        void onVerifyCodeSuccess(YanZheng yanZheng);

        //注册请求成功返回回调
        void onRegisterSuccess(Register register);
    }

    //逻辑处理
    interface  Presenter extends  com.dallavan.hospitalch.base.Presenter{

        //验证码
        void getVerifyCode(YanZengParams yanZengParams);

        //验证注册信息
        Boolean checkInput(EditText phone, EditText yanzheng, EditText password, EditText passwordagain);

        /**
         * Sends the register request built from the phone, password, code text and token.
         */
        void register(RegisterParams params);

    }
}
