/*
 * Defines the member screen's view callbacks, a message and a loaded member, and the presenter's
 * single loadMember request that feeds them. The view also inherits LoadView and the presenter
 * inherits Presenter.
 */
package com.dallavan.hospitalch.ui.personage;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.base.Presenter;
import com.dallavan.hospitalch.model.RequestBean.MemberParams;
import com.dallavan.hospitalch.model.ResponseBean.Member;

public interface PersonageContract {
    interface PersonageView extends LoadView {
        void showMessage(String msg);

        void showMember(Member member);


    }


    interface PersonagePresenter extends Presenter {
        void loadMember(MemberParams params);

    }
}
