/*
 * Drives the major-risk section from home: reporting a risk with types picked in a two-level list
 * and a photo, reviewing a pending risk, opening lists read-only, and the rights check on every
 * tile. Tests open the section with menuTile, which reuses HazardJobsTest.homeTile and then taps a
 * grid cell. Results are read as request bodies, sessionId headers and view visibility. pickTypes
 * plays the part of the system's result delivery: it builds the type list from the intent the
 * report screen started, ticks children and feeds the list's result back to the report.
 */
package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static com.zalnonor.security.ui.activity.HazardJobsTest.addPhoto;
import static com.zalnonor.security.ui.activity.HazardJobsTest.homeTile;
import static com.zalnonor.security.Screens.row;
import static com.zalnonor.security.Screens.tabList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import server.BackendServer;

/** Major risks reported, reviewed and listed, from 首页 › 重大隐患. */
@RunWith(RobolectricTestRunner.class)
public class RiskJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("app", "hazard");

    /** Opens 重大隐患 from 首页 and taps its tile. */
    private static MajorHiddenDangerActivity menuTile(int tile) {
        // Home tile 3 opens this section; tile is then a cell of the section's own grid (0 report,
        // 1 lists, 2 review, 3 my reports in these tests).
        MajorHiddenDangerActivity menu = opened(homeTile(3), MajorHiddenDangerActivity.class);
        tap(row(menu.findViewById(R.id.grid_item), tile));
        return menu;
    }

    /** Ticks the child of each type in the two-level list opened for result, confirms, and hands the picks back. */
    private static void pickTypes(MajorHiddenTreatActivity report, int... children) {
        // A one-element array lets the lambda below store the started intent, since a lambda can
        // capture only effectively final locals.
        Intent[] started = new Intent[1];
        // Polls, because the report screen may start the list only after an asynchronous step.
        BackendRule.waitFor(() -> (started[0] = Screens.nextScreenForResult(report)) != null);
        // The list screen is built from that same intent, so it sees the extras the report screen
        // passed.
        MajorHiddenDangerTwoTypeListActivity types = Robolectric.buildActivity(MajorHiddenDangerTwoTypeListActivity.class, started[0]).setup().get();
        ExpandableListView list = types.findViewById(R.id.expanfListView);
        // children[group] is the child ticked in that group: pickTypes(report, 0, 1) ticks child 0
        // of group 0 and child 1 of group 1. getChildView builds the row from the adapter for each
        // tap.
        for (int group = 0; group < children.length; group++) {
            tap(list.getExpandableListAdapter().getChildView(group, children[group], false, null, list).findViewById(R.id.chk_child));
        }
        // The title-bar right button confirms, and it must finish the list so that a result code
        // and intent exist to hand back.
        tap(types, R.id.txt_right_title);
        assertTrue(types.isFinishing());
        // receiveResult delivers the list's result to the report screen as a result for the
        // original intent.
        shadowOf(report).receiveResult(started[0], shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
    }

    @Test
    public void reportingAMajorRiskSendsTheTypesPickedInTheTwoLevelListWithItsPhoto() throws IOException {
        MajorHiddenTreatActivity report = opened(menuTile(0), MajorHiddenTreatActivity.class);
        // Empty content fails first, then content without types; no reportBigDanger request is
        // sent while either is missing.
        tap(report, R.id.btn_report_submit);
        assertEquals("请输入隐患信息", toast());
        type(report, R.id.edt_report_content, "配电箱未上锁");
        tap(report, R.id.btn_report_submit);
        assertEquals("请选择隐患", toast());
        assertNull(backend.last("reportBigDanger"));

        tap(report, R.id.tv_danger_security);
        pickTypes(report, 0, 1);
        // The types come from the dictionary with parent type 113; the picks (0, 1) show as each
        // group name with a colon on one line and the chosen child on the next, giving
        // "电气:\n配电\n消防:\n器材\n".
        assertEquals("{\"type\":\"113\"}", backend.last("getDictionaryAllByParentId").body);
        assertEquals("电气:\n配电\n消防:\n器材\n", ((TextView) report.findViewById(R.id.tv_danger_security)).getText().toString());
        addPhoto(report, R.id.report_gridview);
        tap(report, R.id.rbt_danger_company);
        tap(report, R.id.btn_report_submit);
        BackendRule.waitFor(report::isFinishing);

        assertEquals("上报成功", toast());
        BackendServer.Recorded sent = backend.last("reportBigDanger");
        assertEquals("/baseRest/reportBigDanger", sent.path);
        // The two picks become comma-joined ids in type and affect ("1,4" and "2,6"), the company
        // radio gives level "2", and picPath is checked only up to its data-URI prefix.
        BackendRule.assertSent(sent, "\"dangerContent\":\"配电箱未上锁\"", "\"type\":\"1,4\"", "\"affect\":\"2,6\"",
                "\"level\":\"2\"", "\"picPath\":\"data:image/jpeg;base64,");
        assertEquals("s-100", sent.header("sessionId"));
    }

    @Test
    public void reviewingAMajorRiskSendsTheVerdictReplyAndReward() {
        MajorHiddenDangerActivity menu = menuTile(2);
        RiskListActivity lists = opened(menu, RiskListActivity.class);
        TabLayout tabs = lists.findViewById(R.id.tl_home_tab);
        assertEquals("未审核", tabs.getTabAt(0).getText().toString());
        assertEquals("已审核", tabs.getTabAt(1).getText().toString());
        RecyclerView rows = tabList(lists, 0);
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The review tile's list request carries manager "1" and state "0", which fill the 未审核
        // tab.
        String asked = backend.last("/baseRest/riskList").body;
        assertTrue(asked, asked.contains("\"manager\":\"1\"") && asked.contains("\"state\":\"0\""));
        tap(row(rows, 0).findViewById(R.id.btn_task_examine));
        RiskListDetailsActivity detail = opened(lists, RiskListDetailsActivity.class);
        assertEquals("配电箱未上锁", ((TextView) detail.findViewById(R.id.edt_report_content)).getText().toString());
        assertEquals("较大", ((TextView) detail.findViewById(R.id.tv_danger_level)).getText().toString());
        type(detail, R.id.et_reply, "已加锁");
        type(detail, R.id.edt_reply_reward, "3");
        tap(detail, R.id.rbt_examine_pass);
        // Choosing pass sends status "2" in riskCheck, together with riskId "31" from the listed
        // row and the typed reply and reward.
        tap(detail, R.id.btn_report_submit);
        BackendRule.waitFor(detail::isFinishing);

        String sent = backend.last("/baseRest/riskCheck").body;
        for (String field : new String[]{"\"riskId\":\"31\"", "\"status\":\"2\"", "\"replyContent\":\"已加锁\"", "\"reward\":\"3\""}) {
            assertTrue(sent, sent.contains(field));
        }
    }

    @Test
    public void riskListsAndMyRiskReportsOpenReadOnly() {
        MajorHiddenDangerActivity menu = menuTile(1);
        RiskListActivity lists = opened(menu, RiskListActivity.class);
        RecyclerView rows = tabList(lists, 0);
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The list tile asks with manager "0", and its detail hides both the submit button and the
        // verdict block.
        assertTrue(backend.last("/baseRest/riskList").body.contains("\"manager\":\"0\""));
        tap(row(rows, 0));
        RiskListDetailsActivity seen = opened(lists, RiskListDetailsActivity.class);
        assertEquals(View.GONE, seen.findViewById(R.id.btn_report_submit).getVisibility());
        assertEquals(View.GONE, seen.findViewById(R.id.ll_examine).getVisibility());

        tap(row(menu.findViewById(R.id.grid_item), 3));
        RiskReportListActivity mine = opened(menu, RiskReportListActivity.class);
        RecyclerView reports = mine.findViewById(R.id.recyclerView);
        BackendRule.waitFor(() -> reports.getAdapter().getItemCount() == 1);
        tap(row(reports, 0));
        RiskListDetailsActivity own = opened(mine, RiskListDetailsActivity.class);
        assertEquals("配电箱未上锁", ((TextView) own.findViewById(R.id.edt_report_content)).getText().toString());
        assertEquals(View.GONE, own.findViewById(R.id.btn_report_submit).getVisibility());
        // The riskReportList request is looked for anywhere in the recording rather than as the
        // last request.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.path.equals("/baseRest/riskReportList")));
    }

    @Test
    public void everyRiskTileNeedsItsRight() {
        backend.use("app", "hazard", "hazard-noauth");
        MajorHiddenDangerActivity menu = opened(homeTile(3), MajorHiddenDangerActivity.class);
        for (int tile = 0; tile < 4; tile++) {
            // Toasts are reset on each pass, so each 没有权限 belongs to the current tile and is not
            // left over from the previous tap.
            ShadowToast.reset();
            tap(row(menu.findViewById(R.id.grid_item), tile));
            assertEquals("没有权限", toast());
            assertNull(Screens.nextScreen(menu));
        }
    }
}
