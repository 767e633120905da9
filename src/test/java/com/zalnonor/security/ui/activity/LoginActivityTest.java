/*
 * Drives the launcher screen under Robolectric against a recorded backend, covering the terms
 * dialog, a full login and two refused logins. Each test starts LoginActivity through the Screens
 * helpers and taps the dialog or the form. It then asserts on screen state, the toast, the stored
 * preferences and the requests the backend rule recorded. The rule starts from the "app" set, and
 * a test can switch sets with use before starting the screen.
 */
package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.dialog;
import static com.zalnonor.security.Screens.start;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;
import com.zalnonor.security.app.AppApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The terms on first start and logging in, from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule("app");

    /**
     * Reads the value the terms dialog stores in the userinfo preferences; getString returns the
     * empty default when the key is absent, so a cleared store reads as "".
     */
    private static String privacy() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("isPrivacy", "");
    }

    @Test
    public void agreeingToTheTermsIsRememberedAndDecliningCloses() {
        LoginActivity first = start();
        assertTrue(dialog().isShowing());
        tap(dialog().findViewById(R.id.btn_message_submit));
        assertFalse(dialog().isShowing());
        assertEquals("1", privacy());

        // Clears Robolectric's record of shown dialogs, so the null check after the second start
        // sees only dialogs opened from here on and not the one from the first start.
        ShadowDialog.reset();
        start();
        assertNull(dialog());

        // commit writes the cleared preferences synchronously, so the third start sees no stored
        // answer and shows the dialog again for the decline path.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().clear().commit();
        LoginActivity declined = start();
        tap(dialog().findViewById(R.id.btn_message_cancel));
        // Declining finishes only the instance that showed the dialog; the first instance, which
        // agreed, is not finishing.
        assertTrue(declined.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void loginOpensHomeWithItsTabsAndStoresTheRights() {
        HomeActivity home = Screens.login();

        // Requests are checked by position: the password login first, then the rights lookup,
        // which must carry the sessionId header "s-100".
        BackendServer.Recorded sent = backend.server.requests().get(0);
        assertEquals("/baseRest/login/loginByPwd", sent.path);
        assertTrue(sent.body, sent.body.contains("\"mobile\":\"13800000000\"") && sent.body.contains("\"pwd\":\"secret\""));
        assertEquals("/baseRest/member/auth", backend.server.requests().get(1).path);
        assertEquals("s-100", backend.server.requests().get(1).header("sessionId"));
        assertTrue(AppApplication.getMemberAuthBean().getManage());

        // The home screen must build exactly three tabs in this order, so adding or reordering
        // tabs breaks these index checks.
        TabLayout tabs = home.findViewById(R.id.tl_home_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("培训考试", tabs.getTabAt(1).getText().toString());
        assertEquals("我的", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void anAccountAwaitingApprovalStays() {
        // With the login-waiting set, the login request is the only one recorded, no screen
        // follows, and the stored sessionId stays empty.
        backend.use("app", "login-waiting");
        LoginActivity login = start();
        tap(dialog().findViewById(R.id.btn_message_submit));
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "secret");
        tap(login, R.id.bt_login);
        // The toast follows an asynchronous answer, so the test polls for it instead of asserting
        // right after the tap.
        BackendRule.waitFor(() -> "等待管理员审核".equals(toast()));

        assertNull(Screens.nextScreen(login));
        assertFalse(login.isFinishing());
        assertEquals(1, backend.server.requests().size());
        assertEquals("", AppApplication.getStringPreferences("sessionId"));
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnythingIsSent() {
        LoginActivity login = start();
        tap(dialog().findViewById(R.id.btn_message_submit));
        type(login, R.id.et_password, "secret");
        tap(login, R.id.bt_login);

        // The password is filled but the phone is left empty; the refusal toast appears and the
        // recorded request list stays empty.
        assertEquals("请输入手机号码", toast());
        assertTrue(backend.server.requests().isEmpty());
    }
}
