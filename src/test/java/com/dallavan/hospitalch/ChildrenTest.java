/*
 * Drives the child screens against the test backend. Each test first creates an account over HTTP,
 * and most also bind card C2018001, which gives child m1001. It then starts a screen, types and
 * taps, and runs the main looper until the replies arrive. Results are checked in the screen's
 * views and in stored shared data. For unbinding, they are also checked against the server's
 * member list, fetched afterwards. memberList passes the tag together with a fixed appointment
 * JSON.
 */
package com.dallavan.hospitalch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallavan.hospitalch.ui.addchild.AddChildActivity;
import com.dallavan.hospitalch.ui.memberlist.MemberListActivity;
import com.dallavan.hospitalch.ui.personage.PersonageActivity;
import com.dallavan.hospitalch.ui.user.UserView;
import com.dallavan.hospitalch.ui.webbbb.WebActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The child list, binding a child, and the child's information.
 */
public class ChildrenTest extends AppTest {

    /**
     * Waits for the loading dialog to close, so the rows are bound before the caller reads them.
     */
    private static MemberListActivity memberList(String tag) {
        MemberListActivity list = start(MemberListActivity.class, new Intent().putExtra("tag", tag)
                .putExtra("appointmentObj", "{\"idOrganization\":\"1\",\"apiKey\":\"k\",\"idSchedule\":\"2\",\"idDateSlotSection\":\"3\",\"dateslotStr\":\"am\"}"));
        idleUntilLoaded();
        return list;
    }

    @Test
    public void listsBoundChildrenAndSelectsOne() {
        loggedInWithChild();
        // Blanking mid means the later check proves that the row tap stored m1001, not the setup
        // helper.
        put("mid", "");
        MemberListActivity list = memberList("1");
        RecyclerView rows = view(list.findViewById(R.id.pullLoadMoreRecyclerView), RecyclerView.class);
        // One bound card gives one row, and the empty-list prompt tv_wu stays hidden.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.tv_wu).getVisibility());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王小明", text(list, R.id.tv_name));

        // With tag "1", a row tap stores the child's id, name, birthday and sex, then closes the
        // list.
        click(row);
        assertEquals("m1001", stored("mid"));
        assertEquals("王小明", stored("personName"));
        assertEquals("2016-05-12", stored("birthday"));
        assertEquals("男", stored("sex"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void deleteUnbindsTheTappedRowsChildAfterTheDialog() {
        String uid = loggedInWithChild();
        // With a second card there are two rows. Tapping position 1 stores m1002, and deleting
        // position 0 leaves m1002 on the server, so row 0 is m1001.
        bind(uid, "C2018002", "13900139000");
        RecyclerView rows = view(memberList("1").findViewById(R.id.pullLoadMoreRecyclerView), RecyclerView.class);
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("m1002", stored("mid"));

        // A new list is opened because the previous one closed after the row tap.
        rows = view(memberList("1").findViewById(R.id.pullLoadMoreRecyclerView), RecyclerView.class);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Here the deletion goes ahead on the negative button.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("", stored("mid"));
        // The server's own list confirms the unbinding: only m1002 is left.
        JsonArray left = post("api/member/list", "uid", uid).getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals("m1002", left.get(0).getAsJsonObject().get("mid").getAsString());

        // This deletes the last row too. The wait here is on the loading dialog rather than the
        // toast. Afterwards both the adapter and the server's list are empty.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        idleUntilLoaded();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, post("api/member/list", "uid", uid).getAsJsonArray("data").size());
    }

    @Test
    public void addAndRegistrationEntries() {
        loggedInWithChild();
        // Tag "2" opens the list with the entries for adding a child and for the registration
        // page.
        MemberListActivity list = memberList("2");
        click(list, R.id.tv_add);
        assertEquals(AddChildActivity.class.getName(), nextStarted().getComponent().getClassName());

        // tv_wu opens the web page titled 建档, with the appointment fields as its query, and closes
        // the list.
        click(list, R.id.tv_wu);
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("建档", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("?idOrganization=1&apiKey=k&idSchedule=2&idDateSlotSection=3&dateslotStr=am"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void bindsACardWithTheSmsCode() {
        // A new account with no card yet, logged in only through the stored uid.
        String uid = account(newPhone(), "abc123");
        put("uid", uid);
        AddChildActivity add = start(AddChildActivity.class, null);
        type(add, R.id.et_phone, "13800138000");
        // Requesting a code starts the countdown, whose label reads 60S once the reply has come.
        // AppTest.settle cancels the timer after the test.
        click(add, R.id.ll_yanzheng);
        idleUntilLoaded();
        assertEquals("60S", text(add, R.id.tv_yanzheng));

        // The code the backend last issued for this phone and the BIND operation is read back and
        // typed in.
        type(add, R.id.et_yanzheng, backend().lastCode("13800138000", "BIND"));
        type(add, R.id.et_card, "C2018001");
        click(add, R.id.btn_go);
        idleUntil(add::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding also makes the new child the chosen one in stored data.
        assertEquals("m1001", stored("mid"));
        assertEquals("王小明", stored("personName"));
    }

    @Test
    public void bindingChecksTheFormAndTheCard() {
        put("uid", account(newPhone(), "abc123"));
        AddChildActivity add = start(AddChildActivity.class, null);
        // Each case breaks exactly one field: a ten-digit phone, an empty code, or an empty card
        // number. Each expects its own toast.
        String[][] cases = {{"1380013800", "1", "C2018001", "请输入正确的手机号码"},
                {"13800138000", "", "C2018001", "验证码不能为空"},
                {"13800138000", "1", "", "会员卡号不能为空"}};
        for (String[] c : cases) {
            type(add, R.id.et_phone, c[0]);
            type(add, R.id.et_yanzheng, c[1]);
            type(add, R.id.et_card, c[2]);
            click(add, R.id.btn_go);
            // The toast is checked straight after the tap with no wait, so these checks are made
            // on the screen itself.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        type(add, R.id.et_phone, "13800138000");
        click(add, R.id.ll_yanzheng);
        idleUntilLoaded();
        type(add, R.id.et_yanzheng, backend().lastCode("13800138000", "BIND"));
        // A valid code with an unknown card number: the server's reply becomes the toast, and the
        // screen stays open.
        type(add, R.id.et_card, "C9999999");
        click(add, R.id.btn_go);
        idleUntil(() -> "会员卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void showsTheChosenChildsInformation() {
        loggedInWithChild();
        PersonageActivity personage = start(PersonageActivity.class, null);
        // Waits until the name row is filled, since the information arrives from the server.
        idleUntil(() -> "王小明".equals(text(personage, R.id.tv_name_data, R.id.tv_content)));
        assertEquals("姓名", text(personage, R.id.tv_name_data, R.id.tv_name));
        List<String> rows = new ArrayList<>();
        // Every UserView under the scroll view, in layout order, gives one value, and the expected
        // list below fixes that order.
        for (UserView row : views(personage.findViewById(R.id.sl_view), UserView.class, new ArrayList<>())) {
            rows.add(((android.widget.TextView) row.findViewById(R.id.tv_content)).getText().toString());
        }
        assertEquals("[王小明, 2016-05-12, 男, C2018001, 金卡会员, 1200元/年, 2018-03-01, 2019-02-28, 李医生, 张护士, 356.50元]", rows.toString());

        // The button opens the web page for the chosen child, with m1001 as EMPIID in the address.
        click(personage, R.id.btn_youhu);
        Intent favourable = nextStarted();
        assertEquals(WebActivity.class.getName(), favourable.getComponent().getClassName());
        assertEquals(backend().baseUrl() + "index.html#/favourable?EMPIID=m1001", favourable.getStringExtra("url"));
    }
}
