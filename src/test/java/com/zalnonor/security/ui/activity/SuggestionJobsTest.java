/*
 * Covers the suggestion section from home: submitting a suggestion with a photo picked from the
 * album, reviewing one and assigning its task, checking that task as invalid, tracking one's own
 * suggestions, submitting an assigned task, and the rights check on the review tiles. menu logs in
 * and opens home grid cell 4, and tile opens a cell of the section grid. pickMember runs the
 * member chooser and is shared with MailboxJobsTest. Each test checks the validation toasts first,
 * then the JSON body and sessionId header recorded by the backend rule.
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

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.BackendServer;

/** Suggestions from 首页 › 提合理化建议 (RationalizationSuggestActivity). */
@RunWith(RobolectricTestRunner.class)
public class SuggestionJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("app", "suggest");

    /** Picks the stand-in's one member on ChoiceMasterActivity and hands the choice back to the screen. */
    static void pickMember(Activity screen) {
        // The add button is taken from the second-to-last grid cell, so both this suite and the
        // mailbox suite rely on that cell layout.
        GridView persons = screen.findViewById(R.id.gridview);
        tap(persons.getChildAt(persons.getChildCount() - 2).findViewById(R.id.img_plus));
        ChoiceMasterActivity chooser = opened(screen, ChoiceMasterActivity.class);
        // Typing 赵 and tapping tv_search_result loads the person list asynchronously; the poll
        // waits for an adapter and at least one row.
        type(chooser, R.id.edt_search_company, "赵");
        tap(chooser, R.id.tv_search_result);
        ListView found = chooser.findViewById(R.id.listview_person);
        BackendRule.waitFor(() -> found.getAdapter() != null && found.getChildCount() > 0);
        tap(found.getChildAt(0).findViewById(R.id.chk_master_select));
        // A second search after ticking must keep the tick, which is checked once the answers have
        // arrived.
        tap(chooser, R.id.tv_search_result);
        BackendRule.answered();
        assertTrue("a second search keeps the pick", ((CheckBox) found.getChildAt(0).findViewById(R.id.chk_master_select)).isChecked());
        tap(chooser, R.id.tv_count_submit);
        assertTrue(chooser.isFinishing());
        // The chooser's own intent is passed to receiveResult, and settling afterwards lets the
        // screen take in the member before the caller submits.
        shadowOf(screen).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Screens.settle();
    }

    private static RationalizationSuggestActivity menu() {
        HomeActivity home = Screens.login();
        tap(row(home.findViewById(R.id.main_grid_item), 4));
        return opened(home, RationalizationSuggestActivity.class);
    }

    private static <T extends Activity> T tile(RationalizationSuggestActivity menu, int position, Class<T> type) {
        tap(row(menu.findViewById(R.id.grid_item), position));
        return opened(menu, type);
    }

    @Test
    public void submitASuggestionWithAPhoto() throws Exception {
        ReportSuggestActivity report = tile(menu(), 0, ReportSuggestActivity.class);
        tap(report, R.id.btn_suggest_submit);
        assertEquals("请输入上报内容", toast());
        assertNull(backend.last("suggest/reportSuggest"));

        // Both permissions are granted before the first photo cell is tapped; the popup's album
        // button must then start an ACTION_PICK for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        GridView photos = report.findViewById(R.id.suggest_gridview);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_phone_album));
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 8×8 JPEG written to the cache dir gives the pick a real file, and its Uri is returned
        // with RESULT_OK as the album's answer.
        File file = new File(report.getCacheDir(), "lamp.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.settle();
        // Once the result is handled, the photo grid's adapter count becomes 2.
        assertEquals(2, photos.getAdapter().getCount());

        type(report, R.id.edt_suggest_content, "楼道灯常坏，建议换成感应灯");
        tap(report, R.id.btn_suggest_submit);
        BackendRule.waitFor(report::isFinishing);

        assertEquals("操作成功", toast());
        BackendServer.Recorded sent = backend.last("suggest/reportSuggest");
        assertTrue(sent.body, sent.body.contains("\"content\":\"楼道灯常坏，建议换成感应灯\""));
        // Only the data-URI prefix of picPath is checked; the base64 payload after it is the
        // encoded image.
        assertTrue(sent.body, sent.body.contains("\"picPath\":\"data:image/jpeg;base64,"));
        assertEquals("s-100", sent.header("sessionId"));
    }

    @Test
    public void reviewASuggestionThenCheckItsTask() {
        RationalizationSuggestActivity menu = menu();
        SuggestReportListActivity review = tile(menu, 2, SuggestReportListActivity.class);
        RecyclerView list = tabList(review, 0);
        View item = row(list, 0);
        assertEquals("李四", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        tap(item.findViewById(R.id.btn_forward));
        SuggestReportListDetailsActivity detail = opened(review, SuggestReportListDetailsActivity.class);
        // On the review path the submit button reads 审核; on the read-only path below, the same
        // button is hidden.
        assertEquals("审核", ((TextView) detail.findViewById(R.id.btn_reply_submit)).getText().toString());

        type(detail, R.id.et_reply, "同意，交设备部更换");
        type(detail, R.id.edt_reply_reward, "5");
        type(detail, R.id.edt_task_require, "一周内换好");
        // Reply, reward and requirement are all filled, so the missing member is what makes this
        // submit toast 请选择人员.
        tap(detail, R.id.btn_reply_submit);
        assertEquals("请选择人员", toast());
        pickMember(detail);
        tap(detail, R.id.btn_reply_submit);
        BackendRule.waitFor(detail::isFinishing);
        BackendServer.Recorded reply = backend.last("suggest/replySuggest");
        // Fields are matched by substring; "s-7" is the listed suggestion's id and "m-9" the
        // picked member's id.
        assertTrue(reply.body, reply.body.contains("\"id\":\"s-7\"") && reply.body.contains("\"replyContent\":\"同意，交设备部更换\"")
                && reply.body.contains("\"reward\":\"5\"") && reply.body.contains("\"reciveId\":\"m-9\"")
                && reply.body.contains("\"taskRequire\":\"一周内换好\"") && reply.body.contains("\"status\":\"1\""));

        SuggestReportListActivity tasks = tile(menu, 3, SuggestReportListActivity.class);
        tap(row(tabList(tasks, 1), 0));
        SuggestReportListDetailsActivity check = opened(tasks, SuggestReportListDetailsActivity.class);
        type(check, R.id.edt_reply_reward, "3");
        // Marking the task invalid sends status "-1" together with the reward "3" typed here.
        tap(check, R.id.rbt_invalid_danger);
        tap(check, R.id.btn_reply_submit);
        BackendRule.waitFor(check::isFinishing);
        BackendServer.Recorded checked = backend.last("suggest/checkTask");
        assertTrue(checked.body, checked.body.contains("\"id\":\"s-7\"") && checked.body.contains("\"reward\":\"3\"")
                && checked.body.contains("\"status\":\"-1\""));
    }

    @Test
    public void trackMySuggestionsAndSubmitMyTask() {
        RationalizationSuggestActivity menu = menu();
        SuggestReportListActivity mine = tile(menu, 1, SuggestReportListActivity.class);
        tap(row(tabList(mine, 0), 0));
        SuggestReportListDetailsActivity shown = opened(mine, SuggestReportListDetailsActivity.class);
        assertEquals("楼道灯常坏，建议换成感应灯", ((TextView) shown.findViewById(R.id.tv_reply_content)).getText().toString());
        assertEquals("未回复", ((TextView) shown.findViewById(R.id.tv_isReply)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_reply_submit).getVisibility());

        // Tile 4 lists tasks assigned to the user; edt_task_require2 is what submitTask sends as
        // taskContent.
        SuggestReportListActivity tasks = tile(menu, 4, SuggestReportListActivity.class);
        tap(row(tabList(tasks, 0), 0));
        SuggestReportListDetailsActivity task = opened(tasks, SuggestReportListDetailsActivity.class);
        type(task, R.id.edt_task_require2, "已换成感应灯");
        tap(task, R.id.btn_reply_submit);
        BackendRule.waitFor(task::isFinishing);
        BackendServer.Recorded sent = backend.last("suggest/submitTask");
        assertTrue(sent.body, sent.body.contains("\"id\":\"s-7\"") && sent.body.contains("\"taskContent\":\"已换成感应灯\""));
    }

    @Test
    public void reviewTilesNeedTheSuggestCheckRight() {
        // The no-rights set blocks tiles 2 and 3, and neither tap starts a screen.
        backend.use("app", "suggest", "suggest-norights");
        RationalizationSuggestActivity menu = menu();
        tap(row(menu.findViewById(R.id.grid_item), 2));
        assertEquals("没有权限", toast());
        tap(row(menu.findViewById(R.id.grid_item), 3));
        assertEquals("没有权限", toast());
        assertNull(Screens.nextScreen(menu));
    }
}
