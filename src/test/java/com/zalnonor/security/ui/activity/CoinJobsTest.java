/*
 * Drives the 我的 tab screens of a logged-in session against canned backend answers from the "app"
 * and "account" sets, and checks both what the screens show and which requests reach the backend.
 * Every test starts from mineTab, directly or through colleagueFoundByPhone, then taps a tile and
 * takes the screen it opens with Screens.opened. Request checks read the latest request to a path
 * from backend.last, matching either its query or JSON fragments of its body. One gift test swaps
 * the answer sets mid-test with backend.use, after colleagueFoundByPhone has already found
 * someone.
 */
package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.dialog;
import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.type;
import static com.zalnonor.security.BackendRule.assertSent;
import static com.zalnonor.security.ui.activity.AccountJobsTest.mine;
import static com.zalnonor.security.ui.activity.AccountJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Coin and growth history, coin gifts, paying a merchant, its history, medals. */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh rule, and a
     * backend.use call affects only the test that makes it.
     */
    @Rule
    public final BackendRule backend = new BackendRule("app", "account");

    /**
     * Casts the view found by id, so an id that is missing from the row, or that is not a
     * TextView, fails the test with an exception rather than an assertion message.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the home screen rather than the tab so callers can tap its tiles and pass it to
     * opened.
     */
    private HomeActivity mineTab() {
        HomeActivity home = Screens.login();
        mine(home);
        return home;
    }

    /** 我的 › 金币流水 › 赠送, searched for 13900000000, which finds 李四. */
    private MemberRewardActivity colleagueFoundByPhone() {
        HomeActivity home = mineTab();
        tap(home, R.id.ll_coin_water_list);
        CoinWaterActivity coins = opened(home, CoinWaterActivity.class);
        tap(coins, R.id.txt_right_title);
        MemberRewardActivity reward = opened(coins, MemberRewardActivity.class);
        // The search field takes a phone number and tv_search_result sends the lookup; the gift
        // test later checks that it went out as getMemberList with this number as input.
        type(reward, R.id.edt_search_company, "13900000000");
        tap(reward, R.id.tv_search_result);
        // The lookup answer arrives asynchronously, so this polls until the name field shows the
        // match before callers type an amount or search again.
        BackendRule.waitFor(() -> "李四".equals(AccountJobsTest.text(reward, R.id.tv_reward_name)));
        return reward;
    }

    @Test
    public void coinAndGrowthHistoriesListTheirRows() {
        HomeActivity home = mineTab();
        // The coin history here comes from the ll_jinbiliushui tile, while the gift path uses
        // ll_coin_water_list; both lead to CoinWaterActivity.
        tap(home, R.id.ll_jinbiliushui);
        CoinWaterActivity coins = opened(home, CoinWaterActivity.class);
        // row finds a list row by a text it shows; income rows show a leading plus, and expense
        // rows are labelled 扣除 with a leading minus, e.g. -20 for the shop payment.
        assertEquals("+5", text(row(coins, "每日一考"), R.id.tv_water_num));
        View paid = row(coins, "职工超市");
        assertEquals("扣除", text(paid, R.id.tv_water_name));
        assertEquals("-20", text(paid, R.id.tv_water_num));
        // The first page is requested as a query parameter, not in a JSON body.
        assertTrue(backend.last("member/account/flowList").query.contains("pageIndex=1"));

        // Taps home again while the coin screen is still open; the growth list reuses the coin
        // list's row ids.
        tap(home, R.id.ll_growth_list);
        GrowthActivity growth = opened(home, GrowthActivity.class);
        assertEquals("+2", text(row(growth, "隐患上报"), R.id.tv_water_num));
    }

    @Test
    public void coinsAreGivenToAColleagueFoundByPhone() {
        MemberRewardActivity reward = colleagueFoundByPhone();
        type(reward, R.id.edt_reward_number, "10");
        tap(reward, R.id.btn_send_coin);
        // Sending first shows a confirmation dialog, and its confirm button is tapped to go on.
        tap(dialog().findViewById(R.id.tv_message_confirm));

        // The reward screen finishing is the sign that the pay call has been answered; the request
        // checks below run only after it.
        BackendRule.waitFor(reward::isFinishing);
        assertSent(backend.last("getMemberList"), "\"input\":\"13900000000\"");
        // The payee goes out as the memberId from the search answer, not as the phone number
        // typed, and the amount is sent as a string.
        assertSent(backend.last("payToMember/payForMember"), "\"memberId\":\"m-2\"", "\"amount\":\"10\"");
    }

    @Test
    public void aSearchThatFindsNoColleagueLeavesNoOneToPay() {
        MemberRewardActivity reward = colleagueFoundByPhone();

        // Switches to answer sets that include account-nomatch before a second search, so the
        // second lookup gets a different answer from the first.
        backend.use("app", "account", "account-nomatch");
        type(reward, R.id.edt_search_company, "13911111111");
        tap(reward, R.id.tv_search_result);
        // Waits for the reply to be handled rather than for a visible change, because the expected
        // outcome is a hidden button.
        BackendRule.answered();
        // A search with no match hides the send button, even though the previous search had found
        // someone.
        assertEquals(View.GONE, reward.findViewById(R.id.btn_send_coin).getVisibility());
    }

    @Test
    public void aMerchantIsPaidWithCoinsFromTheListOrByScanning() {
        HomeActivity home = mineTab();
        tap(home, R.id.ll_fuliyuandi);
        ShopPaymentActivity shops = opened(home, ShopPaymentActivity.class);
        // Tapping a shop row opens the pay screen, which asks getMchDetail for that shop id before
        // showing the name and address.
        tap(row(shops, "职工超市"));
        ImmediatelyPayActivity pay = opened(shops, ImmediatelyPayActivity.class);
        BackendRule.waitFor(() -> "职工超市".equals(AccountJobsTest.text(pay, R.id.tv_shop_name)));
        assertEquals("商家地址：厂区东门", AccountJobsTest.text(pay, R.id.tv_immediate_address));

        type(pay, R.id.edt_shop_money, "20");
        tap(pay, R.id.btn_payment_submit);
        tap(dialog().findViewById(R.id.tv_message_confirm));
        BackendRule.waitFor(pay::isFinishing);
        assertSent(backend.last("getMchDetail"), "\"mchId\":\"s-1\"");
        // The orderId is not entered anywhere in the test, so it comes from the canned answers;
        // shop id and amount come from the row and the field.
        assertSent(backend.last("pay"), "\"mchId\":\"s-1\"", "\"amount\":\"20\"", "\"orderId\":\"o-9\"");

        // The scan icon starts the zxing CaptureActivity; the test does not run it but hands back
        // a result as a successful scan would.
        tap(shops, R.id.iv_saoyisao);
        Intent scan = Screens.nextScreen(shops);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // result_type 1 carries the scanned text in result_string, which the shop list takes as a
        // shop id.
        shadowOf(shops).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "s-7"));
        // The scanned text becomes the shopId extra of the pay screen opened from the shop list.
        assertEquals("s-7", opened(shops, ImmediatelyPayActivity.class).getIntent().getStringExtra("shopId"));
    }

    @Test
    public void theMerchantPaymentHistoryListsTheOrders() {
        HomeActivity home = mineTab();
        tap(home, R.id.ll_fuliyuandi);
        ShopPaymentActivity shops = opened(home, ShopPaymentActivity.class);
        tap(shops, R.id.txt_right_title);
        HistoryOrderActivity history = opened(shops, HistoryOrderActivity.class);
        View order = row(history, "职工超市");
        // The amount is shown with one decimal place, as a floating-point value formats, even when
        // the paid amount is whole.
        assertEquals("20.0", text(order, R.id.tv_history_money));
        assertEquals("2026-06-02 12:00", text(order, R.id.tv_history_time));
        // Unlike the coin history, the order list sends its page index inside a JSON body.
        assertSent(backend.last("orderList"), "\"pageIndex\":\"1\"");
    }

    @Test
    public void myMedalsAreListed() {
        HomeActivity home = mineTab();
        tap(home, R.id.ll_wodexunzhang);
        MedalListActivity medals = opened(home, MedalListActivity.class);
        row(medals, "安全标兵");
        row(medals, "安全卫士");
        // Besides listing the medal rows, checks that the medal request carries s-100 in its
        // sessionId header.
        assertEquals("s-100", backend.last("medal/queryList").header("sessionId"));
    }
}
