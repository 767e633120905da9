/*
 * Walks the mailbox section reached from the home grid: writing a mail, replying to one with a
 * task and checking that task, tracking one's own mails, submitting an assigned task, and the
 * rights check on the review tiles. Each test logs in, opens the menu with menu() and picks a tile
 * by grid position with tile(). It then asserts on the JSON bodies and sessionId headers the
 * backend rule recorded. The reply flow borrows SuggestionJobsTest.pickMember to choose the
 * receiving member, so both suites depend on the same chooser steps.
 */
package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static com.zalnonor.security.ui.activity.SuggestionJobsTest.pickMember;
import static com.zalnonor.security.Screens.row;
import static com.zalnonor.security.Screens.tabList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** The union mailbox from 首页 › 微咨询 (TinyConsultMenuActivity). */
@RunWith(RobolectricTestRunner.class)
public class MailboxJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("app", "suggest");

    /**
     * Logs in and taps the seventh home grid cell (index 6); if the grid order changes, every test
     * here opens the wrong screen.
     */
    private static TinyConsultMenuActivity menu() {
        HomeActivity home = Screens.login();
        tap(row(home.findViewById(R.id.main_grid_item), 6));
        return opened(home, TinyConsultMenuActivity.class);
    }

    /**
     * Taps the menu grid cell at position and returns the activity that tap started, typed as the
     * requested class.
     */
    private static <T extends Activity> T tile(TinyConsultMenuActivity menu, int position, Class<T> type) {
        tap(row(menu.findViewById(R.id.grid_item), position));
        return opened(menu, type);
    }

    @Test
    public void writeToTheMailbox() {
        TinyConsultActivity write = tile(menu(), 0, TinyConsultActivity.class);
        // The first submit has no content, so it must toast and the test expects no recorded
        // reportEmail request.
        tap(write, R.id.btn_tiny_consult);
        assertEquals("请填写咨询内容", toast());
        assertNull(backend.last("workEmail/reportEmail"));

        // The body below is compared as a whole string, so it pins both the field order and the
        // absence of any other fields; the type value "1" follows the company radio chosen here.
        tap(write, R.id.rbt_tiny_company);
        type(write, R.id.edt_tiny_consult, "食堂排队太久，希望增开窗口");
        tap(write, R.id.btn_tiny_consult);
        BackendRule.waitFor(write::isFinishing);

        assertEquals("操作成功", toast());
        BackendServer.Recorded sent = backend.last("workEmail/reportEmail");
        assertEquals("{\"content\":\"食堂排队太久，希望增开窗口\",\"type\":\"1\"}", sent.body);
        assertEquals("s-100", sent.header("sessionId"));
    }

    @Test
    public void replyToAMailThenCheckItsTask() {
        TinyConsultMenuActivity menu = menu();
        // Tile 2 opens the review list; the first row of its first tab is the mail from 王五, and
        // that row's btn_forward opens the detail used for replying.
        WorkEmailReportListActivity review = tile(menu, 2, WorkEmailReportListActivity.class);
        View item = row(tabList(review, 0), 0);
        assertEquals("王五", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        tap(item.findViewById(R.id.btn_forward));
        WorkEmailReportListDetailsActivity detail = opened(review, WorkEmailReportListDetailsActivity.class);

        type(detail, R.id.et_reply, "已安排增开两个窗口");
        type(detail, R.id.edt_reply_reward, "2");
        // Reply and reward are filled but no task requirement and no member, and the toast names
        // the requirement, so the requirement is checked before the member.
        tap(detail, R.id.btn_reply_submit);
        assertEquals("请输入任务要求", toast());
        type(detail, R.id.edt_task_require, "本月内落实");
        pickMember(detail);
        tap(detail, R.id.btn_reply_submit);
        BackendRule.waitFor(detail::isFinishing);
        BackendServer.Recorded reply = backend.last("workEmail/replyEmail");
        // Fields are matched by substring, so their order is free; "w-3" and "m-9" are ids from
        // the backend data and the picked member, not from anything typed.
        assertTrue(reply.body, reply.body.contains("\"id\":\"w-3\"") && reply.body.contains("\"replyContent\":\"已安排增开两个窗口\"")
                && reply.body.contains("\"reward\":\"2\"") && reply.body.contains("\"reciveId\":\"m-9\"")
                && reply.body.contains("\"taskRequire\":\"本月内落实\"") && reply.body.contains("\"status\":\"1\""));

        // Tile 3 reuses the same list activity; the task to check is in its second tab (index 1),
        // and the reward field starts empty, so the typed "4" is the whole value sent.
        WorkEmailReportListActivity tasks = tile(menu, 3, WorkEmailReportListActivity.class);
        tap(row(tabList(tasks, 1), 0));
        WorkEmailReportListDetailsActivity check = opened(tasks, WorkEmailReportListDetailsActivity.class);
        assertEquals("", ((TextView) check.findViewById(R.id.edt_reply_reward)).getText().toString());
        type(check, R.id.edt_reply_reward, "4");
        tap(check, R.id.btn_reply_submit);
        BackendRule.waitFor(check::isFinishing);
        BackendServer.Recorded checked = backend.last("workEmail/checkTask");
        assertTrue(checked.body, checked.body.contains("\"id\":\"w-3\"") && checked.body.contains("\"reward\":\"4\"")
                && checked.body.contains("\"status\":\"1\""));
    }

    @Test
    public void trackMyMailsAndSubmitMyTask() {
        TinyConsultMenuActivity menu = menu();
        WorkEmailReportListActivity mine = tile(menu, 1, WorkEmailReportListActivity.class);
        tap(row(tabList(mine, 0), 0));
        WorkEmailReportListDetailsActivity shown = opened(mine, WorkEmailReportListDetailsActivity.class);
        // A mail without a reply shows 未回复 and hides the submit button, so the sender's view is
        // read-only.
        assertEquals("食堂排队太久，希望增开窗口", ((TextView) shown.findViewById(R.id.tv_reply_content)).getText().toString());
        assertEquals("未回复", ((TextView) shown.findViewById(R.id.tv_isReply)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_reply_submit).getVisibility());

        // Tile 4 lists tasks assigned to the user; the text typed into edt_task_require2 is what
        // submitTask sends as taskContent.
        WorkEmailReportListActivity tasks = tile(menu, 4, WorkEmailReportListActivity.class);
        tap(row(tabList(tasks, 0), 0));
        WorkEmailReportListDetailsActivity task = opened(tasks, WorkEmailReportListDetailsActivity.class);
        type(task, R.id.edt_task_require2, "窗口已增开");
        tap(task, R.id.btn_reply_submit);
        BackendRule.waitFor(task::isFinishing);
        BackendServer.Recorded sent = backend.last("workEmail/submitTask");
        assertTrue(sent.body, sent.body.contains("\"id\":\"w-3\"") && sent.body.contains("\"taskContent\":\"窗口已增开\""));
    }

    @Test
    public void reviewTilesNeedTheEmailCheckRight() {
        // With the no-rights set, tiles 2 and 3 each toast 没有权限, and nextScreen stays null after
        // both taps, so neither tap started a screen.
        backend.use("app", "suggest", "suggest-norights");
        TinyConsultMenuActivity menu = menu();
        tap(row(menu.findViewById(R.id.grid_item), 2));
        assertEquals("没有权限", toast());
        tap(row(menu.findViewById(R.id.grid_item), 3));
        assertEquals("没有权限", toast());
        assertNull(Screens.nextScreen(menu));
    }
}
