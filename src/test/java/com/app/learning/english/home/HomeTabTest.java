/*
 * Robolectric tests open HomeActivity on its first tab and check each section of the HomeFragment
 * list, the screen each row or More button starts, and the RecommendModel loaders behind them.
 * show fills the home and tab fields, and shown, row and click read them, so show (or open) must
 * run first. open adds an optional server and a wait for the video section's outcome. @After stops
 * the server and clears ModelsTest.raw, so raw data set by one test does not leak into the next.
 */
package com.app.learning.english.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.ModelsTest;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.home.model.RecommendModel;
import com.app.learning.english.home.ui.CategoryDetailActivity;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.home.ui.HomeFragment;
import com.app.learning.english.home.ui.HotArticalActivity;
import com.app.learning.english.home.ui.HotCategoryActivity;
import com.app.learning.english.home.ui.TodayNewsActivity;
import com.app.learning.english.home.ui.VideoListActivity;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Video;
import com.app.learning.english.recent.HistoryActivity;
import com.app.learning.english.search.ui.SearchHomeActivity;
import com.app.learning.english.shop.ShopActivity;
import com.app.learning.english.video.VideoPlayerActivity;
import com.app.learning.english.web.ui.WebClientActivity;
import com.english.bianeng.R;
import com.english.bianeng.Screens;
import com.wg.common.ErrorInfo;
import com.wg.common.RequestCallback;

import learn.server.LearnServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The home tab (HomeFragment, first page of HomeActivity): its sections and the screens they
 * open. A tall screen lets the list lay out every section.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTabTest {
    private LearnServer server;
    private HomeActivity home;
    private View tab;

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
        // Clears the raw data that postsNoMoreThanTheLimitAreAllListedAndNoPostsFail sets.
        ModelsTest.raw(null);
    }

    /** Opens home, with the stand-in server when serve, and waits for the video request's answer. */
    private void open(boolean serve) throws Exception {
        // With serve false no server is started, so every request fails.
        if (serve) {
            server = LearnServer.start(LearnServer.DATA);
        }
        show();
        // Both checks must equal serve. The same wait therefore covers success (the video header
        // and title appear) and failure (both are absent).
        assertTrue(Screens.idleUntil(() -> shown().contains("看电影学英语：阿甘正传片段") == serve
                && shown().contains("精选视频") == serve));
    }

    private void show() {
        home = Screens.open(HomeActivity.class, null);
        // Keeps the view of the last attached HomeFragment, which all the helpers then search.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                tab = fragment.getView();
            }
        }
    }

    private List<String> shown() {
        // Returns only the list's texts, in view-tree order, so headers, items and "更多 >" links
        // appear in the sequence they are shown.
        return Screens.texts(tab.findViewById(R.id.recycler_view));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * if none matches.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that shows text. */
    private View row(String text) {
        // findContainingItemView climbs from the matched TextView up to the list's direct child.
        // When the text is absent, find returns null and there is no row to click.
        return ((RecyclerView) tab.findViewById(R.id.recycler_view)).findContainingItemView(find(tab, text));
    }

    /** Clicks the view and returns the intent it started, which must open screen. */
    private Intent click(View view, Class<?> screen) {
        view.performClick();
        // Idling the main looper runs any posted click work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void bannerTapOpensThePagesWebUrlAndAutoplayRunsOnlyWhileTheTabShows() throws Exception {
        open(true);
        // The banner's first child is its ViewPager, which holds three pages.
        ViewPager pages = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        ViewPager tabs = home.findViewById(R.id.view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        // Two seconds of idle time is enough for autoplay to advance from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pages.getCurrentItem());
        // The shown page (child 1) must open WebClientActivity with that page's URL in EXTRA_URL.
        assertEquals("https://mp.weixin.qq.com/s/V7N0ddUuMi3SmBmx7ZKctg", click(pages.getChildAt(1),
                WebClientActivity.class).getStringExtra(WebClientActivity.EXTRA_URL));

        // While tab 1 is shown, five seconds pass with no advance, so autoplay has stopped. After
        // returning to tab 0, two seconds move the banner on to page 2.
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pages.getCurrentItem());
        tabs.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, pages.getCurrentItem());
    }

    /**
     * Loaded as the first tab shows: every third category (4 of them), the first 4 posts, and
     * videos 0, 1 and 3 of the server's list.
     */
    @Test
    public void everySectionShowsItsItemsAndLeadsToItsScreen() throws Exception {
        open(true);
        String shown = shown().toString();
        // shown's toString joins texts with ", ", so each fragment checks that texts are next to
        // each other. For example, "热门分类, 更多 >, 水果, " shows the first category sits directly after
        // the header and its More link.
        for (String text : new String[] {"热门分类, 更多 >, 水果, ", ", 颜色, ", ", 身体, ", ", 交通, ",
                ", 口语：点餐常用句, ", "精选视频, 更多 >, 零基础英语发音：48个音标, 日常口语：问路与指路, 看电影学英语：阿甘正传片段]"}) {
            assertTrue(text, shown.contains(text));
        }
        // These texts must not appear, which pins down the every-third category and first-four
        // post selection.
        assertFalse(shown.contains("蔬菜") || shown.contains("四级备考计划"));

        // Each section row starts its own screen with the tapped item in the extra that screen
        // reads.
        FilterItem category = click(row("颜色"), CategoryDetailActivity.class).getParcelableExtra("_category");
        assertEquals("颜色", category.name);
        Community post = click(row("听力练习分享"), CommunityDetailActivity.class).getParcelableExtra("_commutiy");
        assertEquals("听力练习分享", post.getTitle());
        Video video = click(row("日常口语：问路与指路"), VideoPlayerActivity.class).getParcelableExtra("_video");
        assertTrue(video.getUrl().endsWith("/videos/V002.mp4"));

        // The entry rows and the three More buttons each start a fixed screen with no extras
        // checked.
        click(row("每日新闻"), TodayNewsActivity.class);
        click(row("商城"), ShopActivity.class);
        click(row("热门分类").findViewById(R.id.more), HotCategoryActivity.class);
        click(row("热门文章").findViewById(R.id.more), HotArticalActivity.class);
        click(row("精选视频").findViewById(R.id.more), VideoListActivity.class);
    }

    @Test
    public void searchBarOpensSearchAndRecentOpensHistory() throws Exception {
        // Search and history need no server, so the tab is opened without one.
        open(false);
        click(tab.findViewById(R.id.search_bar), SearchHomeActivity.class);
        click(tab.findViewById(R.id.recent), HistoryActivity.class);
    }

    /** Without a server the video header and grid are cleared; the other sections stay. */
    @Test
    public void aFailedVideoRequestClearsTheVideoSection() throws Exception {
        // open(false) has already waited for the video header to disappear. This checks that the
        // articles section survives that failure.
        open(false);
        assertTrue(shown().contains("热门文章"));
    }

    /** Titles of the posts that a load gave, or "failed". */
    private static class Answer<T extends List<?>> implements RequestCallback<T> {
        /**
         * Collects post titles in the order they are delivered, or "failed", so one string
         * comparison checks both the outcome and the order.
         */
        final StringBuilder text = new StringBuilder();

        public void onStart() {
        }

        /**
         * Items that are not posts are skipped, so a mixed result records only post titles.
         */
        public void onSuccess(T items) {
            for (Object item : items) {
                if (item instanceof Community) {
                    text.append(((Community) item).getTitle());
                }
            }
        }

        public void onFailure(ErrorInfo error) {
            text.append("failed");
        }

        public void onException(Exception e) {
        }

        public void onFinish() {
        }
    }

    @Test
    public void postsNoMoreThanTheLimitAreAllListedAndNoPostsFail() throws Exception {
        // Two posts, within the limit, are both delivered in order, giving "AB".
        ModelsTest.raw("[{\"id\":\"1\",\"title\":\"A\"},{\"id\":\"2\",\"title\":\"B\"}]");
        Answer<List<Community>> listed = new Answer<>();
        new RecommendModel().loadFirstCommunities(listed);
        assertEquals("AB", listed.text.toString());

        // An empty array makes both loaders report failure instead of an empty success.
        ModelsTest.raw("[]");
        Answer<List<Community>> none = new Answer<>();
        new RecommendModel().loadFirstCommunities(none);
        assertEquals("failed", none.text.toString());
        Answer<List<Object>> mixed = new Answer<>();
        new RecommendModel().loadMixedItems(mixed);
        assertEquals("failed", mixed.text.toString());
    }

    @Test
    public void threeOrFewerVideosAreAllShown() throws Exception {
        // The server serves the video list from this path under its root. The file holds two
        // videos, fewer than the three the section can show.
        File root = Files.createTempDirectory("videos").toFile();
        File list = new File(root, "englishlearing/video/json/list.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "[{\"id\":\"V1\",\"title\":\"一\"},{\"id\":\"V2\",\"title\":\"二\"}]"
                .getBytes(StandardCharsets.UTF_8));
        server = LearnServer.start(root);
        show();
        // Both titles appear, so a short list is shown whole rather than dropped.
        assertTrue(Screens.idleUntil(() -> shown().containsAll(Arrays.asList("精选视频", "一", "二"))));
    }
}
