/*
 * Tests the register and reset-password screens, which share view ids. requestCode enters a phone
 * and asks for an SMS code; submit fills in the code and both passwords and presses go. The
 * success tests read the issued code with lastCode, then register or reset. They check the stored
 * credentials and that a used code is gone or refused. Other tests run the form checks one case at
 * a time against the latest toast. They also force each countdown field to one second to check
 * that the label returns to its first text when the main thread runs late.
 */
package com.dallavan.hospitalch;

import android.widget.TextView;

import com.dallavan.hospitalch.ui.addchild.AddChildActivity;
import com.dallavan.hospitalch.ui.find.FindActivity;
import com.dallavan.hospitalch.ui.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Register and reset password: an SMS code, then the form.
 */
public class RegisterTest extends AppTest {

    private static void requestCode(android.app.Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.ll_yanzheng);
        // Waits for the code request to finish, so its toast or countdown is in place before the
        // caller asserts.
        idleUntilLoaded();
    }

    private static void submit(android.app.Activity screen, String code, String password, String again) {
        type(screen, R.id.et_yanzheng, code);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_passwordagain, again);
        click(screen, R.id.btn_go);
    }

    @Test
    public void registersWithTheSmsCodeAndCountsDown() throws Exception {
        String phone = newPhone();
        RegisterActivity register = start(RegisterActivity.class, null);
        requestCode(register, phone);
        TextView countdown = (TextView) register.findViewById(R.id.tv_yanzheng);
        // The countdown shows 60S as soon as the code request succeeds.
        assertEquals("60S", countdown.getText().toString());
        // Real time has to pass for the one-second tick; sleeping just over a second lets one tick
        // come due before idling.
        Thread.sleep(1100);
        idleUntil(() -> "59S".equals(countdown.getText().toString()));
        // The request button stays unclickable while counting, so no second code can be asked for.
        assertFalse(register.findViewById(R.id.ll_yanzheng).isClickable());

        submit(register, backend().lastCode(phone, "SIGNUP"), "abc123", "abc123");
        idleUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, stored("username"));
        assertEquals("abc123", stored("password"));
        // No SIGNUP code is left for the phone after registering, so the code was spent.
        assertNull(backend().lastCode(phone, "SIGNUP"));
    }

    @Test
    public void theCodeCountdownEndsWhenTheMainThreadRunsLate() throws Exception {
        // The three screens keep their countdown in fields with different names, listed in the
        // same order in counters.
        android.app.Activity[] screens = {start(RegisterActivity.class, null), start(FindActivity.class, null),
                start(AddChildActivity.class, null)};
        String[] counters = {"countdown", "remainingSeconds", "countdown"};
        for (int i = 0; i < screens.length; i++) {
            android.app.Activity screen = screens[i];
            String label = text(screen, R.id.tv_yanzheng);
            type(screen, R.id.et_phone, newPhone());
            click(screen, R.id.ll_yanzheng);
            // One second is left, and the main thread runs late for the next two ticks.
            Field left = screen.getClass().getDeclaredField(counters[i]);
            left.setAccessible(true);
            // With one second left, the next tick should end the countdown and restore the label.
            left.setInt(screen, 1);
            // Sleeping 2.5 s lets two ticks come due while the main looper is not run, so the
            // screen must handle late ticks together and still end on the original label.
            Thread.sleep(2500);
            idleUntil(() -> label.equals(text(screen, R.id.tv_yanzheng)));
        }
    }

    @Test
    public void checksTheForm() {
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.et_phone, "15412345678");
        click(register, R.id.ll_yanzheng);
        // This number is refused by the screen before any request, as the null lastCode confirms.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend().lastCode("15412345678", "SIGNUP"));

        // Each row holds phone, code, password, repeat and the expected toast. Each row passes the
        // earlier checks and fails one: too short, bad prefix and twelve digits for the phone;
        // empty code; empty password; a leading underscore, 5 and 19 characters against the 6 to
        // 18 rule; empty repeat; different repeat.
        String[][] cases = {
                {"1234", "1", "abc123", "abc123", "请输入正确的手机号码"},
                {"12800138000", "1", "abc123", "abc123", "请输入正确的手机号码"},
                {"186000000001", "1", "abc123", "abc123", "请输入正确的手机号码"},
                {newPhone(), "", "abc123", "abc123", "验证码不能为空"},
                {newPhone(), "1", "", "", "密码不能为空"},
                {newPhone(), "1", "_abc123", "_abc123", "请输入6-18位，首字母必须是字母或数字的密码"},
                {newPhone(), "1", "abc12", "abc12", "请输入6-18位，首字母必须是字母或数字的密码"},
                {newPhone(), "1", "a123456789012345678", "a123456789012345678", "请输入6-18位，首字母必须是字母或数字的密码"},
                {newPhone(), "1", "abc123", "", "请再次输入密码"},
                {newPhone(), "1", "abc123", "abc124", "请输入相同的密码"},
        };
        for (String[] c : cases) {
            type(register, R.id.et_phone, c[0]);
            submit(register, c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void resetsThePasswordAndACodeIsGoodOnce() {
        String phone = newPhone();
        account(phone, "abc123");
        FindActivity find = start(FindActivity.class, null);
        requestCode(find, phone);
        // The code is kept so it can be reused on a second screen below.
        String code = backend().lastCode(phone, "PWDRESET");
        submit(find, code, "xyz789", "xyz789");
        idleUntil(find::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, stored("username"));
        assertEquals("xyz789", stored("password"));

        FindActivity again = start(FindActivity.class, null);
        type(again, R.id.et_phone, phone);
        // Reusing the same code must be refused, which shows a reset code works once.
        submit(again, code, "qqq111", "qqq111");
        idleUntil(() -> "验证码已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aCodeIsRefusedForAnUnknownPhoneOrAWrongCode() {
        FindActivity find = start(FindActivity.class, null);
        requestCode(find, newPhone());
        // An unknown phone gets a refusal toast from the reset screen's code request.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        RegisterActivity register = start(RegisterActivity.class, null);
        requestCode(register, phone);
        // Picks whichever of two fixed codes differs from the issued one, so the submitted code is
        // always wrong.
        submit(register, "000000".equals(backend().lastCode(phone, "SIGNUP")) ? "111111" : "000000", "abc123", "abc123");
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
