/*
 * Runs the older entry's exam screens against the "census" backend scenario, reached through
 * CensusJobsTest.tile by grid position. The helpers find a question page by its text among the
 * pager's attached children, tap an option and read its mark icon. marks() reduces the last answer
 * request to a short string. The tests check that answers stay on their own question when the user
 * goes back and resubmits, where the pager lands after going back, and how the practice bank
 * picker checks its count before starting.
 */
package com.zalnonor.security.ui.employee;

import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.listRow;
import static com.zalnonor.security.ui.employee.CensusJobsTest.text;
import static com.zalnonor.security.ui.employee.CensusJobsTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older entry: 考试管理 › 每日一考, and 练习题 (pick a question bank and a count, then practise). */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {

    /**
     * Uses the "census" scenario; the second test switches to a four-question variant.
     */
    @Rule
    public final BackendRule backend = new BackendRule("older", "census");

    /** The pager's page showing the question. */
    private static View page(ViewPager pager, String question) {
        // Only attached children are searched. A ViewPager keeps by default just the current page
        // and one page on each side, so a question further away fails with an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tv_online_topic).equals(question)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows " + question);
    }

    /** Taps an option of the page. */
    private static ListView choose(View page, int option) {
        ListView options = page.findViewById(R.id.answer_listview);
        // getChildAt(option) matches the option's position only while the list is not scrolled;
        // the position is also passed as the item id.
        options.performItemClick(options.getChildAt(option), option, option);
        // Lets the click's posted updates run, so the mark icon is set before callers check it.
        Screens.settle();
        return options;
    }

    private static boolean marked(ListView options, int option) {
        // An option counts as marked when its result icon is visible.
        return options.getChildAt(option).findViewById(R.id.img_result_icon).getVisibility() == View.VISIBLE;
    }

    /** Picks the first option of the page, checks that this page marks it and the right answer it reveals, and goes on. */
    private static void answer(View page, String kind) {
        // Checks the page's question kind label before answering.
        assertEquals(kind, text(page, R.id.tv_online_type));
        assertTrue(marked(choose(page, 0), 0));
        // Picking an answer reveals the right answer; in this data it is always A, so choosing
        // option 0 gets it right.
        assertEquals(View.VISIBLE, page.findViewById(R.id.mt_answer).getVisibility());
        assertEquals("正确答案: A", text(page, R.id.mt_answer));
        tap(page.findViewById(R.id.btn_online_submit));
    }

    /** The question and its options' marks ("q-1 A0 B0 C1") of the last answer sent on the path. */
    private String marks(String path) {
        // Reads the "answer" object from the last request body sent to the path.
        JsonObject answer = JsonParser.parseString(backend.last(path).body).getAsJsonObject().getAsJsonObject("answer");
        StringBuilder marks = new StringBuilder(answer.get("subjectId").getAsString());
        for (JsonElement option : answer.getAsJsonArray("option")) {
            JsonObject fields = option.getAsJsonObject();
            // For each option, appends its number followed by its isRight flag. Choosing index 2
            // gives "q-1 A0 B0 C1", so the flag marks the option the member picked.
            marks.append(' ').append(fields.get("optionNumber").getAsString()).append(fields.get("isRight").getAsString());
        }
        return marks.toString();
    }

    @Test
    public void theDailyExamKeepsEachAnswerOnItsQuestionAndSendsItAgainAfterGoingBack() {
        // Tile 10 of the home grid opens exam management, and tile 1 of that menu opens the daily
        // exam.
        ExamManageMenuActivity exams = tile(Screens.employee(), R.id.super_grid, 10, ExamManageMenuActivity.class);
        ToDayExamActivity exam = tile(exams, R.id.tiny_gridview, 1, ToDayExamActivity.class);
        ViewPager pager = exam.findViewById(R.id.answer_viewpager);
        View first = page(pager, "电气着火应先做什么？");
        ListView second = page(pager, "安全出口可以上锁").findViewById(R.id.answer_listview);
        ListView options = choose(first, 2);
        assertTrue(marked(options, 2));
        // Choosing on the first question leaves both options of the second question unmarked.
        assertFalse(marked(second, 0) || marked(second, 1));
        tap(first.findViewById(R.id.btn_online_submit));
        BackendRule.answered();
        assertEquals("q-1 A0 B0 C1", marks("setEveryDayAnswer"));
        // Submitting moves the pager to question 2.
        assertEquals(1, pager.getCurrentItem());

        // Going back asks getFrontLibrary for question number 0 and returns to item 0.
        tap(page(pager, "安全出口可以上锁").findViewById(R.id.btn_online_back));
        BackendRule.answered();
        assertTrue(backend.last("getFrontLibrary").body.contains("\"number\":\"0\""));
        assertEquals(0, pager.getCurrentItem());
        // The page is looked up again instead of reusing the earlier view.
        first = page(pager, "电气着火应先做什么？");
        Screens.settle();
        // The earlier pick, C, is still marked when the user returns to the question.
        assertTrue(marked(first.findViewById(R.id.answer_listview), 2));
        tap(first.findViewById(R.id.btn_online_submit));
        BackendRule.answered();
        // Resubmitting after going back sends the same answer through setBackAnswer.
        assertEquals("q-1 A0 B0 C1", marks("setBackAnswer"));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theQuestionReachedAfterRevisingTheFirstAnswerStillAsksForItsOwnAnswer() {
        backend.use("older", "census", "census-fourquestions");
        ExamManageMenuActivity exams = tile(Screens.employee(), R.id.super_grid, 10, ExamManageMenuActivity.class);
        ViewPager pager = tile(exams, R.id.tiny_gridview, 1, ToDayExamActivity.class).findViewById(R.id.answer_viewpager);
        // Answers questions 1 to 3, leaving the pager on question 4.
        for (String question : new String[] {"电气着火应先做什么？", "安全出口可以上锁", "灭火器每月检查一次"}) {
            choose(page(pager, question), 0);
            tap(page(pager, question).findViewById(R.id.btn_online_submit));
            BackendRule.answered();
        }
        // Goes back from question 4 to question 1, one step at a time.
        for (String question : new String[] {"高处作业须系安全带", "灭火器每月检查一次", "安全出口可以上锁"}) {
            tap(page(pager, question).findViewById(R.id.btn_online_back));
            BackendRule.answered();
        }
        tap(page(pager, "电气着火应先做什么？").findViewById(R.id.btn_online_submit));
        BackendRule.answered();
        // Resubmitting question 1 jumps to item 3, the question the user had reached, not to item
        // 1.
        assertEquals(3, pager.getCurrentItem());
        tap(page(pager, "高处作业须系安全带").findViewById(R.id.btn_online_submit));
        // Question 4 was never answered, so it still asks for an answer.
        assertEquals("请选择答案", toast());
    }

    @Test
    public void practiseQuestionsFromTheBank() {
        ExamManageMenuActivity exams = tile(Screens.employee(), R.id.super_grid, 10, ExamManageMenuActivity.class);
        // Tile 2 of the exam menu opens the question bank list.
        SubjectStoreListActivity banks = tile(exams, R.id.tiny_gridview, 2, SubjectStoreListActivity.class);
        ListView list = banks.findViewById(R.id.score_listview);
        View bank = listRow(list, 0);
        assertEquals("消防知识", text(bank, R.id.tv_title));
        // The bank holds 2 questions, which is the upper limit for the count.
        assertEquals("总数量:2", text(bank, R.id.tv_total_num));

        tap(banks, R.id.txt_right_title);
        // Confirming with nothing checked is rejected.
        assertEquals("没有选中试卷或题目数", toast());
        tap(bank.findViewById(R.id.checkbox));
        // The row is fetched again after the check, and the count is then set on that view.
        bank = listRow(list, 0);
        ((TextView) bank.findViewById(R.id.et_num)).setText("3");
        tap(banks, R.id.txt_right_title);
        // A count of 3 is above the bank's 2 and is rejected before any request is sent.
        assertEquals("题库没有太多试题", toast());
        assertNull(backend.last("getTrainSubjectList"));

        ((TextView) bank.findViewById(R.id.et_num)).setText("1");
        ((TextView) bank.findViewById(R.id.et_num)).setText("");
        tap(banks, R.id.txt_right_title);
        // A count cleared to empty gets the same message as no selection.
        assertEquals("没有选中试卷或题目数", toast());

        ((TextView) bank.findViewById(R.id.et_num)).setText("2");
        tap(banks, R.id.txt_right_title);
        BackendRule.waitFor(banks::isFinishing);
        String sent = backend.last("getTrainSubjectList").body;
        // A count of 2 is accepted and sent as the bank id and the count joined by '#', together
        // with the member id.
        assertTrue(sent, sent.contains("\"ids\":\"s-1#2\"") && sent.contains("\"memberId\":\"m-1\""));

        ExercisesActivity practice = Screens.opened(banks, ExercisesActivity.class);
        ViewPager pager = practice.findViewById(R.id.answer_viewpager);
        tap(page(pager, "发现火情应先做什么？").findViewById(R.id.btn_online_submit));
        // Submitting a practice question without a choice only shows a prompt.
        assertEquals("请选择答案", toast());
        answer(page(pager, "发现火情应先做什么？"), "单选题");
        assertEquals(1, pager.getCurrentItem());
        Screens.settle();
        answer(page(pager, "灭火器应放在显眼处"), "判断题");
        // After the last of the two questions is answered, the practice screen closes.
        assertTrue(practice.isFinishing());
    }
}
