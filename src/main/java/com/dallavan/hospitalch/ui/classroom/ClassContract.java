/*
 * Declares the pairing between the health-class list screen and its presenter. The presenter
 * fetches a page from the parameters it is given and reports back through the list, message and
 * load-complete callbacks.
 */
package com.dallavan.hospitalch.ui.classroom;

import com.dallavan.hospitalch.base.IPresenter;
import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.model.RequestBean.ClassHealthParams;
import com.dallavan.hospitalch.model.ResponseBean.ClassHealth;

public interface ClassContract {

    interface View extends LoadView {

        void showClassList(ClassHealth classHealth);

        void showMessage(String message);

        void onLoadComplete();
    }

    interface Presenter extends IPresenter {

        void requestClassList(ClassHealthParams classParams);
    }
}
