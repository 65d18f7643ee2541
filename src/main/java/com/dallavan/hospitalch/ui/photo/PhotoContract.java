package com.dallavan.hospitalch.ui.photo;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.model.RequestBean.PhotoParams;
import com.dallavan.hospitalch.model.ResponseBean.Photo;

/**
 * Pairs the photo list screen with its presenter.
 */
public interface PhotoContract {
    interface Presenter extends com.dallavan.hospitalch.base.Presenter {
        void loadPhotos(PhotoParams params);
    }

    interface View extends LoadView {
        void showPhotos(Photo photo);

        void showError(String error);

        /**
         * Called after every reply, whatever its flag, and after a failed request, so the list
         * indicators stop.
         */
        void onLoadComplete();
    }
}
