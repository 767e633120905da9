/*
 * Drives the training screens under Robolectric: daily and 三项 trainings, live lectures, online
 * lives and training records, all reached from the home screen's tabs. Each test logs in, selects
 * a home tab, opens screens by tapping tiles and rows, and then checks both the shown texts and
 * the bodies or queries that the backend rule recorded. Storage permission is granted before every
 * test. The static helpers find rows on tabbed screens and wait for views or requests, because
 * loads finish after taps return. The daily-training test also moves the main looper's clock
 * forward to make a study countdown run out.
 */
package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.settle;
import static com.zalnonor.security.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyConfig;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.Dispatcher;
import server.BackendServer;

/** Trainings, live lectures and training records, from the home screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("app", "exam");

    @Before
    public void grantStorage() {
        // Runs before each test, so any screen that checks this permission finds it already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The home screen with the given tab (1 培训考试, 2 我的) shown. */
    static HomeActivity home(int tab) {
        HomeActivity home = Screens.login();
        ((TabLayout) home.findViewById(R.id.tl_home_tab)).getTabAt(tab).select();
        // Settles after selecting the tab, so the page's fragment and its list exist before
        // callers look them up.
        settle();
        return home;
    }

    /** The row view at the position once the list (of the shown page, for a tabbed screen) holds it. */
    static View row(Activity activity, int listId, int position) {
        // Falls back to the whole window when the activity hosts no fragments, or when no resumed
        // fragment holds the list.
        View root = activity.getWindow().getDecorView();
        if (activity instanceof FragmentActivity) {
            // A tabbed screen can hold several pages that each have a list with the same id; only
            // resumed pages are searched, and if more than one matches, the last one in the
            // manager's order wins.
            for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (page.isResumed() && page.getView() != null && page.getView().findViewById(listId) != null) {
                    root = page.getView();
                }
            }
        }
        return Screens.row(root.findViewById(listId), position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the screen's submit button once the answer has shown it. */
    static String shownButton(Activity screen) {
        TextView button = screen.findViewById(R.id.btn_report_submit);
        // The submit button is shown only once the screen's request has been answered, so its text
        // is read only after it becomes visible.
        BackendRule.waitFor(() -> button.getVisibility() == View.VISIBLE);
        return button.getText().toString();
    }

    static void waitForRequest(BackendRule backend, String path) {
        // Polls until the backend has recorded at least one request under the path; it does not
        // wait for the reply to be handled.
        BackendRule.waitFor(() -> backend.last(path) != null);
    }

    @Test
    public void aDailyTrainingIsStudiedToTheEndAndAThreeLevelOneSignedUpFor() {
        HomeActivity home = home(1);
        tap(row(home, R.id.training_grid_item, 0));
        TrainAllListActivity daily = opened(home, TrainAllListActivity.class);
        assertEquals("日常培训", ((TextView) daily.findViewById(R.id.tv_title)).getText().toString());
        View training = row(daily, R.id.recyclerView, 0);
        // The daily tile (index 0) is expected to ask for category 3.
        assertTrue(backend.last("train/myTrain").body.contains("\"cateType\":\"3\""));
        assertEquals("开课时间:2026-12-01", text(training, R.id.tv_time));

        tap(training);
        TrainItemListActivity items = opened(daily, TrainItemListActivity.class);
        View item = row(items, R.id.recyclerView, 0);
        assertTrue(backend.last("train/trainItemList").body.contains("\"trainId\":\"t-1\""));
        assertEquals("立即开始", text(item, R.id.tv_educate_look));
        tap(item.findViewById(R.id.tv_educate_look));
        TrainItemInfoActivity info = opened(items, TrainItemInfoActivity.class);
        waitForRequest(backend, "train/start");
        assertEquals("金币+5", ((TextView) info.findViewById(R.id.tv_edu_cion)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.frame_educate).getVisibility());
        assertTrue(backend.last("train/start").body.contains("\"trainItemId\":\"i-1\""));

        // 1 minute with 57 s already studied: the countdown ends after 3 s and reports the time.
        BackendRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return backend.last("train/train") != null;
        });
        String progress = backend.last("train/train").body;
        assertTrue(progress, progress.contains("\"trainItemId\":\"i-1\"") && progress.contains("\"longTime\":\"4\""));

        // 三项培训: the 未报名 tab lists trainings open for sign-up.
        tap(row(home, R.id.training_grid_item, 3));
        TrainAllListActivity three = opened(home, TrainAllListActivity.class);
        tap(row(three, R.id.recyclerView, 0));
        // This list sends its filter as a query parameter, not in a JSON body.
        assertTrue(backend.last("train/trainList").query.contains("trainCate=1"));
        TrainingGetInfoActivity signUp = opened(three, TrainingGetInfoActivity.class);
        assertEquals("报名", shownButton(signUp));
        tap(signUp, R.id.btn_report_submit);
        BackendRule.waitFor(signUp::isFinishing);
        assertTrue(backend.last("train/signUp").body.contains("\"trainId\":\"t-2\""));
    }

    @Test
    public void aLiveLectureStreamsTheThirdAddressAndOnlineLivesOpenTheirInfo() {
        // Adds the exam-live name to the rule, and the lecture hall row checked below relies on
        // it.
        backend.use("app", "exam", "exam-live");
        HomeActivity home = home(1);
        tap(row(home, R.id.training_grid_item, 2));
        LiveLectureHallItemActivity hall = opened(home, LiveLectureHallItemActivity.class);
        View lecture = row(hall, R.id.recyclerView, 0);
        assertEquals("冬季防火直播", text(lecture, R.id.tv_educate_title));
        tap(lecture.findViewById(R.id.tv_educate_look));
        TrainItemInfoActivity live = opened(hall, TrainItemInfoActivity.class);
        BackendRule.waitFor(() -> live.findViewById(R.id.frame_educate).getVisibility() == View.VISIBLE);
        // Expects the player container's first child to be a VideoView; any other view makes the
        // cast throw.
        VideoView video = (VideoView) ((ViewGroup) live.findViewById(R.id.fastvideo_player)).getChildAt(0);
        assertEquals("http://live.example/a.m3u8", shadowOf(video).getVideoPath());

        tap(row(home, R.id.training_grid_item, 4));
        LiveLectureHallActivity online = opened(home, LiveLectureHallActivity.class);
        tap(row(online, R.id.recyclerView, 0));
        // The online-live row passes the training id through the intent extra trainId, and the
        // info request must send the same id, t-2.
        assertEquals("t-2", opened(online, TrainingGetInfoActivity.class).getIntent().getStringExtra("trainId"));
        waitForRequest(backend, "train/getInfo");
        assertEquals("trainId=t-2", backend.last("train/getInfo").query);
    }

    @Test
    public void aTrainingRecordShowsItsRateAndReopensTheItem() {
        // Tab 2 is the 我的 page, where the training-records entry sits.
        HomeActivity home = home(2);
        tap(home, R.id.ll_peixunjilu);
        TrainingRecordsActivity records = opened(home, TrainingRecordsActivity.class);
        View record = row(records, R.id.recyclerView, 0);
        assertEquals("80%", text(record, R.id.tv_educate_reward));
        assertEquals("45分钟", text(record, R.id.tv_educate_time));
        assertEquals("已培训", text(record, R.id.tv_is_educate));
        tap(record.findViewById(R.id.tv_educate_look));
        // Only checks that the item screen opens; its content request is then checked by the id it
        // sends, i-1.
        opened(records, TrainItemInfoActivity.class);
        waitForRequest(backend, "train/trainItemInfo");
        assertTrue(backend.last("train/trainItemInfo").body.contains("\"itemId\":\"i-1\""));
    }
}
