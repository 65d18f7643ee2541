/*
 * Pairs the order view and presenter types; neither adds members to its base interface.
 */
package com.dallavan.hospitalch.ui.order;

import com.dallavan.hospitalch.base.LoadView;
import com.dallavan.hospitalch.base.Presenter;

public interface OrderContract {

    interface OrderView extends LoadView {


    }


    interface OrderPresenter extends Presenter {


    }
}
