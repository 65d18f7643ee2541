/*
 * Base for screens that own a presenter and one loading dialog. Creation registers the screen with
 * AppManager; destruction closes the dialog, cancels the presenter's requests and unregisters it.
 */
package com.dallavan.hospitalch.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dallavan.hospitalch.common.AppManager;

public class BaseActivity<P extends Presenter> extends FragmentActivity {

    protected P presenter;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Makes the dialog once and reuses it, so later calls only change its message; the user cannot
     * cancel it.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the dialog is gone before the window is.
        dismissLoading();
        if (presenter != null) {
            presenter.unsubscribe();
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
