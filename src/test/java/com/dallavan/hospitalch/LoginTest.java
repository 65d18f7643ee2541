/*
 * Exercises the login screen through its form. loginAs starts the activity, fills in phone and
 * password and presses login, leaving any network reply to the caller's idle wait. The tests check
 * that a good login finishes the screen, stores the account and child fields and registers the
 * push client id with the backend. They also check that bad input or a wrong password keeps the
 * screen open with no uid stored, and that arriving from a web page with no child opens the child
 * list. The last test covers the password toggle, the clear button and the two links.
 */
package com.dallavan.hospitalch;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.dallavan.hospitalch.ui.find.FindActivity;
import com.dallavan.hospitalch.ui.login.LoginActivity;
import com.dallavan.hospitalch.ui.memberlist.MemberListActivity;
import com.dallavan.hospitalch.ui.register.RegisterActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * The intent is passed through to start so a test can supply extras; null gives a plain
     * launch.
     */
    private LoginActivity loginAs(String phone, String password, Intent intent) {
        LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void logsInStoresTheAccountAndRegistersThePushClient() {
        String phone = newPhone();
        String uid = account(phone, "abc123");
        // Binding a child before login is what fills the child fields stored afterwards; the
        // child-list test below binds none and lands on the list instead.
        bind(uid, "C2018002", "13900139000");

        LoginActivity login = loginAs(phone, "abc123", null);
        // Finishing is the success signal, so the stored values are read only after it.
        idleUntil(login::isFinishing);
        assertEquals(uid, stored("uid"));
        assertEquals(phone, stored("mphone"));
        assertEquals("m1002", stored("mid"));
        assertEquals("陈小红", stored("personName"));
        assertEquals("女", stored("sex"));
        assertEquals("2017-09-03", stored("birthday"));
        assertEquals(phone, stored("username"));
        assertEquals("abc123", stored("password"));
        String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        // The registration is checked on the backend and may arrive after the screen finishes,
        // hence the wait.
        idleUntil(() -> backend().pushClientsOf(uid).contains(clientId));
    }

    @Test
    public void checksInputAndShowsTheServersRefusal() {
        // Both input checks fire before any request, so their toasts can be asserted without
        // idling.
        loginAs("12345", "abc123", null);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        loginAs(newPhone(), "", null);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        account(phone, "abc123");
        LoginActivity login = loginAs(phone, "wrong1", null);
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // An empty uid after the refusal shows that nothing of the account was saved.
        assertEquals("", stored("uid"));
    }

    @Test
    public void fromAWebPageWithNoChildOpensTheChildList() {
        String phone = newPhone();
        account(phone, "abc123");
        // With these extras and an account that has no child, the screen is expected to open the
        // child list with tag 2 and pass appointmentObj on unchanged.
        Intent intent = new Intent().putExtra("isComeFrom", 1221).putExtra("appointmentObj", "{}");
        LoginActivity login = loginAs(phone, "abc123", intent);
        idleUntil(login::isFinishing);
        Intent list = shadowOf(login).getNextStartedActivity();
        assertEquals(MemberListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("tag"));
        assertEquals("{}", list.getStringExtra("appointmentObj"));
    }

    @Test
    public void passwordToggleClearAndLinks() {
        LoginActivity login = start(LoginActivity.class, null);
        EditText password = (EditText) login.findViewById(R.id.et_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The first click shows the password in plain text and switches the eye icon; the second
        // click restores masking.
        click(login, R.id.rl_eyes);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.icon_eye_pre, shadowOf(((android.widget.ImageView) login.findViewById(R.id.iv_eyes)).getDrawable()).getCreatedFromResId());
        click(login, R.id.rl_eyes);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.et_phone, "13800138000");
        click(login, R.id.rl_delet);
        assertEquals("", text(login, R.id.et_phone));

        click(login, R.id.tv_regist);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.tv_forget);
        assertEquals(FindActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A null here proves each link click started exactly one activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
