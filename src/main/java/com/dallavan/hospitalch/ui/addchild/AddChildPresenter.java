/*
 * Handles the add-child requests for the view. validateInput checks the three text fields and
 * shows a toast for the first problem. addMember and requestVerifyCode call apiClient, subscribe
 * through createSubscriber and add the subscription to subscriptions from BasePresenter. Success
 * replies are split on isFlag: true goes to onMemberAdded or onTokenReceived, while false sends
 * the reply's message to showError.
 */
package com.dallavan.hospitalch.ui.addchild;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.dallavan.hospitalch.api.ApiCallback;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.model.RequestBean.AddMemberParams;
import com.dallavan.hospitalch.model.RequestBean.YanZengParams;
import com.dallavan.hospitalch.model.ResponseBean.AddMember;
import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;
import com.dallavan.hospitalch.util.AppUtil;
import com.dallavan.hospitalch.util.ToastUtil;

import rx.Subscription;

public class AddChildPresenter extends BasePresenter<AddChildContract.ChildView> implements AddChildContract.ChildPresenter {


    public AddChildPresenter(AddChildContract.ChildView view, Context context) {
        super(view, context);
    }

    @Override
    public Boolean validateInput(EditText etPhone, EditText etYanzheng, EditText etCard) {
        // Checks run in the order phone, code, card and stop at the first failure, so only one
        // toast shows; trimming makes whitespace-only input count as empty. For example, a valid
        // phone with an empty code returns false with the code toast and never looks at the card.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !AppUtil.isPhoneFormat(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(etYanzheng.getText().toString().trim())) {
            ToastUtil.showToast("验证码不能为空");
            return false;
        } else if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
            ToastUtil.showToast("会员卡号不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void addMember(AddMemberParams addMemberParams) {
        // The fields of addMemberParams are passed in the order the apiClient method takes them:
        // acuid, head, uid, cardNum, mobilePhone, vcode.
        Subscription subscription = apiClient.addMember(addMemberParams.acuid, addMemberParams.head, addMemberParams.uid, addMemberParams.cardNum, addMemberParams.mobilePhone, addMemberParams.vcode).subscribe(createSubscriber(new ApiCallback<AddMember>() {
            @Override
            public void onSuccess(AddMember addMember) {
                System.out.println(addMember.toString());
                // A reply with a false flag is shown as an error.
                if (addMember.isFlag()) {
                    view.onMemberAdded(addMember);
                } else {
                    view.showError(addMember.getMessage());
                }
            }

            @Override
            public void onError(HttpExceptionBean httpExceptionBean) {
                // The base callback's onError runs before the exception is printed.
                super.onError(httpExceptionBean);
                System.out.println(httpExceptionBean.toString());
            }
        }));
        subscriptions.add(subscription);
    }

    @Override
    public void requestVerifyCode(YanZengParams yanZengParams) {
        // Only lang, pin and opt are sent. A reply with a true flag goes whole to onTokenReceived,
        // where the activity keeps its access token.
        Subscription subscription = apiClient.sendVerifyCode(yanZengParams.lang, yanZengParams.pin, yanZengParams.opt).subscribe(createSubscriber(new ApiCallback<YanZheng>() {
            @Override
            public void onSuccess(YanZheng yanZheng) {
                System.out.println(yanZheng.toString());
                if (yanZheng.isFlag()) {
                    view.onTokenReceived(yanZheng);
                } else {
                    view.showError(yanZheng.getMessage());
                }
            }

            @Override
            public void onError(HttpExceptionBean httpExceptionBean) {
                super.onError(httpExceptionBean);
                System.out.println(httpExceptionBean.toString());
            }
        }));
        subscriptions.add(subscription);
    }
}
