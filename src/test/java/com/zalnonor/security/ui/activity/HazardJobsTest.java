/*
 * Checks the hazard reporting and handling screens reached from the 首页 grid of a logged-in home
 * screen, with hazard answer sets served through BackendRule. Tests go through homeTile, which
 * logs in and taps a grid tile, and menuTile, which then taps a tile on the HiddenMenuActivity
 * that opens. Screens that follow are taken with Screens.opened, or built with Robolectric from
 * the intent when they are started for a result. Gallery and person pickers are not run: their
 * results are handed back with receiveResult. Most tests end by checking that the last request
 * body to a path contains the expected JSON fields.
 */
package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.row;
import static com.zalnonor.security.Screens.tabList;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.permissions.Permission;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.BackendServer;

/** Hazards reported, tracked, reviewed, forwarded and worked on, from 首页 › 隐患排查 / 体系稽查. */
@RunWith(RobolectricTestRunner.class)
public class HazardJobsTest {

    /**
     * Serves the app and hazard sets; one test swaps in hazard-noauth.
     */
    @Rule
    public final BackendRule backend = new BackendRule("app", "hazard");

    /** Logs in and taps the 首页 tile at the position. */
    static HomeActivity homeTile(int position) {
        // The position is a zero-based index into main_grid_item; menuTile passes 2 or 5.
        HomeActivity home = Screens.login();
        tap(row(home.findViewById(R.id.main_grid_item), position));
        return home;
    }

    /** Taps the photo grid, grants the camera and storage, and picks a small picture from the gallery. */
    static void addPhoto(Activity screen, int gridId) throws IOException {
        // Grants the camera and storage permissions on the application shadow before the grid is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE);
        GridView grid = screen.findViewById(gridId);
        Screens.settle();
        // Position 0 of the photo grid opens the picker popup; after one photo the grid holds 2
        // items, as the safety report test checks.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.layout_phone_album));
        // Choosing the album starts an ACTION_PICK for a result, and the same intent is used below
        // to deliver the picked file.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 4x4 PNG into the screen's cache directory and returns its file URI as the
            // picked image; the submitted forms then carry the picture as a data:image/jpeg;base64
            // value.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Opens the hazard menu from 首页 (tile 2 安全隐患, 5 质量隐患) and taps its tile. */
    private HiddenMenuActivity menuTile(int homeTile, int menuTile) {
        HomeActivity home = homeTile(homeTile);
        HiddenMenuActivity menu = opened(home, HiddenMenuActivity.class);
        // The menu index selects the job: 0 reports, 1 lists my reports, 2 reviews, 3 is another
        // guarded tile, and 4 lists tasks, as the tests below use them.
        tap(row(menu.findViewById(R.id.grid_item), menuTile));
        return menu;
    }

    /** Opens the hazard type list of the report screen and picks the row; returns the list's title. */
    private static String pickHazardType(DangerReportActivity report, int typeRow) {
        // The type list is a popup filled from findDangerTypeByEntIdAndType, and its adapter
        // exists only after that answer, hence the wait.
        tap(report, R.id.layout_danger_down);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView types = popup.findViewById(R.id.popup_listview);
        BackendRule.waitFor(() -> types.getAdapter() != null);
        Screens.settle();
        types.performItemClick(types.getAdapter().getView(typeRow, null, types), typeRow, typeRow);
        // The popup title names the hazard kind the menu was opened for, e.g. 安全隐患 from home tile
        // 2.
        return ((TextView) popup.findViewById(R.id.tv_popup_title)).getText().toString();
    }

    @Test
    public void reportingASafetyHazardSendsTheFormWithItsPhoto() throws IOException {
        HiddenMenuActivity menu = menuTile(2, 0);
        assertEquals("安全隐患", ((TextView) menu.findViewById(R.id.tv_title)).getText().toString());
        DangerReportActivity report = opened(menu, DangerReportActivity.class);
        // Row 1 of the safety list is 触电, which is sent as secondType 8.
        assertEquals("安全隐患", pickHazardType(report, 1));
        assertEquals("触电", ((TextView) report.findViewById(R.id.tv_danger_security)).getText().toString());
        type(report, R.id.edt_report_content, "楼梯扶手松动");
        type(report, R.id.edt_danger_address, "一号楼");
        // Choosing rbt_danger_company sends manage as ent; with no choice, as in the quality test,
        // it goes as dep.
        tap(report, R.id.rbt_danger_company);
        addPhoto(report, R.id.report_gridview);
        assertEquals(2, ((GridView) report.findViewById(R.id.report_gridview)).getAdapter().getCount());
        tap(report, R.id.btn_report_submit);
        BackendRule.waitFor(report::isFinishing);

        assertEquals("操作成功", toast());
        // The safety type list was asked for with type 1; the quality one uses type 2.
        assertTrue(backend.last("/baseRest/findDangerTypeByEntIdAndType").body.contains("\"type\":\"1\""));
        String sent = backend.last("/baseRest/reportDanger").body;
        for (String field : new String[]{"\"dangerContent\":\"楼梯扶手松动\"", "\"place\":\"一号楼\"", "\"secondType\":\"8\"",
                "\"type\":\"安全隐患\"", "\"manage\":\"ent\"", "\"level\":\"0\"", "\"picPath\":\"data:image/jpeg;base64,"}) {
            assertTrue(sent, sent.contains(field));
        }
        // The body must also hold some value ending in #.
        assertTrue(sent, sent.contains("#\""));
    }

    @Test
    public void reportingAQualityHazardNeedsItsTypeAndSendsTheQualityKind() {
        DangerReportActivity report = opened(menuTile(5, 0), DangerReportActivity.class);
        type(report, R.id.edt_report_content, "来料锈蚀");
        type(report, R.id.edt_danger_address, "二号仓库");
        tap(report, R.id.btn_report_submit);
        // Submitting with no hazard type shows 请选择隐患, and no report request is recorded.
        assertEquals("请选择隐患", toast());
        assertNull(backend.last("/baseRest/reportDanger"));

        // Row 0 of the quality list is sent as secondType 7.
        assertEquals("质量隐患", pickHazardType(report, 0));
        tap(report, R.id.btn_report_submit);
        BackendRule.waitFor(report::isFinishing);

        assertTrue(backend.last("/baseRest/findDangerTypeByEntIdAndType").body.contains("\"type\":\"2\""));
        String sent = backend.last("/baseRest/reportDanger").body;
        assertTrue(sent, sent.contains("\"type\":\"质量隐患\"") && sent.contains("\"secondType\":\"7\"") && sent.contains("\"manage\":\"dep\""));
    }

    @Test
    public void myReportsListInTwoTabsAndOpenReadOnly() {
        HiddenMenuActivity menu = menuTile(2, 1);
        MyDangerListActivity list = opened(menu, MyDangerListActivity.class);
        TabLayout tabs = list.findViewById(R.id.tl_home_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("未完成", tabs.getTabAt(0).getText().toString());
        assertEquals("已完成", tabs.getTabAt(1).getText().toString());
        RecyclerView rows = tabList(list, 0);
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Takes the first request in the server's log to this path, not the last, and expects it
        // to carry type 2 and the safety hazard kind.
        String sent = backend.server.requests().stream().filter(r -> r.path.equals("/baseRest/getMyDangerList"))
                .findFirst().get().body;
        assertTrue(sent, sent.contains("\"type\":\"2\"") && sent.contains("\"hiddenType\":\"安全隐患\""));

        tap(row(rows, 0));
        ReportDetailActivity detail = opened(list, ReportDetailActivity.class);
        BackendRule.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_report_content)).getText().length() > 0);
        assertEquals("楼梯扶手松动", ((TextView) detail.findViewById(R.id.tv_report_content)).getText().toString());
        assertEquals("王五", ((TextView) detail.findViewById(R.id.tv_report_title)).getText().toString());
        // Opened from my reports, the detail is read-only, with its audit button hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_audit_submit).getVisibility());
        assertTrue(backend.last("/baseRest/getDangerDetail").body.contains("\"dangerId\":\"11\""));
    }

    @Test
    public void reviewingAHazardSendsTheVerdictReplyAndReward() {
        HiddenMenuActivity menu = menuTile(2, 2);
        MyDangerListActivity list = opened(menu, MyDangerListActivity.class);
        assertEquals("未审核", ((TabLayout) list.findViewById(R.id.tl_home_tab)).getTabAt(0).getText().toString());
        RecyclerView rows = tabList(list, 0);
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The row's examine button opens the detail for review, with the button labelled 审核.
        tap(row(rows, 0).findViewById(R.id.btn_task_examine));
        ReportDetailActivity detail = opened(list, ReportDetailActivity.class);
        assertEquals("审核", ((TextView) detail.findViewById(R.id.btn_audit_submit)).getText().toString());
        tap(detail, R.id.rbt_invalid_danger);
        type(detail, R.id.edt_audit_replay, "不属于隐患");
        tap(detail, R.id.btn_audit_submit);
        // A review without a coin amount is refused with 请输入金币数量, even when the hazard is marked
        // invalid.
        assertEquals("请输入金币数量", toast());
        type(detail, R.id.edt_audit_coin, "5");
        tap(detail, R.id.btn_audit_submit);
        BackendRule.waitFor(detail::isFinishing);

        String sent = backend.last("/baseRest/saveHidden").body;
        // The invalid verdict goes as isPass -1, the typed amount as both reward and addReward,
        // and the review as type 0, while forwarding sends type 1.
        for (String field : new String[]{"\"dangerId\":\"11\"", "\"isPass\":\"-1\"", "\"replyContent\":\"不属于隐患\"",
                "\"reward\":\"5\"", "\"addReward\":\"5\"", "\"type\":\"0\""}) {
            assertTrue(sent, sent.contains(field));
        }
    }

    @Test
    public void forwardingAReviewedHazardAssignsTheRectifierPicked() {
        HiddenMenuActivity menu = menuTile(2, 2);
        MyDangerListActivity list = opened(menu, MyDangerListActivity.class);
        TabLayout tabs = list.findViewById(R.id.tl_home_tab);
        assertEquals("已审核", tabs.getTabAt(1).getText().toString());
        // Taps the tab's own view so the TabLayout changes tab as it would for a user tap.
        tap(tabs.getTabAt(1).view);
        RecyclerView rows = tabList(list, 1);
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // On the reviewed tab the second row's button reads 转发 and opens the detail in forwarding
        // mode.
        View forward = row(rows, 1).findViewById(R.id.btn_task_over);
        assertEquals("转发", ((TextView) forward).getText().toString());
        tap(forward);
        ReportDetailActivity detail = opened(list, ReportDetailActivity.class);
        assertEquals("转发", ((TextView) detail.findViewById(R.id.btn_audit_submit)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_zhuanfa).getVisibility());

        GridView members = detail.findViewById(R.id.gridview);
        // img_plus in the first member cell starts ChoiceMasterActivity for a result, and the test
        // builds it from that intent.
        tap(members.getAdapter().getView(0, null, members).findViewById(R.id.img_plus));
        Intent choose = shadowOf(detail).getNextStartedActivityForResult().intent;
        ChoiceMasterActivity choice = Robolectric.buildActivity(ChoiceMasterActivity.class, choose).setup().get();
        type(choice, R.id.edt_search_company, "李");
        tap(choice, R.id.tv_search_result);
        ListView found = choice.findViewById(R.id.listview_person);
        BackendRule.waitFor(() -> found.getAdapter() != null);
        // Checking the first person found sets the counter to 1人; confirming finishes the chooser
        // with a result intent.
        tap(found.getAdapter().getView(0, null, found).findViewById(R.id.chk_master_select));
        assertEquals("1人", ((TextView) choice.findViewById(R.id.tv_count_person)).getText().toString());
        tap(choice, R.id.tv_count_submit);
        assertTrue(choice.isFinishing());
        // Result code 3 hands the chooser's intent back, and the first member cell then shows the
        // chosen person's name.
        shadowOf(detail).receiveResult(choose, 3, shadowOf(choice).getResultIntent());
        assertEquals("李四", ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.tv_choice_user)).getText().toString());

        // img_reduce in cell 2 opens DeleteMasterActivity, listing the one chosen person; its
        // result goes back with code 4, and the sent taskMemberId is still 21.
        tap(members.getAdapter().getView(2, null, members).findViewById(R.id.img_reduce));
        Intent remove = shadowOf(detail).getNextStartedActivityForResult().intent;
        DeleteMasterActivity delete = Robolectric.buildActivity(DeleteMasterActivity.class, remove).setup().get();
        assertEquals(1, ((ListView) delete.findViewById(R.id.listview_person)).getAdapter().getCount());
        tap(delete, R.id.txt_right_title);
        shadowOf(detail).receiveResult(remove, 4, shadowOf(delete).getResultIntent());

        type(detail, R.id.edt_task_raward, "2");
        type(detail, R.id.edt_task_require, "三天内整改");
        tap(detail, R.id.btn_audit_submit);
        BackendRule.waitFor(detail::isFinishing);

        assertTrue(backend.last("/baseRest/getMemberList").body.contains("\"input\":\"李\""));
        String sent = backend.last("/baseRest/saveHidden").body;
        // The requirement typed is sent both as taskRequire and as replyContent, and the reward as
        // taskReward.
        for (String field : new String[]{"\"dangerId\":\"12\"", "\"type\":\"1\"", "\"taskMemberId\":\"21\"",
                "\"taskRequire\":\"三天内整改\"", "\"taskReward\":\"2\"", "\"replyContent\":\"三天内整改\""}) {
            assertTrue(sent, sent.contains(field));
        }
    }

    @Test
    public void aHazardTaskIsReportedBackWithItsPhoto() throws IOException {
        HiddenMenuActivity menu = menuTile(2, 4);
        MyDangerListActivity list = opened(menu, MyDangerListActivity.class);
        // The task list has a third tab labelled 未达标.
        assertEquals("未达标", ((TabLayout) list.findViewById(R.id.tl_home_tab)).getTabAt(2).getText().toString());
        RecyclerView rows = tabList(list, 0);
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tap(row(rows, 0).findViewById(R.id.btn_task_examine));
        ReportDetailActivity detail = opened(list, ReportDetailActivity.class);
        // Waits for the detail answer, which fills the title with the task issuer.
        BackendRule.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_report_title)).getText().length() > 0);
        assertEquals("任务下发人:赵六", ((TextView) detail.findViewById(R.id.tv_report_title)).getText().toString());
        assertEquals("上报", ((TextView) detail.findViewById(R.id.btn_audit_submit)).getText().toString());
        type(detail, R.id.edt_task_content, "扶手已更换");
        addPhoto(detail, R.id.report_gridview);
        tap(detail, R.id.btn_audit_submit);
        BackendRule.waitFor(detail::isFinishing);

        String sent = backend.last("/baseRest/reportDangerTask").body;
        // The task report sends the typed description as taskDesc and the photo as pic.
        assertTrue(sent, sent.contains("\"dangerId\":\"11\"") && sent.contains("\"taskDesc\":\"扶手已更换\"")
                && sent.contains("\"pic\":\"data:image/jpeg;base64,"));
    }

    @Test
    public void hazardReviewTilesNeedTheirRights() {
        // With hazard-noauth, tile 2 and then tile 3 each show 没有权限 and start no screen.
        backend.use("app", "hazard", "hazard-noauth");
        HiddenMenuActivity menu = menuTile(2, 2);
        assertEquals("没有权限", toast());
        assertNull(Screens.nextScreen(menu));
        // Clears the recorded toasts so the second check cannot pass on the toast from the first
        // tap.
        ShadowToast.reset();
        tap(row(menu.findViewById(R.id.grid_item), 3));
        assertEquals("没有权限", toast());
        assertNull(Screens.nextScreen(menu));
    }
}
