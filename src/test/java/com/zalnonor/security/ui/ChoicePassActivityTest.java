/*
 * Drives the older entry flow from ChoicePassActivity to MainMarketActivity against the "older"
 * backend set. choicePass and loginScreen build the entry screen and move to the login form. The
 * tests then type, tap and wait for screens to finish. Afterwards they check the recorded
 * requests, the saved user data and the home grid through assertHome. One test skips the login
 * form by writing saved credentials and the privacy flag into shared preferences before the entry
 * screen is built.
 */
package com.zalnonor.security.ui;

import static com.zalnonor.security.Screens.dialog;
import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.SupermarketMenuBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.ui.employee.GuidePageActivity;
import com.zalnonor.security.ui.employee.LoginChildActivity;
import com.zalnonor.security.ui.employee.MainMarketActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The older entry: ChoicePassActivity › 员工 logs in and reaches MainMarketActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChoicePassActivityTest {

    /**
     * Each test starts a fresh server on the "older" answer set.
     */
    @Rule
    public final BackendRule backend = new BackendRule("older");

    private static ChoicePassActivity choicePass() {
        // settle() runs pending work after setup, so the terms dialog is already showing when
        // loginScreen looks for it.
        ChoicePassActivity choice = Robolectric.buildActivity(ChoicePassActivity.class).setup().get();
        Screens.settle();
        return choice;
    }

    /** Accepts the terms on the entry screen and taps 员工 with nothing saved. */
    private static LoginChildActivity loginScreen() {
        ChoicePassActivity choice = choicePass();
        // The first dialog on a fresh install is the terms dialog. Its submit button must be
        // tapped before the 员工 button leads on to the login form.
        tap(dialog().findViewById(R.id.btn_message_submit));
        tap(choice, R.id.btn_employee);
        return opened(choice, LoginChildActivity.class);
    }

    private static void assertHome(MainMarketActivity home) {
        // The grid's adapter is set only after the menu answer arrives. Waiting for it keeps the
        // count and item checks from reading an empty grid.
        BackendRule.waitFor(() -> ((GridView) home.findViewById(R.id.super_grid)).getAdapter() != null);
        assertEquals("安管云", ((TextView) home.findViewById(R.id.txt_main_title)).getText().toString());
        GridView grid = home.findViewById(R.id.super_grid);
        // The grid must hold 12 items, with 领导总览 first, as in the "older" set's menu.
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals("领导总览", ((SupermarketMenuBean) grid.getAdapter().getItem(0)).getName());
    }

    @Test
    public void employeeLogsInThenPassesTheGuideToTheHome() {
        LoginChildActivity login = loginScreen();
        type(login, R.id.edt_child_username, "13800000000");
        type(login, R.id.edt_child_password, "secret");
        tap(login, R.id.btn_child_login);
        // Login finishes its activity once the answer is handled. Only then are the saved user and
        // session checked.
        BackendRule.waitFor(login::isFinishing);

        BackendServer.Recorded sent = backend.server.requests().get(0);
        assertEquals("/login", sent.path);
        assertTrue(sent.body, sent.body.contains("\"memberPhone\":\"13800000000\"") && sent.body.contains("\"loginPwd\":\"secret\""));
        // The stored user keeps the account and password typed on the form, and also the member id
        // and session from the answer.
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        assertEquals("m-1", user.getMemberId());
        assertEquals("13800000000", user.getAccount());
        assertEquals("secret", user.getPassword());
        assertEquals("s-1", BaseApplication.getStringPreferences("sessionId"));

        GuidePageActivity guide = opened(login, GuidePageActivity.class);
        BackendRule.waitFor(guide::isFinishing);
        // The second request is the guide's welcome picture, and it already carries the session id
        // saved by the login.
        assertEquals("/getWelcomePic", backend.server.requests().get(1).path);
        assertEquals("s-1", backend.server.requests().get(1).header("sessionId"));
        assertHome(opened(guide, MainMarketActivity.class));
    }

    @Test
    public void aSavedAccountLogsInWithoutTheLoginScreen() {
        // commit() writes synchronously, so these values are stored before the entry screen reads
        // them. The isPrivacy value "1" is why no terms dialog appears.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("isPrivacy", "1").putString("account", "13800000000").putString("password", "secret").commit();
        ChoicePassActivity choice = choicePass();
        assertNull(dialog());
        tap(choice, R.id.btn_employee);
        // This path opens the next activity without finishing the entry screen, so the wait
        // watches for a started activity instead of isFinishing.
        BackendRule.waitFor(() -> shadowOf(choice).peekNextStartedActivity() != null);

        BackendServer.Recorded sent = backend.server.requests().get(0);
        assertEquals("/login", sent.path);
        assertTrue(sent.body, sent.body.contains("\"memberPhone\":\"13800000000\"") && sent.body.contains("\"loginPwd\":\"secret\""));
        assertHome(opened(choice, MainMarketActivity.class));
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnythingIsSent() {
        LoginChildActivity login = loginScreen();
        type(login, R.id.edt_child_username, "13800000000");
        tap(login, R.id.btn_child_login);

        // The check happens on the device side: a toast appears, no request reaches the server,
        // and the login screen stays open.
        assertEquals("请输入登录密码", toast());
        assertTrue(backend.server.requests().isEmpty());
        assertFalse(login.isFinishing());
    }
}
