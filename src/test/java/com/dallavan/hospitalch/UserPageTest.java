/*
 * Tests the third home tab when logged out and when logged in. userPage starts home, clicks the
 * third tab and returns the root view of the UserFragment among the activity's fragments, failing
 * if there is none. opens clicks one entry and returns the class name of the started activity.
 * Logged out, the phone line offers login and sign-out is hidden. Logged in, the entries open the
 * child screens, and sign-out clears the stored account and the push binding.
 */
package com.dallavan.hospitalch;

import android.support.v4.app.Fragment;

import com.dallavan.hospitalch.ui.home.HomeActivity;
import com.dallavan.hospitalch.ui.login.LoginActivity;
import com.dallavan.hospitalch.ui.memberlist.MemberListActivity;
import com.dallavan.hospitalch.ui.order.OrderActivity;
import com.dallavan.hospitalch.ui.personage.PersonageActivity;
import com.dallavan.hospitalch.ui.photo.PhotoActivity;
import com.dallavan.hospitalch.ui.previou.PreviouActivity;
import com.dallavan.hospitalch.ui.user.UserFragment;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tab 我的.
 */
public class UserPageTest extends AppTest {

    private static View userPage() {
        HomeActivity home = start(HomeActivity.class, null);
        click(((android.view.ViewGroup) home.findViewById(R.id.ll_tabs)).getChildAt(2));
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserFragment) {
                return fragment.getView();
            }
        }
        // Reaching this line means the tab click produced no UserFragment.
        throw new AssertionError("no 我的 page");
    }

    private static String opens(View page, int id) {
        click(page.findViewById(id));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void loggedOutItOffersLogIn() {
        // Both keys are emptied so the page sees no account.
        put("mphone", "");
        put("uid", "");
        View page = userPage();
        assertEquals("点击登录", ((android.widget.TextView) page.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_signout).getVisibility());
        assertEquals(LoginActivity.class.getName(), opens(page, R.id.tv_phone));
    }

    @Test
    public void loggedInItOpensTheChildsScreensAndSignsOut() {
        String uid = loggedInWithChild();
        String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        // The client id is bound directly on the backend, so the test can show that sign-out
        // removes it.
        post("api/push/bind", "pin", uid, "cid", clientId, "appId", "YOUR_GETUI_APP_ID");
        View page = userPage();
        assertEquals(stored("mphone"), ((android.widget.TextView) page.findViewById(R.id.tv_phone)).getText().toString());

        click(page.findViewById(R.id.tv_member_list));
        Intent list = nextStarted();
        assertEquals(MemberListActivity.class.getName(), list.getComponent().getClassName());
        // Tag 1 marks the list opened from this page, unlike tag 2 from login.
        assertEquals("1", list.getStringExtra("tag"));
        assertEquals(PersonageActivity.class.getName(), opens(page, R.id.tv_personage));
        assertEquals(PhotoActivity.class.getName(), opens(page, R.id.tv_photo));
        assertEquals(PreviouActivity.class.getName(), opens(page, R.id.tv_previou));
        assertEquals(OrderActivity.class.getName(), opens(page, R.id.tv_order));

        click(page.findViewById(R.id.tv_signout));
        // The uid is waited on first, because sign-out may not be done at once; the other keys are
        // checked after it.
        idleUntil(() -> stored("uid").isEmpty());
        for (String key : new String[]{"mphone", "mid", "personName", "sex", "birthday"}) {
            assertEquals("", stored(key));
        }
        assertEquals("点击登录", ((android.widget.TextView) page.findViewById(R.id.tv_phone)).getText().toString());
        assertTrue(backend().pushClientsOf(uid).isEmpty());
    }
}
