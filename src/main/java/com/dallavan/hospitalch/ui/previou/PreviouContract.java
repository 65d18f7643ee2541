package com.dallavan.hospitalch.ui.previou;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.base.Presenter;
import com.dallavan.hospitalch.model.RequestBean.PreviouParams;
import com.dallavan.hospitalch.model.ResponseBean.Previou;

/**
 * Pairs the health-care records screen with its presenter.
 */
public interface PreviouContract {
    interface PreviouPresenterApi extends Presenter {
        void requestPrevious(PreviouParams params);
    }

    interface PreviouView extends LoadView {
        void showPrevious(Previou previou);

        void showError(String error);

        /**
         * Called after every reply, whatever its flag, and after a failed request, so the list
         * indicators stop.
         */
        void onLoadComplete();
    }
}
