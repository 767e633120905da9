/*
 * Checks the article screens reached from home: the banner and information card, bookmarking from
 * the collection list, the growth ranking, and the leadership overview with and without the manage
 * right. It borrows mine, row and text from AccountJobsTest and runs against the "app" and
 * "account" backend sets. It asserts on shown text and, through assertSent, on request bodies.
 * Every path that opens WebViewActivity goes through article, which waits for the title to load
 * before checking it.
 */
package com.zalnonor.security.ui.activity;

import static com.zalnonor.security.Screens.opened;
import static com.zalnonor.security.Screens.tap;
import static com.zalnonor.security.Screens.toast;
import static com.zalnonor.security.BackendRule.assertSent;
import static com.zalnonor.security.ui.activity.AccountJobsTest.mine;
import static com.zalnonor.security.ui.activity.AccountJobsTest.row;
import static com.zalnonor.security.ui.activity.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalnonor.security.BackendRule;
import com.zalnonor.security.R;
import com.zalnonor.security.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.bgabanner.BGABanner;
import server.BackendServer;

/** News articles, bookmarks, the growth ranking and the leadership overview. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule("app", "account");

    /**
     * Polls until the title view is filled, because the detail arrives asynchronously, then checks
     * the title and company that every opened article in these tests shares; it returns the same
     * activity for more checks.
     */
    private static WebViewActivity article(WebViewActivity article) {
        BackendRule.waitFor(() -> !text(article, R.id.tv_web_title).isEmpty());
        assertEquals("安全生产月活动启动", text(article, R.id.tv_web_title));
        assertEquals("安全部", text(article, R.id.tv_web_company));
        return article;
    }

    @Test
    public void theBannerAndTheInformationCardOpenTheirArticles() {
        HomeActivity home = Screens.login();
        BGABanner banner = home.findViewById(R.id.banner_guide_content);
        // The banner fills asynchronously; settling after its one item appears lets the item's
        // image view exist before it is tapped.
        BackendRule.waitFor(() -> banner.getItemCount() == 1);
        Screens.settle();
        tap(banner.getItemImageView(0));
        WebViewActivity fromBanner = article(opened(home, WebViewActivity.class));
        // Opened from the banner, the article carries isCollection "0", and its detail request
        // asks for id "1".
        assertEquals("0", fromBanner.getIntent().getStringExtra("isCollection"));
        assertSent(backend.last("getCmsDetail"), "\"id\":\"1\"");

        assertEquals("冬季防火安全须知", text(home, R.id.tv_information));
        tap(home, R.id.iv_information);
        InformationListActivity list = opened(home, InformationListActivity.class);
        tap(row(list, "电气安全检查要点"));
        article(opened(list, WebViewActivity.class));
        assertSent(backend.last("getCmsDetail"), "\"id\":\"3\"");
        // The information list asks for its first page with a page size of 10.
        assertSent(backend.last("getWInfoDetails"), "\"pageIndex\":\"1\"", "\"pageSize\":\"10\"");
    }

    @Test
    public void anArticleIsBookmarkedAndListedUnderMyCollection() {
        HomeActivity home = Screens.login();
        mine(home);
        tap(home, R.id.ll_wodeshoucang);
        MineCollectListActivity collection = opened(home, MineCollectListActivity.class);
        tap(row(collection, "安全生产月活动启动"));
        WebViewActivity article = article(opened(collection, WebViewActivity.class));
        // The collection row passes article id "1" in its intent, the same id the banner path sent
        // to getCmsDetail.
        assertEquals("1", article.getIntent().getStringExtra("id"));

        TextView icon = article.findViewById(R.id.txt_right_title);
        tap(icon);
        // The bookmark state is read from the right-hand compound drawable (index 2 in left, top,
        // right, bottom order); the test polls until that drawable was created from
        // icon_collection.
        BackendRule.waitFor(() -> shadowOf(icon.getCompoundDrawables()[2]).getCreatedFromResId() == R.drawable.icon_collection);
        // The tap sends collect with infoId "1", isDel "1" and type 文章.
        assertSent(backend.last("collect"), "\"infoId\":\"1\"", "\"isDel\":\"1\"", "\"type\":\"文章\"");
    }

    @Test
    public void theGrowthRankingShowsTheTopThreeAndBothTabs() {
        HomeActivity home = Screens.login();
        // row finds each name on the home ranking card, and the card's last growthOrder request
        // asks for type=0.
        row(home, "李四");
        row(home, "张三");
        assertTrue(backend.last("member/growthOrder").query.contains("type=0"));

        tap(home, R.id.tv_home_look_more);
        RankingListActivity ranking = opened(home, RankingListActivity.class);
        TabLayout tabs = ranking.findViewById(R.id.tl_home_tab);
        assertEquals("企业", tabs.getTabAt(0).getText().toString());
        assertEquals("集团", tabs.getTabAt(1).getText().toString());
        row(ranking, "生产部");
        // Rows on the second tab read as the enterprise name and the department joined by a
        // newline.
        tabs.getTabAt(1).select();
        row(ranking, "安全生产示范企业\n生产部");
        // Both tabs' lists load on creation and on resume, in no fixed order.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.path.endsWith("member/growthOrder") && r.query.contains("type=1")));
    }

    @Test
    public void theLeadershipOverviewOpensWithTheManageRightAndListsTheEnterprises() {
        HomeActivity home = Screens.login();
        tap(row(home, "领导概览"));
        LeadershipOverviewActivity overview = opened(home, LeadershipOverviewActivity.class);
        // Waits for the overview's answers before the totals are read.
        BackendRule.answered();
        assertEquals("300", text(overview, R.id.tv_employees_total));
        assertEquals("6", text(overview, R.id.tv_security_untreated));

        tap(overview, R.id.ll_enterprise);
        CompanyListActivity companies = opened(overview, CompanyListActivity.class);
        row(companies, "安全生产示范企业");
        assertSent(backend.last("lookEntList"), "\"type\":\"ent\"");

        // onLoadMore is called directly with the refresh layout; the adapter must still hold one
        // item afterwards.
        companies.onLoadMore(companies.findViewById(R.id.sl_refresh));
        BackendRule.answered();
        assertEquals("load-more shows the list once", 1, ((RecyclerView) companies.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theLeadershipOverviewIsRefusedWithoutTheManageRight() {
        // Without the manage right, the overview tile toasts, starts nothing and never sends
        // allLook.
        backend.use("app", "account", "account-nomanage");
        HomeActivity home = Screens.login();
        tap(row(home, "领导概览"));
        assertEquals("没有权限", toast());
        assertNull(Screens.nextScreen(home));
        assertNull(backend.last("allLook"));
    }
}
