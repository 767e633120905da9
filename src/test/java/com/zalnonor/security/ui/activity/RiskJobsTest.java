package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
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
import com.zalnonor.security.ui.employee.MajorHiddenDangerTwoTypeListActivity;
import com.zalnonor.security.ui.employee.MajorHiddenTreatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25–27: major risks reported, reviewed and listed, from 首页 › 重大隐患. */
@RunWith(RobolectricTestRunner.class)
public class RiskJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("app", "hazard");

    /** Opens 重大隐患 from 首页 and taps its tile. */
    private static MajorHiddenDangerActivity menuTile(int tile) {
        MajorHiddenDangerActivity menu = opened(homeTile(3), MajorHiddenDangerActivity.class);
        tap(row(menu.findViewById(R.id.grid_item), tile));
        return menu;
    }

    @Test
    public void reportingAMajorRiskSendsTheTypesPickedInTheTwoLevelList() {
        MajorHiddenTreatActivity report = opened(menuTile(0), MajorHiddenTreatActivity.class);
        type(report, R.id.edt_report_content, "配电箱未上锁");
        tap(report, R.id.tv_danger_security);
        Intent[] started = new Intent[1];
        BackendRule.waitFor(() -> (started[0] = Screens.nextScreenForResult(report)) != null);
        Intent pick = started[0];
        MajorHiddenDangerTwoTypeListActivity types = Robolectric.buildActivity(MajorHiddenDangerTwoTypeListActivity.class, pick).setup().get();
        ExpandableListView list = types.findViewById(R.id.expanfListView);
        assertEquals("电气", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.tv_group_name)).getText().toString());
        tap(list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.chk_child));
        tap(types, R.id.txt_right_title);
        assertTrue(types.isFinishing());
        shadowOf(report).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("电气:\n配电\n", ((TextView) report.findViewById(R.id.tv_danger_security)).getText().toString());
        tap(report, R.id.rbt_danger_company);
        tap(report, R.id.btn_report_submit);
        BackendRule.waitFor(report::isFinishing);

        assertEquals("上报成功", toast());
        assertEquals("{\"type\":\"113\"}", backend.last("/getDictionaryAllByParentId").body);
        String sent = backend.last("/reportBigDanger").body;
        for (String field : new String[]{"\"dangerContent\":\"配电箱未上锁\"", "\"type\":\"1\"", "\"affect\":\"2\"", "\"level\":\"2\""}) {
            assertTrue(sent, sent.contains(field));
        }
        assertEquals("s-100", backend.last("/reportBigDanger").header("sessionId"));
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
        String asked = backend.last("/baseRest/riskList").body;
        assertTrue(asked, asked.contains("\"manager\":\"1\"") && asked.contains("\"state\":\"0\""));
        tap(row(rows, 0).findViewById(R.id.btn_task_examine));
        RiskListDetailsActivity detail = opened(lists, RiskListDetailsActivity.class);
        assertEquals("配电箱未上锁", ((TextView) detail.findViewById(R.id.edt_report_content)).getText().toString());
        assertEquals("较大", ((TextView) detail.findViewById(R.id.tv_danger_level)).getText().toString());
        type(detail, R.id.et_reply, "已加锁");
        type(detail, R.id.edt_reply_reward, "3");
        tap(detail, R.id.rbt_examine_pass);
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
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.path.equals("/baseRest/riskReportList")));
    }

    @Test
    public void everyRiskTileNeedsItsRight() {
        backend.use("app", "hazard", "hazard-noauth");
        MajorHiddenDangerActivity menu = opened(homeTile(3), MajorHiddenDangerActivity.class);
        for (int tile = 0; tile < 4; tile++) {
            ShadowToast.reset();
            tap(row(menu.findViewById(R.id.grid_item), tile));
            assertEquals("没有权限", toast());
            assertNull(Screens.nextScreen(menu));
        }
    }
}
