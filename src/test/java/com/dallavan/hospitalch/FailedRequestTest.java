/*
 * Checks that a request failing with an IOException shows as a toast and leaves each screen in a
 * usable state. failRequests uses reflection to reach a screen's private presenter field. It swaps
 * that presenter's apiClient for a dynamic proxy of Api, so any Api call returns an Observable
 * that errors on the main thread. The login test submits the form and expects the failure toast
 * while the activity stays open. The list test runs one refresh on the article fragment, the photo
 * screen and the records screen in turn, and checks that each spinner stops.
 */
package com.dallavan.hospitalch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dallavan.hospitalch.api.Api;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.base.BaseFragment;
import com.dallavan.hospitalch.base.BasePresenter;
import com.dallavan.hospitalch.ui.classroom.ClassFragment;
import com.dallavan.hospitalch.ui.home.HomeActivity;
import com.dallavan.hospitalch.ui.login.LoginActivity;
import com.dallavan.hospitalch.ui.photo.PhotoActivity;
import com.dallavan.hospitalch.ui.previou.PreviouActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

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

    /** From now on every request of the screen's presenter fails as an unreachable server does. */
    private static void failRequests(Object screen, Class<?> base) throws Exception {
        // The field is looked up on the base class passed in, because getDeclaredField does not
        // search superclasses; a fragment screen needs BaseFragment and an activity needs
        // BaseActivity.
        Field presenter = base.getDeclaredField("presenter");
        Field apiClient = BasePresenter.class.getDeclaredField("apiClient");
        presenter.setAccessible(true);
        apiClient.setAccessible(true);
        // The proxy ignores which method and arguments are called, so every Api method gets the
        // same error. observeOn delivers that error on the main looper, which the test then drives
        // with its idle helpers.
        apiClient.set(presenter.get(screen), Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class},
                (proxy, method, args) -> Observable.error(new IOException("connection refused")).observeOn(AndroidSchedulers.mainThread())));
    }

    @Test
    public void aFailedRequestReachesTheFailureHookAndEndsTheLoading() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // The swap must come after start because it reads the presenter field from the started
        // screen object.
        failRequests(login, BaseActivity.class);

        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        idleUntilLoaded();
        // The expected text is a fixed prefix followed by the IOException message the proxy
        // raises.
        assertEquals("网络请求失败：connection refused", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aFailedPageRequestStopsTheListsSpinner() throws Exception {
        loggedInWithChild();
        HomeActivity home = start(HomeActivity.class, null);
        ClassFragment articles = (ClassFragment) home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.fl_class);
        PhotoActivity photos = start(PhotoActivity.class, null);
        PreviouActivity records = start(PreviouActivity.class, null);
        // Each row holds the screen, the base class that declares its presenter field, and the
        // root view to search for the list.
        Object[][] screens = {{articles, BaseFragment.class, articles.getView()},
                {photos, BaseActivity.class, photos.getWindow().getDecorView()},
                {records, BaseActivity.class, records.getWindow().getDecorView()}};
        for (Object[] screen : screens) {
            SwipeRefreshLayout spinner = view(((View) screen[2]).findViewById(R.id.pullLoadMoreRecyclerView), SwipeRefreshLayout.class);
            // Waiting for the first load, made before the swap, to finish means a spinner that
            // stops later can only come from the failed refresh.
            idleUntil(() -> !spinner.isRefreshing());
            failRequests(screen[0], (Class<?>) screen[1]);
            // A pull shows the spinner and asks the screen to refresh.
            spinner.setRefreshing(true);
            ((PullLoadMoreRecyclerView.PullLoadMoreListener) screen[0]).onRefresh();
            // The wait is on the toast, so the error has been handled before the spinner is
            // checked.
            idleUntil(() -> "网络请求失败：connection refused".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(spinner.isRefreshing());
            // Clearing the last toast keeps the next screen's wait from matching this screen's
            // toast.
            ShadowToast.reset();
        }
    }
}
