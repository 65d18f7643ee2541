/*
 * Declares empty view and presenter contracts for the detail screen, tying them to the LoadView
 * and Presenter base types.
 */
package com.dallavan.hospitalch.ui.homeDetail;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.base.Presenter;

public interface HomeDetailContract {

    // 给view 用的
    interface HomeDetailViewContract extends LoadView {

    }


    // 给 presenter 用的
    interface HomeDetailPresenterContract extends Presenter {

    }


}
