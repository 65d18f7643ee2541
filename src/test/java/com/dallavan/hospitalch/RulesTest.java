package com.dallavan.hospitalch;

import com.dallavan.hospitalch.api.Api;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.ui.login.LoginActivity;
import com.dallavan.hospitalch.util.AppUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input rules and the failure path that the screens rest on.
 */
public class RulesTest extends AppTest {

    @Test
    public void phoneCarrierAndPasswordRules() {
        assertTrue(AppUtil.isPhoneFormat("13800138000"));
        assertFalse(AppUtil.isPhoneFormat("12800138000"));
        assertFalse(AppUtil.isPhoneFormat("1380013800"));
        assertFalse(AppUtil.isPhoneFormat("138001380001"));
        assertTrue(AppUtil.isPhoneFormat("15412345678"));
        assertFalse(AppUtil.isCarrierMobile("15412345678"));
        assertTrue(AppUtil.isCarrierMobile("19912345678"));
        assertFalse(AppUtil.isCarrierMobile("19412345678"));
        assertTrue(AppUtil.isValidUsername("1abcde"));
        assertTrue(AppUtil.isValidUsername("a12345678901234567"));
        assertFalse(AppUtil.isValidUsername("a123456789012345678"));
        assertFalse(AppUtil.isValidUsername("abcde"));
        assertFalse(AppUtil.isValidUsername("-abcde"));
    }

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
