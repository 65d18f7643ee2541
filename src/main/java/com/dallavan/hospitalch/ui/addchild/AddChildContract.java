/*
 * Pairs the calls the add-child screen makes with the callbacks it gets back. validateInput,
 * addMember and requestVerifyCode go to the presenter; showError, onMemberAdded, onTokenReceived
 * and the loading hooks from LoadView come back to the view.
 */
package com.dallavan.hospitalch.ui.addchild;

import android.widget.EditText;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.base.Presenter;
import com.dallavan.hospitalch.model.RequestBean.AddMemberParams;
import com.dallavan.hospitalch.model.RequestBean.YanZengParams;
import com.dallavan.hospitalch.model.ResponseBean.AddMember;
import com.dallavan.hospitalch.model.ResponseBean.YanZheng;

public interface AddChildContract {

    interface ChildPresenter extends Presenter {
        Boolean validateInput(EditText etPhone, EditText etYanzheng, EditText etCard);
        void addMember(AddMemberParams addMemberParams);
        void requestVerifyCode(YanZengParams yanZengParams);
    }

    interface ChildView extends LoadView {
        void showError(String msg);

        void onMemberAdded(AddMember addMember);

        void onTokenReceived(YanZheng yanZheng);
    }
}
