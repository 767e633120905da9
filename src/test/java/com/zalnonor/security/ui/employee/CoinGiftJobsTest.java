/*
 * Checks the 未到帐记录 list of pending coin gifts and payments, reached either from the personal
 * center's reward screen or after starting a payment to a shop. Each action taps a button on the
 * first row, confirms the question in its dialog, and then waits until the list request has been
 * recorded once more before checking what was sent. The lists() helper counts those list requests,
 * which lets a test wait for each reload. The text and tile helpers come from EntryJobsTest.
 */
package com.zalnonor.security.ui.employee;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.BackendRule.assertSent;
import static com.zalnonor.security.Screens.listRow;
import static com.zalnonor.security.ui.employee.EntryJobsTest.text;
import static com.zalnonor.security.ui.employee.EntryJobsTest.tile;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

import java.util.List;

/** Pending coin gifts and payments (未到帐记录) are confirmed or withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class CoinGiftJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("older", "entry");

    /**
     * Taps a button of the first pending row and confirms the question its dialog asks. The question is
     * looked up among the dialogs shown, since a list load may show its progress dialog after it.
     */
    private static void confirm(PayAndPassCoinListActivity pending, int button, String question) {
        // Uses the first row each time, so the second action in a test works on whatever row the
        // reload put first.
        tap(listRow(pending.findViewById(R.id.coin_listview), 0).findViewById(button));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Keeps only dialogs that contain the message layout and takes the last of them; get()
        // throws if no such dialog was shown.
        Dialog asked = shown.stream().filter(d -> d.findViewById(R.id.relative_message) != null).reduce((a, b) -> b).get();
        assertEquals(question, text(asked.findViewById(R.id.relative_message), R.id.tv_message_title));
        tap(asked.findViewById(R.id.btn_message_submit));
    }

    /**
     * Counts every recorded request to /waitToPayAndPassCoinList; the first load makes it 1, and
     * each confirmed action that reloads adds one more.
     */
    private int lists() {
        int count = 0;
        for (BackendServer.Recorded request : backend.server.requests()) {
            count += request.path.equals("/waitToPayAndPassCoinList") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aPendingGiftIsConfirmedOrWithdrawn() {
        MainMarketActivity home = Screens.employee();
        tile(home, "个人信息");
        PersonalCenterActivity profile = opened(home, PersonalCenterActivity.class);
        tap(profile, R.id.tv_userinfo_send);
        MemberRewardActivity reward = opened(profile, MemberRewardActivity.class);
        tap(reward, R.id.txt_right_title);
        PayAndPassCoinListActivity pending = opened(reward, PayAndPassCoinListActivity.class);

        View first = listRow(pending.findViewById(R.id.coin_listview), 0);
        assertEquals("赠送给李四", text(first, R.id.tv_coin_title));
        assertEquals("确认赠送", text(first, R.id.btn_queren));
        assertEquals("10", text(first, R.id.tv_coin_number));
        // The gift list is asked for with type 0 and page 1.
        assertSent(backend.last("waitToPayAndPassCoinList"), "\"memberId\":\"m-1\"", "\"type\":\"0\"", "\"pageIndex\":\"1\"");

        confirm(pending, R.id.btn_queren, "您确定赠送金币吗");
        // Waits for the second list load, which follows the confirmed gift.
        BackendRule.waitFor(() -> lists() == 2);
        assertSent(backend.last("sureToPassCoin"), "\"memberId\":\"m-1\"", "\"id\":\"g-1\"");

        // Withdrawing uses the other button of the first row and expects a third list load; the
        // cancel body carries only the record id.
        confirm(pending, R.id.btn_chehui, "您确定撤回赠送吗");
        BackendRule.waitFor(() -> lists() == 3);
        assertEquals("{\"id\":\"g-1\"}", backend.last("sureToCancel").body);
    }

    @Test
    public void aPendingPaymentIsConfirmed() {
        MainMarketActivity home = Screens.employee();
        tap(home, R.id.img_company_garden);
        ShopPaymentActivity shops = opened(home, ShopPaymentActivity.class);
        ListView list = shops.findViewById(R.id.payment_listview);
        View shop = listRow(list, 0);
        // Clicks the first shop by the position the list reports for its view, so any header
        // offset is handled.
        list.performItemClick(shop, list.getPositionForView(shop), 0);
        ImmediatelyPayActivity pay = opened(shops, ImmediatelyPayActivity.class);
        tap(pay, R.id.btn_unpayment_submit);
        PayAndPassCoinListActivity pending = opened(pay, PayAndPassCoinListActivity.class);

        View first = listRow(pending.findViewById(R.id.coin_listview), 0);
        assertEquals("支付给李四", text(first, R.id.tv_coin_title));
        assertEquals("确认支付", text(first, R.id.btn_queren));
        // When reached from a payment, the list is asked for with type 1 instead of 0.
        assertSent(backend.last("waitToPayAndPassCoinList"), "\"type\":\"1\"");

        confirm(pending, R.id.btn_queren, "您确定支付金币吗");
        BackendRule.waitFor(() -> lists() == 2);
        assertSent(backend.last("sureToPay"), "\"memberId\":\"m-1\"", "\"id\":\"g-1\"");
    }
}
