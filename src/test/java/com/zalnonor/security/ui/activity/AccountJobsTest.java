/*
 * Covers the account flows: register, password reset and change, the profile, the 我的 tab, log out
 * and the update check. Most tests start at LoginActivity or a logged-in HomeActivity from
 * Screens. They type into fields and tap buttons, wait for screens to finish and check the
 * requests recorded by the server. The rule loads the "app" and "account" sets. One test adds
 * "account-incomplete" through backend.use. The package-private helpers are static so other test
 * classes can call them without an instance.
 */
package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.dialog;
import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.start;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static com.zalnonor.security.BackendRule.assertSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import server.BackendServer;

/**
 * Register, reset and change the password, the profile, 我的, log out, check for an update.
 * Its static helpers also serve NewsJobsTest and CoinJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Every test starts from the "app" and "account" answer sets.
     */
    @Rule
    public final BackendRule backend = new BackendRule("app", "account");

    /** Shows the 我的 tab and waits for its profile. */
    static void mine(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tl_home_tab)).getTabAt(2).select();
        Screens.settle();
        // The tab stores growthValue once its profile has come.
        BackendRule.waitFor(() -> !AppApplication.getStringPreferences("growthValue").isEmpty());
    }

    /** Waits until the screen shows the text in a list row, and returns that row. */
    static View row(Activity activity, String text) {
        // The decor view covers the whole window, so the text is searched outside the content area
        // too.
        View root = activity.getWindow().getDecorView();
        BackendRule.waitFor(() -> {
            // settle() runs on every poll, so answers posted to the main looper keep arriving
            // while the wait loops.
            Screens.settle();
            return find(root, text) != null;
        });
        View row = find(root, text);
        // The walk climbs from the matched TextView to the direct child of the RecyclerView, which
        // is the row's item view. The text must therefore sit inside a RecyclerView item.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Depth-first search that returns the first TextView whose entire text equals the argument, in
     * child order. It returns null when there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pick(ListView list, int position) {
        // The adapter builds a fresh view for the position, since no convertView is passed. The
        // click then goes through the list's item-click listener, and idle() runs whatever that
        // listener posts.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView popupList() {
        // Reads the most recent popup the shadow application has recorded, so it must be called
        // after the tap that opens the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(R.id.popup_listview);
    }

    @Test
    public void registerSendsTheCodeRequestAndTheTypedFieldsAndRefusesAMismatch() {
        LoginActivity login = start();
        tap(dialog().findViewById(R.id.btn_message_submit));
        tap(login, R.id.tv_problem);
        RegisterActivity register = opened(login, RegisterActivity.class);

        type(register, R.id.edt_company_number, "ENT01");
        type(register, R.id.edt_id_number, "赵六");
        type(register, R.id.edt_id_id_number, "110101199001011234");
        type(register, R.id.edt_phone_number, "13900000000");
        tap(register, R.id.btn_child_code);
        // The countdown label shows only after the code request has been handled, so the test
        // waits for it before checking what was sent.
        BackendRule.waitFor(() -> text(register, R.id.btn_child_code).contains("秒后可重新发送"));
        // check is "0" on this path, and the reset flow below sends its own code request from a
        // separate screen.
        assertSent(backend.last("sendPhoneCode"), "\"memberPhone\":\"13900000000\"", "\"check\":\"0\"");

        type(register, R.id.edt_identify_code, "1234");
        type(register, R.id.edt_child_pwd, "abc123");
        type(register, R.id.edt_confirm_pwd, "abc124");
        tap(register, R.id.btn_child_finish);
        assertEquals("两次输入的密码不一致", toast());
        // A confirmation that differs from the password is refused with a toast, and no register
        // request is sent.
        assertNull(backend.last("register"));

        type(register, R.id.edt_confirm_pwd, "abc123");
        tap(register, R.id.btn_child_finish);
        BackendRule.waitFor(register::isFinishing);
        assertSent(backend.last("register"), "\"entCode\":\"ENT01\"", "\"memberName\":\"赵六\"", "\"IDNumber\":\"110101199001011234\"",
                "\"memberPhone\":\"13900000000\"", "\"code\":\"1234\"", "\"loginPwd\":\"abc123\"");
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = start();
        tap(dialog().findViewById(R.id.btn_message_submit));
        tap(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = opened(login, ForgetPasswordActivity.class);
        // The forget screen is opened with type "0" from the login screen's link.
        assertEquals("0", forget.getIntent().getStringExtra("type"));

        type(forget, R.id.edt_forget_phone, "13800000000");
        tap(forget, R.id.btn_obtion_code);
        BackendRule.waitFor(() -> backend.last("sendPhoneCode") != null);
        type(forget, R.id.edt_forget_code, "5678");
        type(forget, R.id.edt_forget_password, "new-secret");
        type(forget, R.id.edt_repeat_password, "new-secret");
        tap(forget, R.id.btn_forget_password);

        BackendRule.waitFor(forget::isFinishing);
        assertSent(backend.last("findBackPwd"), "\"memberPhone\":\"13800000000\"", "\"code\":\"5678\"", "\"newloginPwd\":\"new-secret\"");
    }

    @Test
    public void thePasswordIsChangedFromTheSettings() {
        HomeActivity home = Screens.login();
        mine(home);
        tap(home, R.id.ll_wodeshezhi);
        SettingActivity settings = opened(home, SettingActivity.class);
        tap(settings, R.id.layout_update_pwd);
        UpdatePasswordActivity update = opened(settings, UpdatePasswordActivity.class);

        type(update, R.id.edt_old_password, "secret");
        type(update, R.id.edt_new_password, "better");
        type(update, R.id.edt_new_password_two, "bettor");
        tap(update, R.id.btn_password_submit);
        assertEquals("新密码不一致", toast());

        type(update, R.id.edt_new_password_two, "better");
        tap(update, R.id.btn_password_submit);
        BackendRule.waitFor(update::isFinishing);
        BackendServer.Recorded request = backend.last("member/updatePwd");
        assertSent(request, "\"oldPwd\":\"secret\"", "\"newPwd\":\"better\"", "\"confirmPwd\":\"better\"");
        // s-100 is the session that Screens.login leaves stored, and the password change must send
        // it.
        assertEquals("s-100", request.header("sessionId"));
    }

    @Test
    public void anIncompleteProfileIsCompletedAfterLoginWithThePickers() {
        // Adding "account-incomplete" makes the login answer lead to the profile screen instead of
        // home.
        backend.use("app", "account", "account-incomplete");
        LoginActivity login = start();
        tap(dialog().findViewById(R.id.btn_message_submit));
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "secret");
        tap(login, R.id.bt_login);
        BackendRule.waitFor(login::isFinishing);
        PersonalInformationActivity profile = opened(login, PersonalInformationActivity.class);
        BackendRule.waitFor(() -> !text(profile, R.id.tv_phone).isEmpty());
        // The incomplete profile shows 男 at first, and tv_right, the save action, is visible only
        // in this editable mode.
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_right).getVisibility());

        tap(profile, R.id.ll_sex);
        // Position 1 in the sex dialog is 女, which the save request must carry below.
        pick(dialog().findViewById(R.id.lv_select_list), 1);
        tap(dialog().findViewById(R.id.tv_select_confirm));
        tap(profile, R.id.ll_department);
        // The department and work type lists come from the server, so their popups are awaited
        // until an adapter is set. The political outlook list needs no wait.
        BackendRule.waitFor(() -> popupList().getAdapter() != null);
        pick(popupList(), 1);
        tap(profile, R.id.ll_work_type);
        BackendRule.waitFor(() -> popupList().getAdapter() != null);
        pick(popupList(), 1);
        tap(profile, R.id.ll_political_outlook);
        pick(popupList(), 1);
        assertEquals("生产部", text(profile, R.id.tv_department));

        tap(profile, R.id.tv_right);
        BackendRule.waitFor(profile::isFinishing);
        assertEquals("操作成功", toast());
        assertSent(backend.last("member/consummateMemberInfo"), "\"sex\":\"女\"", "\"departmentId\":\"d-2\"", "\"workType\":\"w-2\"",
                "\"politics\":\"党员\"", "\"phone\":\"13800000000\"", "\"IDNum\":\"110101199001011234\"");
        // Saving the completed profile finishes the screen and opens LoginActivity again.
        opened(profile, LoginActivity.class);
    }

    @Test
    public void mineShowsTheBalancesAndTheProfileReadOnly() {
        HomeActivity home = Screens.login();
        mine(home);
        assertEquals("120", text(home, R.id.tv_anquanbi_num));
        assertEquals("35", text(home, R.id.tv_xiaohonghua_num));
        assertEquals("欢迎您! 张三", text(home, R.id.tv_name));
        assertEquals("安全生产示范企业", text(home, R.id.tv_danwei));
        assertEquals("s-100", backend.last("member/info").header("sessionId"));

        tap(home, R.id.ll_gerenxinxi);
        PersonalInformationActivity profile = opened(home, PersonalInformationActivity.class);
        BackendRule.waitFor(() -> !text(profile, R.id.tv_phone).isEmpty());
        assertEquals("安全部", text(profile, R.id.tv_department));
        assertEquals("安全员", text(profile, R.id.tv_work_type));
        // Opened from 我的, the profile is read-only, so the save action is GONE.
        assertEquals(View.GONE, profile.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void logOutClearsTheSessionAndShowsTheLogin() {
        HomeActivity home = Screens.login();
        mine(home);
        tap(home, R.id.ll_wodeshezhi);
        SettingActivity settings = opened(home, SettingActivity.class);
        tap(settings, R.id.btn_exit_submit);

        // Logging out finishes settings at once and clears the stored session to an empty string,
        // with no wait.
        assertTrue(settings.isFinishing());
        assertEquals("", AppApplication.getStringPreferences("sessionId"));
        LoginActivity login = opened(settings, LoginActivity.class);
        assertFalse(login.isFinishing());
    }

    @Test
    public void checkingForAnUpdateFindsNone() {
        HomeActivity home = Screens.login();
        mine(home);
        tap(home, R.id.ll_wodeshezhi);
        SettingActivity settings = opened(home, SettingActivity.class);
        // The permission is granted before the tap, so the check goes ahead and ends with the "no
        // new version" toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        tap(settings, R.id.layout_check_version);
        assertEquals("未发现新版本", toast());
    }
}
