/*
 * Drives the 我的任务 screen (MyTasksActivity) from a logged-in home screen under Robolectric, against
 * the recording backend that the rule starts for each test. Every test enters through myTasks(),
 * follows one flow through the UI, and then checks the toast it expects and the request bodies the
 * backend recorded under each path. The flows cover publishing a task to a member, claiming a task
 * and then doing and submitting it, reviewing submitted work, and being refused both entries
 * without the needed right. The helpers keep no state between tests; each test starts from a fresh
 * login.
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
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Tasks from 首页 › 我的任务 (MyTasksActivity). */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("app", "suggest");

    /**
     * Taps the second tile of the home grid (index 1). It then waits until the open-task list
     * holds at least one row, so callers can read row 0 at once without racing the first load.
     */
    private static MyTasksActivity myTasks() {
        HomeActivity home = Screens.login();
        tap(row(home.findViewById(R.id.main_grid_item), 1));
        MyTasksActivity tasks = opened(home, MyTasksActivity.class);
        RecyclerView open = tasks.findViewById(R.id.rv_daiban);
        BackendRule.waitFor(() -> open.getAdapter().getItemCount() > 0);
        return tasks;
    }

    /**
     * Casts the found view to TextView, so an id that is missing or not a text view fails at once
     * with an exception instead of returning a value.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void publishATaskToAMember() {
        MyTasksActivity tasks = myTasks();
        tap(tasks, R.id.ll_faburenwu);
        PublicTaskActivity publish = opened(tasks, PublicTaskActivity.class);
        tap(publish, R.id.tv_task_type);
        // The task-type chooser is a popup window, not an activity, so its list is reached through
        // the latest popup the application showed.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_listview);
        // Waits until the type list has an adapter and then settles, so the click below lands on
        // loaded data; position 1 is the type whose id is later sent as typeId tt-2.
        BackendRule.waitFor(() -> types.getAdapter() != null);
        Screens.settle();
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertEquals("专项检查", ((TextView) publish.findViewById(R.id.tv_task_type)).getText().toString());
        type(publish, R.id.edt_task_name, "消防通道清理");
        type(publish, R.id.edt_task_content, "清理三号楼消防通道杂物");
        tap(publish, R.id.rbt_edit_task_yes);
        type(publish, R.id.edt_task_raward, "10");
        // Saving before any member is picked must be refused with the 人数不能为空 toast, and no
        // createTask request is made.
        tap(publish, R.id.btn_task_save);
        assertEquals("人数不能为空", toast());

        pickMember(publish);
        tap(publish, R.id.btn_task_save);
        // The screen finishes itself only after a successful save, so waiting on isFinishing also
        // waits for the createTask reply.
        BackendRule.waitFor(publish::isFinishing);

        assertEquals("操作成功", toast());
        BackendServer.Recorded sent = backend.last("createTask");
        // Each field is matched as a quoted substring of the raw body, so field order does not
        // matter, but numbers must be sent as strings: reward is matched as "10", not 10.
        for (String field : new String[] {"\"taskName\":\"消防通道清理\"", "\"taskContent\":\"清理三号楼消防通道杂物\"",
                "\"taskRequire\":\"请您阅处\"", "\"reward\":\"10\"", "\"number\":\"0\"", "\"isAppoint\":\"1\"",
                "\"idList\":\"m-9\"", "\"type\":\"task\"", "\"typeId\":\"tt-2\""}) {
            // Passing the body as the assertion message prints the whole request when a field is
            // missing.
            assertTrue(sent.body, sent.body.contains(field));
        }
    }

    @Test
    public void claimATaskDoItAndSubmit() {
        MyTasksActivity tasks = myTasks();
        View open = row(tasks.findViewById(R.id.rv_daiban), 0);
        assertEquals("消防通道清理", text(open, R.id.tv_title));
        assertEquals("领取人数 (1/3)", text(open, R.id.tv_receive_num));
        tap(open.findViewById(R.id.tv_isReceive));
        // Waits for a second getTaskList request, the first being the initial load, which shows
        // that claiming the task made the list load again.
        BackendRule.waitFor(() -> backend.server.requests().stream().filter(r -> r.path.equals("/baseRest/getTaskList")).count() == 2);
        assertEquals("{\"taskId\":\"t-1\"}", backend.last("bindTask").body);

        tap(tasks, R.id.ll_bumenzhenggai);
        TaskGetRecivedTaskListActivity claimed = opened(tasks, TaskGetRecivedTaskListActivity.class);
        tap(row(tabList(claimed, 0), 0));
        TaskDetailActivity detail = opened(claimed, TaskDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        // The task detail fills in after its request returns, so the test waits for the standard
        // text before it compares it.
        BackendRule.waitFor(() -> text(shown, R.id.tv_task_stand).length() > 0);
        assertEquals("三天内完成", text(shown, R.id.tv_task_stand));
        type(detail, R.id.tv_task_describ, "杂物已清走");
        // A pause and resume of the detail screen, with pending requests then answered, must keep
        // the description the user typed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        BackendRule.answered();
        assertEquals("杂物已清走", text(shown, R.id.tv_task_describ));
        tap(detail, R.id.btn_task_submit);
        BackendRule.waitFor(detail::isFinishing);
        // Compares the exact body, so the key order (taskId, then describ) is part of the
        // expectation.
        assertEquals("{\"taskId\":\"t-1\",\"describ\":\"杂物已清走\"}", backend.last("taskSubmit").body);
    }

    @Test
    public void reviewSubmittedTaskWork() {
        MyTasksActivity tasks = myTasks();
        tap(tasks, R.id.ll_shenherenwu);
        TaskGetRecivedTaskListActivity published = opened(tasks, TaskGetRecivedTaskListActivity.class);
        // Taps the row's own btn_submit_list button rather than the row, which opens the list of
        // submissions for that task.
        tap(row(tabList(published, 0), 0).findViewById(R.id.btn_submit_list));
        TaskSubTaskListActivity subTasks = opened(published, TaskSubTaskListActivity.class);
        RecyclerView list = subTasks.findViewById(R.id.recyclerView);
        BackendRule.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(backend.last("subTaskList").body.contains("\"taskId\":\"t-1\""));
        tap(row(list, 0));
        ExamineDetailActivity examine = opened(subTasks, ExamineDetailActivity.class);
        View work = examine.getWindow().getDecorView();
        BackendRule.waitFor(() -> text(work, R.id.tv_examine_desc).length() > 0);
        assertEquals("杂物已清走", text(work, R.id.tv_examine_desc));

        // Choosing pass and the "good" rating, with 8 coins, is expected to send isPass 1,
        // evaluate 3 and reward 8.
        tap(examine, R.id.rbt_examine_pass);
        tap(examine, R.id.rbt_examine_good);
        type(examine, R.id.edt_examine_coin, "8");
        tap(examine, R.id.btn_examine_submit);
        BackendRule.waitFor(examine::isFinishing);
        assertEquals("审核成功", toast());
        BackendServer.Recorded sent = backend.last("doVerify");
        assertTrue(sent.body, sent.body.contains("\"subId\":\"st-4\"") && sent.body.contains("\"isPass\":\"1\"")
                && sent.body.contains("\"evaluate\":\"3\"") && sent.body.contains("\"reward\":\"8\""));
    }

    @Test
    public void publishingAndReviewingNeedTheTaskCheckRight() {
        // Adds suggest-norights to the rule's names; with it, both entries below are expected to
        // show 没有权限.
        backend.use("app", "suggest", "suggest-norights");
        MyTasksActivity tasks = myTasks();
        tap(tasks, R.id.ll_faburenwu);
        assertEquals("没有权限", toast());
        tap(tasks, R.id.ll_shenherenwu);
        assertEquals("没有权限", toast());
        // No screen may have been started by either refused tap.
        assertNull(Screens.nextScreen(tasks));
    }
}
