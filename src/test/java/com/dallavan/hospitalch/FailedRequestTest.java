package com.dallavan.hospitalch;

import com.dallavan.hospitalch.api.Api;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The failure path that every request rests on.
 */
public class FailedRequestTest extends AppTest {

    @Test
    public void aFailedRequestReachesTheFailureHookAndEndsTheLoading() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        Field presenter = BaseActivity.class.getDeclaredField("presenter");
        Field apiClient = BasePresenter.class.getDeclaredField("apiClient");
        presenter.setAccessible(true);
        apiClient.setAccessible(true);
        apiClient.set(presenter.get(login), Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class},
                (proxy, method, args) -> Observable.error(new IOException("connection refused")).observeOn(AndroidSchedulers.mainThread())));

        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        idleUntilLoaded();
        assertEquals("网络请求失败：connection refused", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
