/*
 * Links the banner screen and its presenter: requestBanners fetches, and the view gets either
 * showBanners or the server's message.
 */
package com.dallavan.hospitalch.ui.health;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.model.ResponseBean.Binner;

public interface HealthContract {

    interface View extends LoadView {
        void showBanners(Binner binner);

        void showMessage(String message);
    }

    interface Presenter extends com.dallavan.hospitalch.base.Presenter {
        void requestBanners();
    }
}
