/*
 * Tests the employee ("older") entry: the 我的任务 list and 督办 notices, and the 安全普查 census, which
 * covers filling in a form with a photo and approving submissions one at a time or in a batch.
 * Screens are opened by clicking tiles of GridView menus, after which the requests each tap starts
 * are answered before the test goes on. Request bodies are parsed with Gson so that single fields
 * can be compared. Picking a photo is simulated by answering the screen's ACTION_PICK intent with
 * a small JPEG written to the cache directory.
 */
package com.zalnonor.security.ui.employee;

import static com.zalnonor.security.Screens.dialog;
import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.listRow;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The older entry: 我的任务 › 列表 and 督办, and 安全普查 (report with photos, approve one and in a batch). */
@RunWith(RobolectricTestRunner.class)
public class CensusJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("older", "census");

    /** Taps the tile of a menu grid and runs what the tap starts (requests included). */
    static void tapTile(Activity screen, int gridId, int position) {
        // Settles first so the grid has its adapter and laid-out views. The click uses a freshly
        // made item view, with both position and id equal to the index, and then answers the
        // requests the click started.
        GridView grid = screen.findViewById(gridId);
        Screens.settle();
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        BackendRule.answered();
    }

    static <T extends Activity> T tile(Activity screen, int gridId, int position, Class<T> type) {
        tapTile(screen, gridId, position);
        return opened(screen, type);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Parses the last recorded body for the path as a JSON object; it throws if nothing was
     * recorded under that path or if the body is not an object.
     */
    private static JsonObject body(BackendRule backend, String path) {
        return JsonParser.parseString(backend.last(path).body).getAsJsonObject();
    }

    private static SafetyMenuActivity census() {
        // The census menu is tile 1 of the employee screen's grid.
        return tile(Screens.employee(), R.id.super_grid, 1, SafetyMenuActivity.class);
    }

    @Test
    public void aListedTaskShowsItsCoinsOnItsDetail() {
        // Tile 5 opens the task menu, and that menu's tile 2 opens the task list.
        TaskMenuActivity tasks = tile(Screens.employee(), R.id.super_grid, 5, TaskMenuActivity.class);
        MineTaskActivity mine = tile(tasks, R.id.proposal_gridview, 2, MineTaskActivity.class);
        ListView list = mine.findViewById(R.id.task_listview);
        View task = listRow(list, 0);
        assertEquals("金币+8", text(task, R.id.tv_minetask_glod));
        // A ListView counts header views as positions, so the first data row's position is offset
        // by the header count.
        list.performItemClick(task, list.getHeaderViewsCount(), 0);
        TaskDetailActivity detail = opened(mine, TaskDetailActivity.class);
        // Answers the detail screen's request before its title and coin count are read.
        BackendRule.answered();
        assertEquals("灭火器检查", text(detail.getWindow().getDecorView(), R.id.tv_task_title));
        assertEquals("金币+8", text(detail.getWindow().getDecorView(), R.id.tv_task_count));
    }

    @Test
    public void confirmASupervisionNotice() {
        TaskMenuActivity tasks = tile(Screens.employee(), R.id.super_grid, 5, TaskMenuActivity.class);
        NoticeTaskListActivity notices = tile(tasks, R.id.proposal_gridview, 3, NoticeTaskListActivity.class);
        View notice = listRow(notices.findViewById(R.id.notice_listview), 0);
        assertEquals("消防通道整改", text(notice, R.id.tv_notice_title));
        assertEquals("奖励+5", text(notice, R.id.tv_notice_glod));
        assertEquals("m-1", body(backend, "getNoticeTaskList").get("memberId").getAsString());

        tap(notice.findViewById(R.id.btn_notice_task));
        // The 督办 button asks for confirmation in a dialog first; nothing is sent until the
        // dialog's submit button is tapped.
        assertEquals("确定督办吗？", text(dialog().getWindow().getDecorView(), R.id.tv_message_title));
        tap(dialog().findViewById(R.id.btn_message_submit));
        // A second getNoticeTaskList request shows the list loading again after the notice was
        // sent; answered() then lets the resulting toast appear.
        BackendRule.waitFor(() -> backend.server.requests().stream().filter(r -> r.path.equals("/getNoticeTaskList")).count() == 2);
        BackendRule.answered();
        assertEquals("{\"taskId\":\"t-3\"}", backend.last("pushNotice").body);
        assertEquals("督办成功", toast());
    }

    @Test
    public void fillInTheCensusWithAPhoto() throws IOException {
        SafetyMenuActivity menu = census();
        SafetyDetailsActivity form = tile(menu, R.id.menu_gridview, 0, SafetyDetailsActivity.class);
        // The fill-in form asks for duties with type 0; the review screen further down asks with
        // type 2.
        assertEquals("0", body(backend, "findDutyJsonByMemberId").get("type").getAsString());
        View item = Screens.row((RecyclerView) form.findViewById(R.id.recycler_standard), 0);
        assertEquals("检查灭火器压力", text(item, R.id.tv_census_title));
        // The content field is hidden until the item's switch is toggled, and toggling it is also
        // expected to send the item with status 2.
        assertEquals(View.GONE, item.findViewById(R.id.edt_census_content).getVisibility());
        tap(item.findViewById(R.id.st_switch));
        assertEquals(View.VISIBLE, item.findViewById(R.id.edt_census_content).getVisibility());
        ((TextView) item.findViewById(R.id.edt_census_content)).setText("压力偏低，已报修");
        ((TextView) item.findViewById(R.id.edt_census_result)).setText("待复查");

        // Permissions are granted before the photo cell is tapped, so the screen goes straight on
        // to the album or camera chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = item.findViewById(R.id.report_gridview);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_phone_album));
        // The album option starts a pick activity for a result, and this test answers that request
        // itself instead of starting another app.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a real 8 by 8 JPEG so that the screen has an image it can read, encode and
        // upload.
        File file = new File(form.getCacheDir(), "extinguisher.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        BackendRule.answered();
        // The upload sends the image as a base64 data URI with a JPEG prefix.
        assertTrue(body(backend, "uploadImg").get("imgStr").getAsString().startsWith("data:image/jpeg;base64,"));
        // After one photo is added, the grid's adapter is expected to count 2 entries.
        assertEquals(2, photos.getAdapter().getCount());

        tap(form, R.id.txt_right_title);
        BackendRule.waitFor(form::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject sent = body(backend, "saveDutyForm");
        assertEquals("m-1", sent.get("memberId").getAsString());
        assertEquals("0", sent.get("submitType").getAsString());
        assertEquals("0", sent.get("type").getAsString());
        JsonObject duty = sent.getAsJsonArray("dutyForm").get(0).getAsJsonObject();
        assertEquals("r-1", duty.get("id").getAsString());
        assertEquals("2", duty.get("status").getAsString());
        assertEquals("压力偏低，已报修", duty.get("context").getAsString());
        assertEquals("待复查", duty.get("stateDetail").getAsString());
        // The sent picPath is the uploaded image path followed by a trailing '#'.
        assertEquals("/upload/p1.jpg#", duty.get("picPath").getAsString());
    }

    @Test
    public void approveCensusSubmissionsOneAndInABatch() {
        // Adds census-review to the rule's names, which supplies the submissions to approve.
        backend.use("older", "census", "census-review");
        GeneralSurveyActivity survey = tile(census(), R.id.menu_gridview, 2, GeneralSurveyActivity.class);
        assertEquals("2", body(backend, "findDutyJsonByMemberId").get("type").getAsString());
        BackendRule.answered();
        ExpandableListView items = survey.findViewById(R.id.expand_listview);
        // Expanding the group adds its children as visible rows after the group row, so child rows
        // start at getChildAt(1) once the list has settled.
        items.expandGroup(0);
        Screens.settle();
        assertEquals("检查灭火器压力", text(items.getChildAt(1), R.id.tv_child_title));

        tap(items.getChildAt(1).findViewById(R.id.tv_child_title));
        DutyDetailActivity one = opened(survey, DutyDetailActivity.class);
        View item = Screens.row((RecyclerView) one.findViewById(R.id.recycler_standard), 0);
        assertEquals("压力正常", text(item, R.id.edt_census_content));
        JsonObject load = body(backend, "getLogItemList");
        assertEquals("d-1", load.get("dutyId").getAsString());
        assertEquals("0", load.get("type").getAsString());
        ((TextView) item.findViewById(R.id.edt_census_result)).setText("复查合格");
        tap(one, R.id.txt_right_title);
        BackendRule.waitFor(one::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject sent = body(backend, "saveDutyForm");
        assertEquals("2", sent.get("type").getAsString());
        assertEquals("复查合格", sent.getAsJsonArray("dutyForm").get(0).getAsJsonObject().get("stateDetail").getAsString());

        // Submitting with nothing checked must be refused with a toast, and no batch screen opens.
        tap(survey, R.id.btn_general_submit);
        assertEquals("请选择要审批的项目", toast());
        // Checks the first two children, which are expected to be sent as dutyIdList "d-1,d-2" in
        // that order, joined by a comma.
        tap(items.getChildAt(1).findViewById(R.id.chk_child_select));
        tap(items.getChildAt(2).findViewById(R.id.chk_child_select));
        tap(survey, R.id.btn_general_submit);
        BatchExamineActivity batch = opened(survey, BatchExamineActivity.class);
        tap(batch, R.id.btn_batch_submit);
        // The batch screen refuses an empty approval text before sending anything.
        assertEquals("请输入审批内容", toast());
        type(batch, R.id.edt_batch_content, "同意");
        tap(batch, R.id.btn_batch_submit);
        BackendRule.waitFor(batch::isFinishing);
        assertEquals("审批成功", toast());
        JsonObject batchSent = body(backend, "submitBatchVerify");
        assertEquals("d-1,d-2", batchSent.get("dutyIdList").getAsString());
        assertEquals("同意", batchSent.get("content").getAsString());
        assertEquals("0", batchSent.get("type").getAsString());
        assertEquals("m-1", batchSent.get("memberId").getAsString());
    }
}
