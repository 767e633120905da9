/*
 * Tests the quality-hazard work of the older entry against the "quality" backend scenario. The
 * test covers passing a hazard to department rectification, judging a hazard, reviewing the
 * rectification and original tasks, and doing a received task. Its static helpers are
 * package-visible and shared with the log and major-risk tests. employee() logs in with saved
 * preferences, menu() taps a home tile and then a menu item, and row/tapRow find an adapter item
 * by any text in its view tree. Each test drives the screens in order and then checks the bodies
 * and headers of the requests it caused.
 */
package com.zalnonor.security.ui.employee;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static com.zalnonor.security.BackendRule.assertSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;
import com.zalnonor.security.ui.ChoicePassActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The older generation: quality hazards handed to department rectification, and doing such a task. */
@RunWith(RobolectricTestRunner.class)
public class QualityJobsTest {

    /**
     * Each test reads the recorded requests from this rule through last(...).
     */
    @Rule
    public final BackendRule backend = new BackendRule("older", "quality");

    /** Logs in through the older entry's 员工 with a saved account; returns the home that opens. */
    static MainMarketActivity employee() {
        // Seeds the preferences file the login reads with the privacy flag, the account and the
        // password, so that the employee button can log in without typing. commit() writes them
        // before the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("isPrivacy", "1").putString("account", "13800000000").putString("password", "secret").commit();
        ChoicePassActivity choice = Robolectric.buildActivity(ChoicePassActivity.class).setup().get();
        // Lets the pass-choice screen finish starting up before the button is tapped.
        Screens.settle();
        tap(choice, R.id.btn_employee);
        // Waits for the login answer; only after it is the home screen started.
        BackendRule.answered();
        return opened(choice, MainMarketActivity.class);
    }

    /** The row (or grid cell) of the list that shows the text, as its adapter builds it; waits for it. */
    static View row(AdapterView<?> list, String text) {
        // A one-slot array lets the polling lambda keep the position it found.
        int[] at = {-1};
        // Polls, because the adapter or its data may arrive after the screen opens.
        BackendRule.waitFor(() -> (at[0] = position(list, text)) >= 0);
        // Returns a new view the adapter builds for that position (no convertView), not the
        // attached child. Taps act through that view's own listeners.
        return list.getAdapter().getView(at[0], null, list);
    }

    /** Taps the row (or grid cell) that shows the text. */
    static void tapRow(AdapterView<?> list, String text) {
        View row = row(list, text);
        // Settles, then looks up the position again, because the adapter may have changed while
        // the row was awaited.
        Screens.settle();
        int at = position(list, text);
        // Passes the adapter's own item id, so handlers that use the id get the real one.
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        // Runs everything the click posted to the main looper, for example starting the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the tile of the older home, then the tile of the menu screen it opened. */
    static <T extends Activity> T menu(String tile, Class<T> type, int grid, String item) {
        MainMarketActivity home = employee();
        tapRow(home.findViewById(R.id.super_grid), tile);
        T menu = opened(home, type);
        // The second tap is made on the menu screen's own grid, whose id differs between menus.
        tapRow(menu.findViewById(grid), item);
        return menu;
    }

    private static int position(AdapterView<?> list, String text) {
        // A missing adapter counts as not found (-1) rather than an error, which lets row() keep
        // waiting.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Builds each position's view fresh and stops at the first one that shows the text, so
            // duplicate texts resolve to the lowest position.
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean shows(View view, String text) {
        // Compares exact text on any TextView, which includes buttons and edit fields because they
        // subclass TextView.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // Searches depth-first through every child, so the text may be nested at any depth.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aQualityHazardIsHandedToDepartmentRectificationWithTheMembersPicked() {
        // Opens the quality-hazard tile, then its review item.
        QualityHiddenMenuActivity menu = menu("物资质量隐患", QualityHiddenMenuActivity.class, R.id.menu_gridview, "审核");
        QualityTaskExamineActivity examine = opened(menu, QualityTaskExamineActivity.class);
        ListView hazards = examine.findViewById(R.id.task_examine_listview);
        View hazard = row(hazards, "王五");
        // A hazard not yet passed on offers the hand-over button with this label.
        assertEquals("转部门整改", ((TextView) hazard.findViewById(R.id.btn_bmzg)).getText().toString());
        tap(hazard.findViewById(R.id.btn_bmzg));
        BmzgPublicTaskActivity publish = opened(examine, BmzgPublicTaskActivity.class);
        // The task content is prefilled from the hazard.
        assertEquals("钢丝绳断股", text(publish, R.id.edt_task_content));

        tap(publish, R.id.tv_task_type);
        // The type picker is a popup window, reached as the application's latest popup.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_listview);
        tapRow(types, "质量整改");
        assertEquals("质量整改", text(publish, R.id.tv_task_type));

        GridView members = publish.findViewById(R.id.gridview);
        // Cell 0 of the member grid holds the plus icon, which starts the member picker for a
        // result.
        tap(members.getAdapter().getView(0, null, members).findViewById(R.id.img_plus));
        Intent choose = Screens.nextScreenForResult(publish);
        // The picker is built by hand from the started intent, so it sees the same extras.
        ChoiceMasterActivity choice = Robolectric.buildActivity(ChoiceMasterActivity.class, choose).setup().get();
        ListView people = choice.findViewById(R.id.listview_person);
        tap(row(people, "孙七").findViewById(R.id.chk_master_select));
        tap(choice, R.id.tv_count_submit);
        // Sends the picker's result back to the publish screen under the request intent it started
        // with.
        shadowOf(publish).receiveResult(choose, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        // Waits until the picked member appears in the grid.
        row(members, "孙七");

        type(publish, R.id.edt_task_name, "钢丝绳整改");
        type(publish, R.id.edt_task_raward, "60");
        tap(publish, R.id.btn_task_save);
        // A reward of 60 is above the limit of 50 and is rejected; 10 passes.
        assertEquals("奖励金额应小于等于50", toast());
        type(publish, R.id.edt_task_raward, "10");
        tap(publish, R.id.btn_task_save);
        BackendRule.waitFor(publish::isFinishing);

        assertEquals("发布成功", toast());
        // The review list asks for state 1 and type 0 for member m-1.
        assertSent(backend.last("getMyWzzlDangerList"), "\"memberId\":\"m-1\"", "\"state\":\"1\"", "\"type\":\"0\"");
        // The member list for the picker is keyed to hazard d-1.
        assertSent(backend.last("getMemberList"), "\"type\":\"1\"", "\"transmitId\":\"d-1\"");
        // The task carries the chosen type's id t-3, the picked member m-9 as idList, the fixed
        // standard text and both the hazard and member ids of the hand-over.
        assertSent(backend.last("createBmzgTask"), "\"title\":\"钢丝绳整改\"", "\"content\":\"钢丝绳断股\"", "\"typeId\":\"t-3\"",
                "\"reward\":\"10\"", "\"isAppoint\":\"1\"", "\"idList\":\"m-9\"", "\"taskStandard\":\"请您阅处\"",
                "\"transmitId\":\"d-1\"", "\"transmitMemberId\":\"m-1\"", "\"type\":\"1\"");
        // The task request carries the login session in its header.
        assertEquals("s-1", backend.last("createBmzgTask").header("sessionId"));
    }

    @Test
    public void aQualityHazardIsJudgedWithProgressShownWhileTheVerdictIsSent() {
        QualityHiddenMenuActivity menu = menu("物资质量隐患", QualityHiddenMenuActivity.class, R.id.menu_gridview, "审核");
        QualityTaskExamineActivity examine = opened(menu, QualityTaskExamineActivity.class);
        tap(row(examine.findViewById(R.id.task_examine_listview), "钱九").findViewById(R.id.btn_task_examine));
        QualityTaskHandleActivity verdict = opened(examine, QualityTaskHandleActivity.class);
        // Keeps the dialog on screen before the submit, so the progress dialog shown while sending
        // can be told apart from it.
        Dialog shown = Screens.dialog();
        tap(verdict, R.id.rbt_invalid_danger);
        type(verdict, R.id.edt_audit_replay, "不属实");
        tap(verdict, R.id.btn_audit_submit);
        // A different dialog is current after the submit.
        assertNotSame(shown, Screens.dialog());
        BackendRule.waitFor(verdict::isFinishing);
        // Marking the hazard as invalid is sent as isPass 2, together with the reply.
        assertSent(backend.last("saveHidden"), "\"dangerId\":\"d-3\"", "\"isPass\":\"2\"", "\"replyContent\":\"不属实\"");
    }

    @Test
    public void theRectificationAndTheOriginalTasksAreReviewedWithVerdictRatingAndReward() {
        QualityHiddenMenuActivity menu = menu("物资质量隐患", QualityHiddenMenuActivity.class, R.id.menu_gridview, "审核");
        QualityTaskExamineActivity examine = opened(menu, QualityTaskExamineActivity.class);
        ListView hazards = examine.findViewById(R.id.task_examine_listview);
        View handed = row(hazards, "赵六").findViewById(R.id.btn_bmzg);
        // A hazard already handed over shows a different label, which opens its rectification
        // list.
        assertEquals("部门整改列表", ((TextView) handed).getText().toString());
        tap(handed);
        QualityMyWzzlBmzgListActivity rectifications = opened(examine, QualityMyWzzlBmzgListActivity.class);
        tap(row(rectifications.findViewById(R.id.task_examine_listview), "孙七").findViewById(R.id.btn_task_examine));
        QualityBmzgDetailActivity review = opened(rectifications, QualityBmzgDetailActivity.class);
        // Waits until the detail request has filled in the description.
        BackendRule.waitFor(() -> text(review, R.id.tv_examine_desc).equals("已更换"));
        tap(review, R.id.rbt_examine_nopass);
        tap(review, R.id.rbt_examine_good);
        // 30 exceeds the balance of 20 and is rejected; 5 passes.
        type(review, R.id.edt_examine_coin, "30");
        tap(review, R.id.btn_examine_submit);
        assertEquals("余额不足，奖励应小于等于20", toast());
        type(review, R.id.edt_examine_coin, "5");
        tap(review, R.id.btn_examine_submit);
        BackendRule.waitFor(review::isFinishing);
        assertEquals("审核成功", toast());
        assertSent(backend.last("getMyWzzlBmzgList"), "\"dangerId\":\"d-2\"");
        assertSent(backend.last("getBmzgDetail"), "\"memberTaskId\":\"mt-4\"");
        // Not passed is sent as isPass 0 and the good rating as evaluate 3.
        assertSent(backend.last("doVerifyBmzg"), "\"id\":\"mt-4\"", "\"memberId\":\"m-1\"", "\"isPass\":\"0\"",
                "\"evaluate\":\"3\"", "\"reward\":\"5\"");

        // Switching to the state-4 tab reloads the list; the same list view is then searched
        // again.
        tap(examine, R.id.tv_4);
        BackendRule.answered();
        assertSent(backend.last("getMyWzzlDangerList"), "\"state\":\"4\"");
        // On that tab, the hazard's original task list button is shown.
        View taskList = row(hazards, "王五").findViewById(R.id.btn_my_wzzl_task_list);
        assertEquals(View.VISIBLE, taskList.getVisibility());
        tap(taskList);
        QualityMyWzzlTaskListActivity tasks = opened(examine, QualityMyWzzlTaskListActivity.class);
        tap(row(tasks.findViewById(R.id.task_examine_listview), "周八").findViewById(R.id.btn_task_examine));
        QualityMyWzzlTaskDetailActivity task = opened(tasks, QualityMyWzzlTaskDetailActivity.class);
        BackendRule.waitFor(() -> text(task, R.id.tv_examine_desc).equals("已复查"));
        // Only the rating is tapped; isPass 1 is sent, so pass is the default. The fine rating is
        // sent as evaluate 2.
        tap(task, R.id.rbt_examine_fine);
        type(task, R.id.edt_examine_coin, "2");
        tap(task, R.id.btn_examine_submit);
        BackendRule.waitFor(task::isFinishing);
        assertSent(backend.last("getMyWzzlTaskList"), "\"dangerId\":\"d-1\"");
        assertSent(backend.last("getYuanshiTaskDetail"), "\"memberTaskId\":\"mt-6\"");
        assertSent(backend.last("doVerify"), "\"id\":\"mt-6\"", "\"isPass\":\"1\"", "\"evaluate\":\"2\"", "\"reward\":\"2\"");
    }

    @Test
    public void aReceivedRectificationTaskIsDoneAndReportedBack() {
        // Opens the rectification item of the task menu.
        TaskMenuActivity menu = menu("我的任务", TaskMenuActivity.class, R.id.proposal_gridview, "部门整改");
        QualityRecivedBmzgListActivity received = opened(menu, QualityRecivedBmzgListActivity.class);
        ListView tasks = received.findViewById(R.id.deal_listview);
        // A received task still waiting shows this state label.
        assertEquals("未审核", ((TextView) row(tasks, "焊缝整改").findViewById(R.id.tv_task_create_state)).getText().toString());
        tapRow(tasks, "焊缝整改");
        QualityRecivedBmzgDetailActivity task = opened(received, QualityRecivedBmzgDetailActivity.class);
        BackendRule.waitFor(() -> text(task, R.id.tv_task_content).equals("更换钢丝绳"));
        // The reward is shown as the coin count prefixed to the amount.
        assertEquals("金币+5", text(task, R.id.tv_task_count));
        tap(task, R.id.btn_task_submit);
        // An empty description is rejected before anything is sent.
        assertEquals("请输入描述信息", toast());
        type(task, R.id.tv_task_describ, "已更换新绳");
        tap(task, R.id.btn_task_submit);
        BackendRule.waitFor(task::isFinishing);

        assertEquals("提交成功", toast());
        assertSent(backend.last("getRecivedBmzgList"), "\"memberId\":\"m-1\"", "\"pageIndex\":\"1\"");
        assertSent(backend.last("getBmzgDetail"), "\"memberTaskId\":\"mt-5\"");
        // The submit uses the task id t-5, while the detail was fetched by the member task id
        // mt-5.
        assertSent(backend.last("bmzgSubmit"), "\"memberId\":\"m-1\"", "\"taskId\":\"t-5\"", "\"describ\":\"已更换新绳\"");
    }
}
