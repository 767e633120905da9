/*
 * Checks the three log lists reached from the older home against the "quality" backend scenario:
 * hazards, suggestions and the mailbox. Navigation uses QualityJobsTest.menu and row, and logs()
 * digs the list out of the first tab's fragment. The assertions show that all three lists use one
 * request, getHswLogList, told apart by its "type" field. The tests cover paging, a delete that
 * reloads page 1, an empty result and a suggestion detail.
 */
package com.zalnonor.security.ui.employee;

import static com.zalnonor.security.Screens.dialog;
import static com.zalnonor.security.Screens.loadMore;
import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.rows;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.BackendRule.assertSent;
import static com.zalnonor.security.ui.employee.QualityJobsTest.menu;
import static com.zalnonor.security.ui.employee.QualityJobsTest.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.FragmentAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older generation's log lists (日志列表) of hazards, suggestions and the mailbox. */
@RunWith(RobolectricTestRunner.class)
public class LogJobsTest {

    /**
     * Every test starts from the "quality" scenario; some switch to a variant with backend.use
     * before navigating.
     */
    @Rule
    public final BackendRule backend = new BackendRule("older", "quality");

    /** The log list on the first tab of a 列表 screen. */
    private static ListView logs(Activity screen) {
        // The list screens here keep their tabs in this pager, which is backed by a
        // FragmentAdapter.
        ViewPager pager = screen.findViewById(R.id.pager_trouble);
        // getItem(0) must return the fragment the pager already created; its getView() is null
        // until that fragment's view exists.
        return ((FragmentAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.trouble_listview);
    }

    @Test
    public void theHazardLogListsItsEntriesAndDeletesOneAfterConfirming() {
        // Opens the hazard tile on home, then the list item of its menu.
        HiddenMenuActivity menu = menu("安全隐患", HiddenMenuActivity.class, R.id.menu_gridview, "列表");
        HiddenTroubleActivity lists = opened(menu, HiddenTroubleActivity.class);
        // row waits until the first page is loaded and returns a view built by the adapter for
        // that entry.
        View entry = row(logs(lists), "钢丝绳断股");
        assertEquals("已整改", ((TextView) entry.findViewById(R.id.tv_log_replay)).getText().toString());
        assertEquals("张三", ((TextView) entry.findViewById(R.id.tv_log_person)).getText().toString());
        // The hazard log is type 0, requested for member m-1 starting at page 1.
        assertSent(backend.last("getHswLogList"), "\"type\":\"0\"", "\"memberId\":\"m-1\"", "\"pageIndex\":\"1\"");

        // Delete asks for confirmation first, and only the dialog's submit sends delHswLog.
        tap(entry.findViewById(R.id.btn_log_delete));
        tap(dialog().findViewById(R.id.btn_message_submit));
        BackendRule.answered();
        assertEquals("删除成功", toast());
        assertSent(backend.last("delHswLog"), "\"logId\":\"log-1\"");
        // Exactly two list requests: the first load, and one reload after the delete.
        assertEquals(2, backend.server.requests().stream().filter(r -> r.path.equals("/getHswLogList")).count());
    }

    @Test
    public void aDeleteAfterLoadingMoreListsTheFirstPageOnce() {
        // The "quality-tenlogs" variant serves full pages, so loading more is possible.
        backend.use("older", "quality", "quality-tenlogs");
        HiddenMenuActivity menu = menu("安全隐患", HiddenMenuActivity.class, R.id.menu_gridview, "列表");
        ListView logs = logs(opened(menu, HiddenTroubleActivity.class));
        // Waits for the first page, whose rows include entry 10.
        row(logs, "钢丝绳断股10");
        loadMore(logs);
        BackendRule.answered();
        assertSent(backend.last("getHswLogList"), "\"pageIndex\":\"2\"");
        // After page 2 there are 20 rows, two pages of 10 each.
        assertEquals(20, rows(logs));

        tap(row(logs, "钢丝绳断股1").findViewById(R.id.btn_log_delete));
        tap(dialog().findViewById(R.id.btn_message_submit));
        BackendRule.answered();
        // After the delete, the list reloads from page 1 instead of the page last loaded.
        assertSent(backend.last("getHswLogList"), "\"pageIndex\":\"1\"");
        // Back to 10 rows, so the reload replaced the two pages rather than appending to them.
        assertEquals(10, rows(logs));
    }

    @Test
    public void aLogListWithNoDataShowsNoRows() {
        // The "quality-nologs" variant answers with no entries.
        backend.use("older", "quality", "quality-nologs");
        HiddenMenuActivity menu = menu("安全隐患", HiddenMenuActivity.class, R.id.menu_gridview, "列表");
        ListView logs = logs(opened(menu, HiddenTroubleActivity.class));
        BackendRule.answered();
        assertSent(backend.last("getHswLogList"), "\"pageIndex\":\"1\"");
        // An empty answer leaves the list with zero rows instead of failing.
        assertEquals(0, rows(logs));
    }

    @Test
    public void aSuggestionsDepartmentRewardStaysAfterItsDetailLoads() {
        ProposalMenuActivity proposals = menu("合理化建议", ProposalMenuActivity.class, R.id.proposal_gridview, "列表");
        RationalSuggestActivity lists = opened(proposals, RationalSuggestActivity.class);
        ViewPager pager = lists.findViewById(R.id.pager_trouble);
        // The suggestion shows up on the second tab; its fragment view exists once that tab is
        // current.
        pager.setCurrentItem(1);
        QualityJobsTest.tapRow(((FragmentAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.trouble_listview), "井口加装防护栏");
        SuggestDetailActivity detail = opened(lists, SuggestDetailActivity.class);
        BackendRule.answered();
        assertSent(backend.last("getSuggestDetail"), "\"suggestId\":\"s-1\"");
        // The reward kind and amount from getSuggestDetail stay on screen after the detail has
        // loaded.
        assertEquals("部门奖励", ((TextView) detail.findViewById(R.id.tv_sug_reward)).getText().toString());
        assertEquals("20", ((TextView) detail.findViewById(R.id.edt_sug_reward)).getText().toString());
    }

    @Test
    public void theSuggestionAndMailboxListsShowTheirOwnLogs() {
        ProposalMenuActivity proposals = menu("合理化建议", ProposalMenuActivity.class, R.id.proposal_gridview, "列表");
        row(logs(opened(proposals, RationalSuggestActivity.class)), "钢丝绳断股");
        // The suggestion list asks for type 1.
        assertSent(backend.last("getHswLogList"), "\"type\":\"1\"");

        TinyConsultMenuActivity mailbox = menu("工会信箱", TinyConsultMenuActivity.class, R.id.tiny_gridview, "列表");
        ReplyConsultActivity replies = opened(mailbox, ReplyConsultActivity.class);
        row(logs(replies), "钢丝绳断股");
        // The mailbox list asks for type 2. Together with the hazard list's type 0, these are the
        // three types checked here.
        assertSent(backend.last("getHswLogList"), "\"type\":\"2\"");
    }
}
