/*
 * Walks the employee home's five catalogue tiles, the difficult-problem screen and the parent
 * login under Robolectric, checking what each screen shows and which request bodies reached
 * BackendRule's server. Each step taps a tile or a row, takes the screen that tap started, and
 * waits for its text. It then checks the latest request to a path with backend.last, so those
 * checks follow the order of taps. Screens started for a result are built by hand from the
 * recorded intent, and their result is handed back by hand.
 */
package com.zalnonor.security.ui.supermarket;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static com.zalnonor.security.BackendRule.assertSent;
import static com.zalnonor.security.ui.supermarket.SupermarketJobsTest.row;
import static com.zalnonor.security.ui.supermarket.SupermarketJobsTest.shows;
import static com.zalnonor.security.ui.supermarket.SupermarketJobsTest.tapRow;
import static com.zalnonor.security.ui.supermarket.SupermarketJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;
import com.zalnonor.security.ui.WebViewActivity;
import com.zalnonor.security.ui.employee.CompanyDeviceActivity;
import com.zalnonor.security.ui.employee.CompanyNeedActivity;
import com.zalnonor.security.ui.employee.CompanyProductActivity;
import com.zalnonor.security.ui.employee.CompanyTechActivity;
import com.zalnonor.security.ui.employee.DeviceDetailActivity;
import com.zalnonor.security.ui.employee.InternalDynamicActivity;
import com.zalnonor.security.ui.employee.MainMarketActivity;
import com.zalnonor.security.ui.employee.NeedDetailsActivity;
import com.zalnonor.security.ui.employee.ProductDetailActivity;
import com.zalnonor.security.ui.employee.QuestionAnswerActivity;
import com.zalnonor.security.ui.employee.TechDetailsActivity;
import com.zalnonor.security.ui.employee.TroubleDetailActivity;
import com.zalnonor.security.ui.employee.TroubleShootActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older generation's company catalogue under the home's banner, and the
 * difficult-problem Q&A and parent login screens that the host starts.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("older", "market");

    @Test
    public void theCatalogueOpensItsFiveListsAndTheirEntries() {
        // All five tiles are tapped on this one home activity, so each list opens from home and
        // not from the previous detail screen.
        MainMarketActivity home = Screens.employee();

        tap(home, R.id.img_company_info);
        InternalDynamicActivity news = opened(home, InternalDynamicActivity.class);
        tapRow(news, "三季度安全例会");
        shows(opened(news, WebViewActivity.class), R.id.tv_web_title, "三季度安全例会");
        // Scans every recorded request instead of only the latest one to a path. It passes if any
        // request to the news list path carried both the list code and the member id.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.path.equals("/getCmsListForEnt")
                && r.body.contains("\"code\":\"nbdt01\"") && r.body.contains("\"memberId\":\"m-1\"")));
        assertSent(backend.last("getCmsDetail"), "\"id\":\"cms-5\"");

        tap(home, R.id.img_company_product);
        CompanyProductActivity products = opened(home, CompanyProductActivity.class);
        tapRow(products, "矿用风机");
        ProductDetailActivity product = opened(products, ProductDetailActivity.class);
        shows(product, R.id.tv_product_name, "矿用风机");
        assertEquals("机电科", text(product, R.id.tv_product_depart));
        assertSent(backend.last("getEnterpriseProductList"), "\"memberId\":\"m-1\"");
        assertSent(backend.last("getEnterpriseProductDetail"), "\"id\":\"p-1\"");

        tap(home, R.id.img_company_need);
        CompanyNeedActivity needs = opened(home, CompanyNeedActivity.class);
        tapRow(needs, "采购自救器");
        NeedDetailsActivity need = opened(needs, NeedDetailsActivity.class);
        shows(need, R.id.tv_details_title, "采购自救器");
        assertEquals("发布时间：2024-05-20", text(need, R.id.tv_details_time));
        assertSent(backend.last("getEnterpriseDemandDetail"), "\"id\":\"q-1\"");

        tap(home, R.id.img_company_technology);
        CompanyTechActivity techs = opened(home, CompanyTechActivity.class);
        tapRow(techs, "无人值守泵房");
        TechDetailsActivity tech = opened(techs, TechDetailsActivity.class);
        shows(tech, R.id.tv_details_title, "无人值守泵房");
        assertEquals("发布者：周八", text(tech, R.id.tv_details_person));
        assertSent(backend.last("getEnterpriseTechDetail"), "\"id\":\"k-1\"");

        tap(home, R.id.img_company_device);
        CompanyDeviceActivity devices = opened(home, CompanyDeviceActivity.class);
        tapRow(devices, "液压支架");
        shows(opened(devices, DeviceDetailActivity.class), R.id.tv_product_name, "液压支架");
        assertSent(backend.last("getEnterpriseEquipmentList"), "\"memberId\":\"m-1\"");
        assertSent(backend.last("getEnterpriseEquipmentDetail"), "\"id\":\"g-1\"");
    }

    @Test
    public void aDifficultProblemIsAnsweredAndEachTabOpensItsDetail() {
        // Called only for its setup: the returned home is unused, and the member id m-1 that every
        // request below must carry is expected to come from it.
        Screens.employee();
        // Nothing in the app opens 疑难解答: the host starts it for the member logged in.
        TroubleShootActivity trouble = Robolectric.buildActivity(TroubleShootActivity.class).setup().get();
        Screens.settle();
        TabLayout tabs = trouble.findViewById(R.id.tabs_trouble);
        assertEquals("难题解答", tabs.getTabAt(0).getText().toString());
        assertEquals("已完成问题", tabs.getTabAt(2).getText().toString());

        tapRow(trouble, "顶板离层怎么判断");
        TroubleDetailActivity detail = opened(trouble, TroubleDetailActivity.class);
        shows(detail, R.id.tv_troudetail_advice, "看两基点差值");
        assertSent(backend.last("getDifficultList"), "\"memberId\":\"m-1\"", "\"pageIndex\":\"1\"");
        // The first tab asks for details with flag 0, while the same detail path reached from the
        // second tab below sends flag 1.
        assertSent(backend.last("getDifficultDetail"), "\"difficultId\":\"f-1\"", "\"flag\":\"0\"");

        // The same row is tapped again, this time on its inner layout, which starts the answer
        // screen for a result rather than the detail.
        tap(row(trouble, "顶板离层怎么判断").findViewById(R.id.layout_trouble));
        Intent asked = Screens.nextScreenForResult(trouble);
        // The answer screen is built from the intent recorded for the result, so its question
        // title and department must come from that intent.
        QuestionAnswerActivity answer = Robolectric.buildActivity(QuestionAnswerActivity.class, asked).setup().get();
        assertEquals("顶板离层怎么判断", text(answer, R.id.tv_question_title));
        assertEquals("掘进队", text(answer, R.id.tv_question_depart));
        // An empty submit must only show the prompt toast, and the screen stays open for the
        // content typed next.
        tap(answer, R.id.btn_question_submit);
        assertEquals("请输入内容", toast());
        type(answer, R.id.edt_question_content, "看两基点差值");
        tap(answer, R.id.btn_question_submit);
        // The screen finishes later, so the test polls for that before checking the answer
        // request.
        BackendRule.waitFor(answer::isFinishing);
        assertSent(backend.last("answerDifficult"), "\"content\":\"看两基点差值\"", "\"difficultId\":\"f-1\"", "\"memberId\":\"m-1\"");
        // The request count so far marks where the reload must start: index loads is the first
        // request made after the result is delivered.
        int loads = backend.server.requests().size();
        // Both screens were built by hand, so the answer screen's result code and data are passed
        // to the problem screen explicitly, as the system would pass them.
        shadowOf(trouble).receiveResult(asked, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        BackendRule.answered();
        // The very first request after the result must be a new list load, not any other path.
        assertEquals("/getDifficultList", backend.server.requests().get(loads).path);

        // 待办问题: the stand-in answers every detail from one file.
        tabs.getTabAt(1).select();
        tapRow(trouble, "局扇如何倒台");
        // The tapped row and the shown title differ. What ties the detail to the tapped row is the
        // id f-2 checked below.
        shows(opened(trouble, TroubleDetailActivity.class), R.id.tv_troudetail_title, "顶板离层怎么判断");
        assertSent(backend.last("getRecivedDifficultList"), "\"status\":\"2\"", "\"memberId\":\"m-1\"");
        assertSent(backend.last("getDifficultDetail"), "\"difficultId\":\"f-2\"", "\"flag\":\"1\"");
    }

    @Test
    public void theParentLoginOpensTheSupermarketAndTheRegistrationSteps() {
        // Nothing in the app opens 家长登录 either: the host starts it.
        LoginParentActivity login = Robolectric.buildActivity(LoginParentActivity.class).setup().get();
        tap(login, R.id.tv_parent_register);
        RegisterParentActivity register = opened(login, RegisterParentActivity.class);
        tap(register, R.id.btn_parent_code);
        assertEquals("正在获取...", toast());
        tap(register, R.id.btn_parent_register);
        RegisterPNextActivity next = opened(register, RegisterPNextActivity.class);
        tap(next, R.id.imgbtn_regist_back);
        assertTrue(next.isFinishing());
        assertTrue(backend.server.requests().isEmpty());

        // Login is tapped with no account or password typed, and the supermarket home must still
        // open.
        tap(login, R.id.btn_parent_login);
        opened(login, HomeSupermarketActivity.class);
    }
}
