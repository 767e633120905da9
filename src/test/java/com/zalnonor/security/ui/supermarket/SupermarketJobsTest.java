/*
 * Walks the supermarket home, its six directory lists and their detail screens, the list filters
 * and the expert booking under Robolectric, checking what the screens show and the request bodies
 * BackendRule recorded. The static helpers find views by the text they show, and CatalogueJobsTest
 * uses them too. row waits for a visible list row holding the text, tapRow taps it where a finger
 * would, shows waits for a field, and tabs waits for a detail's label tabs. supermarket() and
 * bookingScreen() bring each test to its starting screen and check the requests sent on the way. A
 * test that calls backend.use changes the replies from that point on, before or during its steps.
 */
package com.zalnonor.security.ui.supermarket;

import static com.zalnonor.security.Screens.dialog;
import static com.zalnonor.security.Screens.loadMore;
import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.rows;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.Screens.type;
import static com.zalnonor.security.BackendRule.assertSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;
import com.zalnonor.security.ui.ChoicePassActivity;
import com.zalnonor.security.ui.employee.ChoiceExpertActivity;
import com.zalnonor.security.ui.employee.ExpertReserveActivity;
import com.zalnonor.security.ui.employee.GuidePageActivity;
import com.zalnonor.security.ui.employee.LoginChildActivity;
import com.zalnonor.security.ui.employee.MainMarketActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * The older generation's eco-cloud supermarket (超市) with its six directories, and
 * booking a platform expert (专家预约). Its static helpers also serve CatalogueJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SupermarketJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("older", "market");

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text. */
    static void shows(Activity activity, int id, String text) {
        BackendRule.waitFor(() -> text.equals(text(activity, id)));
    }

    /** Waits until the screen shows the text in a list row, and returns that row. */
    static View row(Activity activity, String text) {
        // Searching from the decor view covers everything in the activity's window, but not popup
        // windows, which popupList reaches on its own.
        View root = activity.getWindow().getDecorView();
        BackendRule.waitFor(() -> {
            Screens.settle();
            return find(root, text) != null;
        });
        View row = find(root, text);
        // Climbs until the parent is a list, so the returned view is that list's direct child. For
        // text in a TextView inside a LinearLayout item of a ListView, the LinearLayout is
        // returned. The text must therefore sit inside an AdapterView or a RecyclerView.
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Taps the list row that shows the text where a finger would: the nearest clickable view around the text
     * takes the tap, otherwise the list's item click.
     */
    static void tapRow(Activity activity, String text) {
        View row = row(activity, text);
        View view = find(row, text);
        // Walks up from the text to the first clickable view, stopping at the row itself, so a
        // button inside a row takes the tap before the row does.
        while (!view.isClickable() && view != row) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            tap(view);
        } else {
            // With nothing clickable, the list's own item click is used, which only an AdapterView
            // has, so a RecyclerView row must hold a clickable view.
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            Screens.settle();
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            // Running the main looper lets any screen started by the click be recorded before the
            // caller looks for it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View find(View view, String text) {
        // Only shown TextViews whose whole text equals the given one match. A view that is hidden,
        // or whose ancestor is hidden, is skipped, and a longer text that merely contains the
        // given one does not match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth-first in child order, so the first match wins when several rows show the
        // same text. A view that is not a ViewGroup has no children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the label tabs of a detail screen and checks their titles. */
    static void tabs(Activity detail, String... titles) {
        TabLayout tabs = detail.findViewById(R.id.sliding_tabs);
        // The tabs are filled later, so the exact count is awaited before the titles are compared.
        BackendRule.waitFor(() -> tabs.getTabCount() == titles.length);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    private static ListView popupList(int id) {
        // Takes the application's most recent popup window, so it must be called after the tap
        // that shows the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(id);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static void pick(ListView list, int position) {
        // The row is made fresh by the adapter rather than taken from the screen, and is passed
        // with its position and id to the list's item click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reaches the supermarket from the choice screen, then checks its title and that the banner
     * list was asked for with code adv.
     */
    private HomeSupermarketActivity supermarket() {
        ChoicePassActivity choice = Screens.choicePass();
        tap(choice, R.id.btn_supermarket);
        HomeSupermarketActivity market = opened(choice, HomeSupermarketActivity.class);
        assertEquals("生态云", text(market, R.id.txt_main_title));
        BackendRule.answered();
        assertSent(backend.last("getCmsList"), "\"code\":\"adv\"");
        return market;
    }

    /**
     * Taps a directory tile on the supermarket home, takes the list it started and taps the row
     * with the given text. The caller then takes the detail opened from the returned list.
     */
    private <T extends Activity> T directory(HomeSupermarketActivity market, int tile, Class<T> type, String row) {
        tap(market, tile);
        T list = opened(market, type);
        tapRow(list, row);
        return list;
    }

    @Test
    public void theSupermarketOpensEachDirectoryAndItsEntries() {
        HomeSupermarketActivity market = supermarket();

        CorporateHomeActivity companies = directory(market, R.id.img_corporate_home, CorporateHomeActivity.class, "平安煤业");
        CompanyDetailActivity company = opened(companies, CompanyDetailActivity.class);
        shows(company, R.id.tv_cpy_title, "平安煤业");
        assertEquals("王五", text(company, R.id.tv_cpy_person));
        tabs(company, "简介", "荣誉");
        assertSent(backend.last("homeEnterpriseList"), "\"pageIndex\":\"1\"", "\"pageSize\":\"10\"");
        assertSent(backend.last("homeEnterpriseDetail"), "\"homeEnterpriseId\":\"c-1\"");
        // The label list type tells the directories apart: 0 for companies here, then 3 for expert
        // teams, 2 for service organisations and 1 for technologies below, each sent with the
        // tapped row's id.
        assertSent(backend.last("getLabelList"), "\"type\":\"0\"", "\"id\":\"c-1\"");

        DeviceHomeActivity devices = directory(market, R.id.img_device_home, DeviceHomeActivity.class, "瓦斯检测仪");
        DeviceDetailActivity device = opened(devices, DeviceDetailActivity.class);
        shows(device, R.id.tv_device_name, "瓦斯检测仪");
        assertEquals("1200元", text(device, R.id.tv_device_money));
        assertSent(backend.last("homeEquipmentDetail"), "\"equipmentId\":\"d-1\"");

        ExpertTeamActivity teams = directory(market, R.id.img_expert_team, ExpertTeamActivity.class, "通风专家组");
        tabs(opened(teams, ExpertTeamDetailActivity.class), "简介", "荣誉");
        assertSent(backend.last("getLabelList"), "\"type\":\"3\"", "\"id\":\"t-1\"");

        ExpertLibraryActivity experts = directory(market, R.id.img_experts_library, ExpertLibraryActivity.class, "李工");
        ExpertIntroduceActivity expert = opened(experts, ExpertIntroduceActivity.class);
        shows(expert, R.id.tv_expert_user, "李工");
        assertEquals("矿井通风", text(expert, R.id.tv_expert_type));
        assertSent(backend.last("expertStoreDetail"), "\"expertId\":\"e-9\"");

        ServiceOrganizeActivity organizations = directory(market, R.id.img_service_organiz, ServiceOrganizeActivity.class, "安全评价中心");
        tabs(opened(organizations, OrganizeDetailActivity.class), "简介", "荣誉");
        assertSent(backend.last("getLabelList"), "\"type\":\"2\"", "\"id\":\"o-1\"");

        TechnologyHomeActivity technologies = directory(market, R.id.img_technology_home, TechnologyHomeActivity.class, "智能通风");
        tabs(opened(technologies, TechnologyDetailActivity.class), "简介", "荣誉");
        assertSent(backend.last("getLabelList"), "\"type\":\"1\"", "\"id\":\"n-1\"");
    }

    @Test
    public void theAreaTypeAndNameFiltersReloadTheDirectory() {
        HomeSupermarketActivity market = supermarket();
        tap(market, R.id.img_corporate_home);
        CorporateHomeActivity companies = opened(market, CorporateHomeActivity.class);
        tapRow(companies, "平安煤业");

        // The filters build on each other: the city chosen here stays in the type and name reloads
        // that follow.
        tap(companies, R.id.layout_search_city);
        pick(popupList(R.id.listview_container), 0);
        BackendRule.answered();
        assertEquals("榆林市", text(companies, R.id.tv_corpor_province));
        assertEquals(1f, companies.getWindow().getAttributes().alpha, 0f);
        assertSent(backend.last("areaJson"), "\"cityId\":\"610800\"");
        assertSent(backend.last("homeEnterpriseList"), "\"cityId\":\"610800\"", "\"resourceStoreType\":\"\"");

        tap(companies, R.id.layout_search_type);
        pick(popupList(R.id.listview_class), 0);
        BackendRule.answered();
        assertEquals("煤矿", text(companies, R.id.tv_corpor_type));
        assertEquals(1f, companies.getWindow().getAttributes().alpha, 0f);
        assertSent(backend.last("getDictionaryTwoTypeList"), "\"type\":\"105\"");
        assertSent(backend.last("homeEnterpriseList"), "\"cityId\":\"610800\"", "\"resourceStoreType\":\"105-1\"");

        tap(companies, R.id.img_right_search);
        Intent asked = Screens.nextScreenForResult(companies);
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, asked).setup().get();
        // The name is typed with spaces around it and sent trimmed, as the request check below
        // shows.
        type(search, R.id.edt_search_company, " 平安 ");
        tap(search, R.id.tv_search_result);
        assertTrue(search.isFinishing());
        // Closing the search must hand back result code 3. That code is then delivered to the list
        // by hand because both screens were built separately.
        assertEquals(3, shadowOf(search).getResultCode());
        shadowOf(companies).receiveResult(asked, 3, shadowOf(search).getResultIntent());
        BackendRule.answered();
        assertSent(backend.last("homeEnterpriseList"), "\"entName\":\"平安\"", "\"cityId\":\"610800\"", "\"resourceStoreType\":\"105-1\"");
        tapRow(companies, "平安煤业");
    }

    @Test
    public void aProvinceWithoutCitiesLeavesNoCityToPick() {
        HomeSupermarketActivity market = supermarket();
        tap(market, R.id.img_corporate_home);
        CorporateHomeActivity companies = opened(market, CorporateHomeActivity.class);
        tap(companies, R.id.layout_search_city);
        // The city list is kept from before the province pick, to check that this same list is
        // emptied.
        ListView cities = popupList(R.id.listview_container);
        // Replies are switched after the city list has loaded but before a province is picked, so
        // only the pick's city request meets a province without cities.
        backend.use("older", "market", "market-nocities");
        pick(popupList(R.id.listview_type), 0);
        BackendRule.answered();
        assertEquals(0, cities.getCount());
    }

    @Test
    public void aTypePickedAfterLoadingMoreListsItsFirstPage() {
        backend.use("older", "market", "market-tendevices");
        HomeSupermarketActivity market = supermarket();
        tap(market, R.id.img_device_home);
        DeviceHomeActivity devices = opened(market, DeviceHomeActivity.class);
        ListView list = devices.findViewById(R.id.device_listview);
        row(devices, "检测仪1");
        loadMore(list);
        BackendRule.answered();
        assertSent(backend.last("homeEquipmentList"), "\"pageIndex\":\"2\"");
        assertEquals(20, rows(list));

        tap(devices, R.id.layout_search_type);
        pick(popupList(R.id.listview_class), 0);
        BackendRule.answered();
        // A new type restarts paging at page 1, and the 10 rows below show the list was replaced
        // rather than extended.
        assertSent(backend.last("homeEquipmentList"), "\"pageIndex\":\"1\"");
        assertEquals(10, rows(list));
    }

    private ChoiceExpertActivity bookingScreen() {
        MainMarketActivity home = Screens.employee();
        tapRow(home, "专家预约");
        BackendRule.answered();
        assertSent(backend.last("updateIconStatus"), "\"memberId\":\"m-1\"", "\"iconName\":\"iconNameBespeak\"");
        ExpertReserveActivity reserve = opened(home, ExpertReserveActivity.class);
        tapRow(reserve, "预约");
        assertSent(backend.last("getPlatformExpertList"), "\"memberId\":\"m-1\"", "\"pageIndex\":\"1\"");
        ChoiceExpertActivity booking = opened(reserve, ChoiceExpertActivity.class);
        assertEquals("赵工", text(booking, R.id.tv_choice_name));
        assertEquals("45岁", text(booking, R.id.tv_choice_year));
        assertEquals("擅长顶板管理", text(booking, R.id.tv_choice_introduce));
        return booking;
    }

    @Test
    public void anExpertIsBookedFromTheHomeMenu() {
        ChoiceExpertActivity booking = bookingScreen();
        type(booking, R.id.edt_choice_content, " 请来矿上指导顶板支护 ");
        tap(booking, R.id.btn_choice_submit);
        // The screen finishes only once the booking is accepted, so the test polls for that before
        // checking the toast and the request.
        BackendRule.waitFor(booking::isFinishing);
        assertEquals("预约成功", toast());
        assertSent(backend.last("chooseExpertToBespeak"), "\"memberId\":\"m-1\"", "\"expertId\":\"x-1\"",
                "\"describ\":\"请来矿上指导顶板支护\"");
    }

    @Test
    public void aBookingWithoutContentIsNotSentAndARefusalKeepsTheScreen() {
        backend.use("older", "market", "market-refused");
        ChoiceExpertActivity booking = bookingScreen();
        // Content of spaces only counts as empty: the prompt toast shows and no booking request is
        // sent at all.
        type(booking, R.id.edt_choice_content, "  ");
        tap(booking, R.id.btn_choice_submit);
        assertEquals("请输入预约内容!", toast());
        assertNull(backend.last("chooseExpertToBespeak"));

        type(booking, R.id.edt_choice_content, "下周来矿");
        tap(booking, R.id.btn_choice_submit);
        // With refusing replies, the refusal message is shown as a toast and the screen stays open
        // for another try.
        BackendRule.waitFor(() -> "该专家本月已约满".equals(toast()));
        assertFalse(booking.isFinishing());
    }
}
