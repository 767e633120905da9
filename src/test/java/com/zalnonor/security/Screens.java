package com.zalnonor.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.HomeActivity;
import com.zalnonor.security.ui.activity.LoginActivity;
import com.zalnonor.security.ui.ChoicePassActivity;
import com.zalnonor.security.ui.employee.GuidePageActivity;
import com.zalnonor.security.ui.employee.LoginChildActivity;
import com.zalnonor.security.ui.employee.MainMarketActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Drives the app's screens under Robolectric the way a user does. */
public final class Screens {

    private Screens() {
    }

    /** Lets a second pass, so the app's double-tap guards take the next tap, and runs what is due. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            // DoubleClickHelper keeps its tap times in a static array that outlives a test, while the
            // clock starts again in each test: times from an earlier test lie in the future.
            Field field = DoubleClickHelper.class.getDeclaredField("TIME_ARRAY");
            field.setAccessible(true);
            long[] times = (long[]) field.get(null);
            for (int i = 0; i < times.length; i++) {
                times[i] = Math.min(times[i], SystemClock.uptimeMillis() - 1000);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void tap(View view) {
        settle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The next app screen that the given one opened (system permission requests are passed over), or null. */
    public static Intent nextScreen(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The next app screen that the given one started for a result (permission requests and plain starts passed over), or null. */
    public static Intent nextScreenForResult(Activity from) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started != null && (started.intent.getComponent() == null || started.requestCode < 0));
        return started == null ? null : started.intent;
    }

    /** The screen that the given one opened next, created and resumed with the intent it was given. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The laid-out row of a list, once the list holds it. */
    public static View row(RecyclerView list, int position) {
        BackendRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The laid-out row of an older list (an XListView's header is not counted), once the list holds it. */
    public static View listRow(ListView list, int item) {
        int position = list.getHeaderViewsCount() + item;
        BackendRule.waitFor(() -> {
            settle();
            return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() > position
                    && list.getChildAt(position - list.getFirstVisiblePosition()) != null;
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps an older list's 查看更多 footer, as a user asks for the next page. */
    public static void loadMore(ListView list) {
        tap(((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0));
    }

    /** The rows an older list holds, without its header and footer. */
    public static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list of a tab of a tabbed list screen (pager vp_home_pager), once its rows have come. */
    public static RecyclerView tabList(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.vp_home_pager);
        pager.setCurrentItem(tab);
        settle();
        RecyclerView list = ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
        BackendRule.waitFor(() -> list.getAdapter().getItemCount() > 0);
        settle();
        return list;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the app at its launcher screen. */
    public static LoginActivity start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        return login;
    }

    /** Starts the older generation at ChoicePassActivity, as the host does, and accepts its terms. */
    public static ChoicePassActivity choicePass() {
        ChoicePassActivity choice = Robolectric.buildActivity(ChoicePassActivity.class).setup().get();
        settle();
        tap(dialog().findViewById(R.id.btn_message_submit));
        return choice;
    }

    /** 员工 › logs in on LoginChildActivity with the stand-in's answers; returns the welcome-picture screen. */
    public static GuidePageActivity employeeLogin() {
        ChoicePassActivity choice = choicePass();
        tap(choice, R.id.btn_employee);
        LoginChildActivity login = opened(choice, LoginChildActivity.class);
        type(login, R.id.edt_child_username, "13800000000");
        type(login, R.id.edt_child_password, "secret");
        tap(login, R.id.btn_child_login);
        BackendRule.waitFor(login::isFinishing);
        return opened(login, GuidePageActivity.class);
    }

    /** Logs in through the older entry and passes the guide; returns the older home once its loads have come. */
    public static MainMarketActivity employee() {
        GuidePageActivity guide = employeeLogin();
        BackendRule.waitFor(guide::isFinishing);
        MainMarketActivity home = opened(guide, MainMarketActivity.class);
        BackendRule.answered();
        return home;
    }

    /** Accepts the terms and logs in with the stand-in's answers; returns the home screen that opens. */
    public static HomeActivity login() {
        LoginActivity login = start();
        tap(dialog().findViewById(R.id.btn_message_submit));
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "secret");
        tap(login, R.id.bt_login);
        BackendRule.waitFor(() -> login.isFinishing());
        return opened(login, HomeActivity.class);
    }
}
