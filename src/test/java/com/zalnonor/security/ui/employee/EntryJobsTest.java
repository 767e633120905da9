/*
 * Drives the older entry's first screens through Robolectric against a scripted backend, then
 * checks both what the screens show and what requests reached the server. The first test runs from
 * login through the welcome pager to the home grid, then on to the profile's novice guide. The
 * second test leaves a message from the pass-choice screen. The static helpers are package-visible
 * so that other tests here can tap home tiles by name and read text views.
 */
package com.zalnonor.security.ui.employee;

import static com.zalnonor.security.Screens.dialog;
import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.listRow;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static com.zalnonor.security.BackendRule.assertSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;
import com.zalnonor.security.bean.SupermarketMenuBean;
import com.zalnonor.security.ui.ChoicePassActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** The older entry: the welcome pictures and novice guide, a public message without login. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    /**
     * Serves the "older"/"entry" backend scenario; each test reads the requests it recorded
     * through last(...) and server.requests().
     */
    @Rule
    public final BackendRule backend = new BackendRule("older", "entry");

    /** Taps the home grid tile of that name. */
    static void tile(MainMarketActivity home, String name) {
        // The grid's adapter is set only after the home screen's menu arrives, so the loop waits
        // until there is an adapter before it reads items.
        AdapterView<?> grid = home.findViewById(R.id.super_grid);
        BackendRule.waitFor(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Matches the tile's name exactly and takes the first match, so two tiles with the
            // same name would always resolve to the lower position.
            if (((SupermarketMenuBean) grid.getAdapter().getItem(i)).getName().equals(name)) {
                // Lets pending main-thread work run first, so the click lands on a grid whose
                // children are already laid out.
                Screens.settle();
                // Passes the position as both position and id. getChildAt(i) is only non-null
                // while cell i is attached, which holds for a grid that is not scrolled.
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        // Fails the test with the missing name instead of returning quietly.
        throw new AssertionError("no tile " + name);
    }

    static String text(Activity screen, int id) {
        // Searches the whole window from the decor view, so views outside the content layout are
        // found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        // Throws if the id is missing (NullPointerException) or if the view is not a TextView
        // (ClassCastException), so a wrong id fails loudly.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theWelcomePicturesShowAfterLoginAndTheNoviceGuideFromTheProfile() {
        // Switches to the "entry-welcome" variant, whose responses include the welcome pictures.
        backend.use("older", "entry", "entry-welcome");
        GuidePageActivity guide = Screens.employeeLogin();
        BackendRule.answered();
        // The picture request must carry the logged-in member id m-1 in its body and the session
        // s-1 in its header.
        assertSent(backend.last("getWelcomePic"), "\"id\":\"m-1\"");
        assertEquals("s-1", backend.last("getWelcomePic").header("sessionId"));
        // Login lands on the guide pager, which is still open at this point.
        assertFalse(guide.isFinishing());

        ViewPager pages = guide.findViewById(R.id.guidePages);
        // There are three pictures, so the last page is at index 2.
        assertEquals(3, pages.getAdapter().getCount());
        // Both images must be fetched from the upload paths before the test moves on, so no image
        // load is still pending when the guide closes.
        BackendRule.waitFor(() -> backend.last("/upload/one.png") != null && backend.last("/upload/two.png") != null);
        // The start button is tapped on the last page, index 2 of the 3 pages.
        pages.setCurrentItem(2);
        tap(guide, R.id.layout_guid_start);
        assertTrue(guide.isFinishing());
        MainMarketActivity home = opened(guide, MainMarketActivity.class);
        assertEquals("安管云", text(home, R.id.txt_main_title));

        tile(home, "个人信息");
        PersonalCenterActivity profile = opened(home, PersonalCenterActivity.class);
        tap(profile, R.id.tv_userinfo_guide);
        NoviceGuideActivity novice = opened(profile, NoviceGuideActivity.class);
        // The guide text arrives asynchronously, so the test waits for any content before
        // comparing it.
        BackendRule.waitFor(() -> text(novice, R.id.tv_novice_content).length() > 0);
        assertEquals("第一步：登录", text(novice, R.id.tv_novice_content).trim());
        assertEquals("新手指南", text(novice, R.id.txt_main_title));
        assertNotNull(backend.last("getNewbieguide"));
    }

    @Test
    public void aMessageIsLeftWithoutLoggingIn() {
        // Starts at the pass-choice screen without any login.
        ChoicePassActivity choice = Screens.choicePass();
        tap(choice, R.id.tv_choice_link);
        LeavingMessageActivity message = opened(choice, LeavingMessageActivity.class);
        type(message, R.id.et_name, "王五");
        type(message, R.id.et_phone, "13700000000");
        tap(message, R.id.btn_ok);
        // With name and phone filled in but no content, submitting only shows a prompt.
        assertEquals("请输入留言内容", toast());
        // The server log is still empty here, so neither opening these screens nor the rejected
        // submit sent any request.
        assertTrue(backend.server.requests().isEmpty());

        type(message, R.id.et_content, "东门路灯坏了");
        tap(message, R.id.btn_ok);
        // The screen closes only after the save succeeds; the body must carry the content, the
        // name and the phone.
        BackendRule.waitFor(message::isFinishing);
        assertEquals("留言成功", toast());
        assertSent(backend.last("saveMessage"), "\"message\":\"东门路灯坏了\"", "\"memberName\":\"王五\"", "\"phone\":\"13700000000\"");
    }
}
