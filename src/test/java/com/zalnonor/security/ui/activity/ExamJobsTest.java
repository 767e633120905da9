/*
 * Exercises the exam screens reached from home(1) and home(2) of TrainingJobsTest, against canned
 * answers from the "app" and "exam" sets that some tests swap for variants with backend.use.
 * Screens that open only after a backend reply are taken with openedAfterAnswer, which polls
 * Screens.nextScreen, checks the target class and builds the activity itself; the others come from
 * Screens.opened. Answering screens show questions in a ViewPager2, and question, choose and
 * tapAndWaitFor reach into its first page to read text, pick options and move between questions.
 * Request checks read the latest body or query for a path from backend.last.
 */
package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.settle;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.ui.activity.TrainingJobsTest.home;
import static com.zalnonor.security.ui.activity.TrainingJobsTest.row;
import static com.zalnonor.security.ui.activity.TrainingJobsTest.shownButton;
import static com.zalnonor.security.ui.activity.TrainingJobsTest.text;
import static com.zalnonor.security.ui.activity.TrainingJobsTest.waitForRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily exam, the weekly challenge, formal exams, QR sign-up, records, wrong answers, orders. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    /**
     * Tests that call backend.use change the answer sets only for the rest of that test, since
     * each test gets a new rule.
     */
    @Rule
    public final BackendRule backend = new BackendRule("app", "exam");

    /** The screen the given one opens once the answer it waits for has come. */
    private static <T extends Activity> T openedAfterAnswer(Activity from, Class<T> type) {
        // A one-slot array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // nextScreen stays null until the source screen starts another one, which these screens do
        // only after their backend answer, so this polls instead of reading once.
        BackendRule.waitFor(() -> (next[0] = Screens.nextScreen(from)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The captured intent is used to build and set up the activity, so extras set by the
        // source screen reach it; the class name is asserted first so a wrong screen fails with a
        // clear message.
        T activity = Robolectric.buildActivity(type, next[0]).setup().get();
        settle();
        return activity;
    }

    /** The question page shown by an answering screen. */
    private static View question(Activity exam) {
        // Settles first so the pager has laid out its pages before a view holder is looked up;
        // findViewHolderForAdapterPosition returns null when none is laid out, which would throw
        // here.
        settle();
        // Only adapter position 0 is read, so every check sees the first page; the tests expect
        // the question shown there to change in place, as tapAndWaitFor waits on its number.
        RecyclerView pages = (RecyclerView) ((ViewPager2) exam.findViewById(R.id.answer_viewpager)).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void choose(Activity exam, int option) {
        // Calls performItemClick with the view the adapter makes for that position, so the list's
        // item click listener runs as it would for a tap; indexes are zero-based and map to
        // letters in the sent answers, 0 to A, 1 to B, 2 to C.
        ListView options = question(exam).findViewById(R.id.answer_listview);
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
    }

    /** Taps the question's button and waits until the page shows the given question number. */
    private static void tapAndWaitFor(Activity exam, int button, String itemNumber) {
        tap(question(exam).findViewById(button));
        // The number field shows the question number followed by a slash, so after moving to the
        // second question it reads 2/, which is itemNumber + "/".
        BackendRule.waitFor(() -> text(question(exam), R.id.tv_yida_num).equals(itemNumber + "/"));
    }

    @Test
    public void theDailyExamIsAnsweredBackAndForthAndSubmitted() {
        HomeActivity home = home(1);
        // Grid index 5 starts the daily exam only once its first question has been fetched, hence
        // openedAfterAnswer.
        tap(row(home, R.id.training_grid_item, 5));
        ToDayExamActivity exam = openedAfterAnswer(home, ToDayExamActivity.class);
        assertEquals("发现火情首先应当？", text(question(exam), R.id.tv_online_topic));
        // The back button is hidden on the first question.
        assertEquals(View.GONE, question(exam).findViewById(R.id.btn_online_back).getVisibility());

        choose(exam, 0);
        // Submitting a question sends its answer with getNextExam and shows the next question;
        // choice 0 goes out as A.
        tapAndWaitFor(exam, R.id.btn_online_submit, "2");
        assertTrue(backend.last("everydayExam/getNextExam").body.contains("\"thisValue\":\"A\""));
        assertEquals("判断题", text(question(exam), R.id.tv_online_type));
        // On the last question the submit button reads 提交试卷.
        assertEquals("提交试卷", text(question(exam), R.id.btn_online_submit));
        tapAndWaitFor(exam, R.id.btn_online_back, "1");
        // Going back sends getBeforExam with the id of the current question, q-2; the screen then
        // shows 1/ and moving forward again shows 2/.
        assertTrue(backend.last("everydayExam/getBeforExam").body.contains("\"thisId\":\"q-2\""));
        tapAndWaitFor(exam, R.id.btn_online_submit, "2");

        choose(exam, 1);
        tap(question(exam).findViewById(R.id.btn_online_submit));
        ExamEndActivity end = openedAfterAnswer(exam, ExamEndActivity.class);
        // The exam screen finishes as the end screen opens, so back does not return to the paper.
        assertTrue(exam.isFinishing());
        String sent = backend.last("everydayExam/submit").body;
        assertTrue(sent, sent.contains("\"thisId\":\"q-2\"") && sent.contains("\"thisValue\":\"B\""));
        // The end screen fills in from getResult after it opens, so the wait polls its decor view;
        // one wrong answer out of two gives 答错：1 and a correct rate of 50%.
        BackendRule.waitFor(() -> text(end.getWindow().getDecorView(), R.id.tv_dacuo).equals("答错：1"));
        assertEquals("每日一考", ((TextView) end.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("50%", ((TextView) end.findViewById(R.id.tv_correct_rate)).getText().toString());
        // The result is asked for by log-1, an id that only the canned answers supply.
        assertTrue(backend.last("everydayExam/getResult").body.contains("\"examId\":\"log-1\""));
    }

    @Test
    public void aDailyExamAlreadyTakenOpensTheRecordsAndTheirResult() {
        // With the exam-taken answers the same tile opens the record list instead of a new paper.
        backend.use("app", "exam", "exam-taken");
        HomeActivity home = home(1);
        tap(row(home, R.id.training_grid_item, 5));
        EverydayExamExamResultActivity records = openedAfterAnswer(home, EverydayExamExamResultActivity.class);
        View record = row(records, R.id.rv_coin_water, 0);
        assertEquals("2026-12-16每日一考", text(record, R.id.tv_title));
        tap(record);
        EverydayExamManageResultEndActivity result = opened(records, EverydayExamManageResultEndActivity.class);
        // The result request goes out after the result screen opens, so the test waits for it
        // before reading the body.
        waitForRequest(backend, "everydayExam/getResult");
        assertTrue(backend.last("everydayExam/getResult").body.contains("\"examId\":\"r-1\""));
        BackendRule.waitFor(() -> text(result.getWindow().getDecorView(), R.id.tv_name).equals("2026-12-16每日一考"));
    }

    @Test
    public void theWeeklyChallengeIsPassedAndItsRankingShown() {
        // The exam-no-ranking answers leave the user unranked: the number reads 暂无排名 and
        // ll_jinbangtiming stays hidden.
        backend.use("app", "exam", "exam-no-ranking");
        HomeActivity home = home(1);
        View rankingSection = home.findViewById(R.id.ll_jinbangtiming);
        BackendRule.waitFor(() -> text(home.getWindow().getDecorView(), R.id.ranking_num).equals("暂无排名"));
        assertEquals(View.GONE, rankingSection.getVisibility());
        tap(home, R.id.pass_every_week);
        EveryweekExamStartActivity start = openedAfterAnswer(home, EveryweekExamStartActivity.class);
        // The level and the pass rule shown on the start screen come from the canned answers.
        assertEquals("第 3 关", ((TextView) start.findViewById(R.id.tv_dijiguan)).getText().toString());
        assertEquals("1.只要在规定时间内得分6（包含6），闯关成功！", ((TextView) start.findViewById(R.id.tv_guize1)).getText().toString());
        tap(start, R.id.btn_start);
        EveryWeekExamActivity exam = openedAfterAnswer(start, EveryWeekExamActivity.class);
        assertTrue(start.isFinishing());
        // The weekly paper has a single question, so its submit button already reads 提交试卷.
        assertEquals("提交试卷", text(question(exam), R.id.btn_online_submit));
        choose(exam, 0);
        tap(question(exam).findViewById(R.id.btn_online_submit));
        // Submitting the weekly challenge opens its record list, not an end screen as the daily
        // exam does.
        EveryWeekExamExamResultActivity records = openedAfterAnswer(exam, EveryWeekExamExamResultActivity.class);
        String sent = backend.last("everyweekExam/submit").body;
        assertTrue(sent, sent.contains("\"thisId\":\"wq-1\"") && sent.contains("\"thisValue\":\"A\""));
        tap(row(records, R.id.rv_coin_water, 0));
        EveryWeekExamManageResultEndActivity result = opened(records, EveryWeekExamManageResultEndActivity.class);
        BackendRule.waitFor(() -> text(result.getWindow().getDecorView(), R.id.tv_name).equals("第3关每周闯关"));
        assertTrue(backend.last("everyweekExam/getResult").body.contains("\"examId\":\"wr-1\""));

        // Back on the tab, the ranking now holding the user shows again.
        backend.use("app", "exam");
        TabLayout homeTabs = home.findViewById(R.id.tl_home_tab);
        homeTabs.getTabAt(2).select();
        homeTabs.getTabAt(1).select();
        BackendRule.waitFor(() -> text(home.getWindow().getDecorView(), R.id.ranking_num).equals("2"));
        assertEquals(View.VISIBLE, rankingSection.getVisibility());
        tap(home, R.id.tv_train_look_more);
        EveryweekExamOrderActivity ranking = opened(home, EveryweekExamOrderActivity.class);
        TabLayout tabs = ranking.findViewById(R.id.tl_home_tab);
        // The ranking screen opens on the monthly tab; selecting the weekly tab asks
        // everyweekExam/order again with type 1.
        assertEquals("月排名", tabs.getTabAt(0).getText().toString());
        assertEquals("周排名", tabs.getTabAt(1).getText().toString());
        View first = row(ranking, R.id.recyclerView, 0);
        assertEquals("李四", text(first, R.id.name));
        assertEquals("10", text(first, R.id.safflower_num));
        tabs.getTabAt(1).select();
        BackendRule.waitFor(() -> backend.last("everyweekExam/order").body.contains("\"type\":\"1\""));
    }

    @Test
    public void aFreeExamIsSignedUpForAPaidOneStaysUnpaidAndAnOpenOneIsTaken() {
        HomeActivity home = home(1);
        // Grid index 1 opens the formal exam list; its second tab holds exams that need signing
        // up, whose first row is e-2.
        tap(row(home, R.id.training_grid_item, 1));
        ExamManageAllActivity exams = opened(home, ExamManageAllActivity.class);
        ((TabLayout) exams.findViewById(R.id.tl_home_tab)).getTabAt(1).select();
        tap(row(exams, R.id.recyclerView, 0).findViewById(R.id.btn_start_answer));
        ExamManageDetailSignUpActivity free = opened(exams, ExamManageDetailSignUpActivity.class);
        assertEquals("报名", shownButton(free));
        // The sign-up screen asks exam/getExam with the exam id in the query.
        assertEquals("examId=e-2", backend.last("exam/getExam").query);
        tap(free, R.id.btn_report_submit);
        BackendRule.waitFor(free::isFinishing);
        assertTrue(backend.last("exam/signUp").body.contains("\"examId\":\"e-2\""));

        backend.use("app", "exam", "exam-paid");
        // Clearing the recorded requests makes the null check on exam/signUp below show that the
        // paid exam sent no sign-up, rather than finding the free exam's earlier one.
        backend.server.clearRequests();
        tap(row(exams, R.id.recyclerView, 0).findViewById(R.id.btn_start_answer));
        ExamManageDetailSignUpActivity paid = opened(exams, ExamManageDetailSignUpActivity.class);
        // The label this returns is not checked for the paid exam.
        shownButton(paid);
        tap(paid, R.id.btn_report_submit);
        // For a paid exam, the submit button creates a pay order through appPay/examPayCreate and
        // the screen stays open; the wait ends once the dialog shown meanwhile has closed.
        BackendRule.waitFor(() -> !Screens.dialog().isShowing());
        assertEquals("trainId=e-2", backend.last("appPay/examPayCreate").query);
        assertFalse(paid.isFinishing());
        assertNull(backend.last("exam/signUp"));

        ((TabLayout) exams.findViewById(R.id.tl_home_tab)).getTabAt(0).select();
        View open = row(exams, R.id.recyclerView, 0);
        // Rows of the first tab are open for answering and their button reads 开始答题.
        assertEquals("开始答题", text(open, R.id.btn_start_answer));
        tap(open.findViewById(R.id.btn_start_answer));
        ExamManageDetailsActivity exam = openedAfterAnswer(exams, ExamManageDetailsActivity.class);
        assertTrue(backend.last("exam/getPaperItem").body.contains("\"examId\":\"e-1\""));
        assertEquals("多选题", text(question(exam), R.id.tv_online_type));
        choose(exam, 0);
        // A multiple-choice question keeps both picks, and indexes 0 and 2 are sent joined as A,C.
        choose(exam, 2);
        tap(question(exam).findViewById(R.id.btn_online_submit));
        ExamEndActivity end = openedAfterAnswer(exam, ExamEndActivity.class);
        String sent = backend.last("exam/submit").body;
        assertTrue(sent, sent.contains("\"thisId\":\"eq-1\"") && sent.contains("\"thisValue\":\"A,C\""));
        BackendRule.waitFor(() -> text(end.getWindow().getDecorView(), R.id.tv_name).equals("年度安全考试"));
        assertEquals("examId=e-1", backend.last("exam/getResult").query);
        // All answers correct gives 100%.
        assertEquals("100%", ((TextView) end.findViewById(R.id.tv_correct_rate)).getText().toString());
    }

    @Test
    public void aScannedCodeSignsUpAndAFailedScanIsToldOf() {
        HomeActivity home = home(1);
        // Grid index 6 starts the zxing scanner, whose result the test hands back directly.
        tap(row(home, R.id.training_grid_item, 6));
        Intent scan = Screens.nextScreen(home);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // result_type 1 carries the scanned text in result_string, which is sent as the examId of
        // qrCodeSignUp; success shows the 报名成功 toast.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "e-5"));
        BackendRule.waitFor(() -> "报名成功".equals(toast()));
        assertTrue(backend.last("exam/qrCodeSignUp").body.contains("\"examId\":\"e-5\""));

        tap(row(home, R.id.training_grid_item, 6));
        // result_type 2 with no text shows 解析二维码失败; it is asserted without a wait, so the toast
        // comes right away.
        shadowOf(home).receiveResult(Screens.nextScreen(home), Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", toast());
    }

    @Test
    public void examRecordsOpenAResultAndItsAnswerOrResumeAnUnfinishedPaper() {
        HomeActivity home = home(2);
        tap(home, R.id.ll_kaoshijilu);
        ExaminationRecordOneActivity records = opened(home, ExaminationRecordOneActivity.class);
        View finished = row(records, R.id.rv_coin_water, 0);
        // Finished records show their score as 得分: followed by the number.
        assertEquals("得分: 100", text(finished, R.id.tv_completion_rate));
        tap(finished);
        ExamManageResultEndActivity result = opened(records, ExamManageResultEndActivity.class);
        // Opening a question from the result sends getResultItem with its item id, and the answer
        // page shows the answer given, A,C.
        tap(row(result, R.id.recyclerView, 0));
        assertEquals("examId=e-1", backend.last("exam/getResult").query);
        ExamManageResultActivity answer = openedAfterAnswer(result, ExamManageResultActivity.class);
        assertEquals("itemId=eq-1", backend.last("exam/getResultItem").query);
        assertEquals("A,C", text(question(answer), R.id.tv_answer));

        // The second record is an unfinished paper, so tapping it reopens the answering screen for
        // e-3 instead of a result.
        tap(row(records, R.id.rv_coin_water, 1));
        openedAfterAnswer(records, ExamManageDetailsActivity.class);
        assertTrue(backend.last("exam/getPaperItem").body.contains("\"examId\":\"e-3\""));
    }

    @Test
    public void theWrongAnswerBookShowsBothAnswersAndOpensTheQuestion() {
        HomeActivity home = home(2);
        tap(home, R.id.ll_cuotiben);
        WrongQuestionBookActivity book = opened(home, WrongQuestionBookActivity.class);
        View wrong = row(book, R.id.rv_collection, 0);
        assertEquals("【判断题】", text(wrong, R.id.tv_type));
        // Rows show the question type in brackets and the user's answer after 你的答案:.
        assertEquals("你的答案:A", text(wrong, R.id.tv_num));
        tap(wrong);
        openedAfterAnswer(book, ExamManageResultActivity.class);
        // Tapping a wrong answer opens its question through getResultItem with the item id.
        assertEquals("itemId=eq-9", backend.last("exam/getResultItem").query);
    }

    @Test
    public void myOrdersListThePaidExamsAndShowTheirCertificate() {
        HomeActivity home = home(2);
        tap(home, R.id.ll_wodedingdan);
        MineOrderActivity orders = opened(home, MineOrderActivity.class);
        View order = row(orders, R.id.rv_coin_water, 0);
        // The order list asks only for paid exams, with isPay=1 in the query.
        assertTrue(backend.last("exam/getMemExamList").query.contains("isPay=1"));
        assertEquals("年度安全考试", text(order, R.id.tv_title));
        assertEquals("查看证书", text(order, R.id.tv_details));
        // A row with no certificate hides its details label.
        assertEquals(View.GONE, row(orders, R.id.rv_coin_water, 1).findViewById(R.id.tv_details).getVisibility());
        tap(order);
        Intent preview = Screens.nextScreen(orders);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The certificate URL is built on the test server's base URL and handed to the image
        // preview as the first entry of image_urls.
        assertEquals(backend.server.url() + "cert/e-1.png", preview.getStringArrayListExtra("image_urls").get(0));
    }
}
