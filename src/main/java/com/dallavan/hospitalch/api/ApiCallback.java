package com.dallavan.hospitalch.api;

import com.dallavan.hospitalch.model.ResponseBean.HttpExceptionBean;
import com.dallavan.hospitalch.util.ToastUtil;

/**
 * A request's answer. Presenters override one of the two failure hooks: a failed request comes
 * to onFailure, which by default goes on to onError, which tells the user what failed.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T model);

    public void onFailure(HttpExceptionBean exceptionBean) {
        onError(exceptionBean);
    }

    public void onError(HttpExceptionBean exceptionBean) {
        ToastUtil.showToast(exceptionBean.toString());
    }
}
