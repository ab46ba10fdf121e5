/*
 * Robolectric tests open the category tab of HomeActivity, the category detail screen and the two
 * hot lists, then check what they show against the list from Provider and which screen each tap
 * starts. Tests that need network data start a LearnServer first, and the @After method stops it.
 * The static helpers next and tap are also called from NewsAndVideosTest, so changing their
 * signatures breaks that file too.
 */
package com.app.learning.english.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.home.adapter.LanguageAdapter;
import app.learning.english.ui.base.adapter.DelegateAdapter;

import com.app.learning.english.application.LearnApp;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.home.ui.CategoryDetailActivity;
import com.app.learning.english.home.ui.CategoryFragment;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.home.ui.HotArticalActivity;
import com.app.learning.english.home.ui.HotCategoryActivity;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.app.learning.english.search.ui.SearchHomeActivity;
import com.english.bianeng.R;
import com.english.bianeng.Screens;
import com.facebook.drawee.view.SimpleDraweeView;

import learn.server.LearnServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The category tab, category detail and the hot category and hot article lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndListsTest {
    private LearnServer server;
    /**
     * Every expected name, key and count below is read from this list. The indexes used (2, 3, 29)
     * need at least 30 entries, which the tab-count assertion confirms.
     */
    private final List<FilterItem> categories = new Provider().getCategories();

    @After
    public void stop() {
        // The field stays null in tests that never start a server, so this check lets stop run
        // safely after every test.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Takes the next activity started from the given screen, asserts that it targets screen's
     * class, and returns the intent so callers can check its extras. If nothing was started,
     * getNextStartedActivity returns null and the following line throws.
     */
    static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Clicks the row at adapter position row in the screen's recycler_view.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
     * must be on screen.
     */
    static void tap(Activity screen, int row) {
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /**
     * The controller's string form is what the image assertions search for a "uri=" part. Before
     * any controller is set, String.valueOf gives "null".
     */
    private static String image(Activity detail) {
        return String.valueOf(((SimpleDraweeView) detail.findViewById(R.id.image)).getController());
    }

    @Test
    public void categoryTabListsTheCategoriesAndItsGridOpensThatCategorysWords() throws Exception {
        // The server has to be running before HomeActivity opens, because the category page loads
        // its data as soon as it is shown.
        server = LearnServer.start(LearnServer.DATA);
        HomeActivity home = Screens.open(HomeActivity.class, null);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        View page = null;
        // Keeps the view of the last attached CategoryFragment. If there is none, page stays null
        // and the findViewById call below throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof CategoryFragment ? fragment.getView() : page;
        }
        View state = page.findViewById(R.id.state_page_view);
        // The state page is visible while loading. The wait for GONE is how the test knows the
        // load has finished.
        assertEquals(View.VISIBLE, state.getVisibility());
        assertTrue(Screens.idleUntil(() -> state.getVisibility() == View.GONE));
        TabLayout tabs = page.findViewById(R.id.category_tab_layout);
        // There is one tab and one grid cell per category, 30 each. Checking tab 29's text against
        // categories.get(29) shows the order matches right to the end.
        assertEquals(30, tabs.getTabCount());
        assertEquals(categories.get(29).name, tabs.getTabAt(29).getText());
        assertEquals(30, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        ((RecyclerView) page.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // A tap on grid position 2 must open CategoryDetailActivity for categories.get(2). The
        // second text in its view tree is that category's name.
        Activity detail = Screens.follow(home);
        assertEquals(CategoryDetailActivity.class, detail.getClass());
        assertEquals(categories.get(2).name, Screens.texts(detail.getWindow().getDecorView()).get(1));
        RecyclerView words = detail.findViewById(R.id.recycler_view);
        // The words come from the DelegateAdapter's first sub-adapter. Their number must equal the
        // category's count, and every word must carry the category key as its categoryId.
        List<Language> shown = ((LanguageAdapter) ((DelegateAdapter) words.getAdapter()).findAdapterByIndex(0)).getLanguages();
        assertEquals(categories.get(2).count, shown.size());
        for (Language word : shown) {
            assertEquals(categories.get(2).key, word.categoryId);
        }
        // Waits until the image controller points at the daily image served by the server.
        assertTrue(Screens.idleUntil(() -> image(detail).contains("uri=https://cn.bing.com/images/daily.png")));
        tap(detail, 1);
        // Row 1 must send that same word as the "Language" extra and its index as "_position". The
        // -1 default makes a missing extra fail the assertion.
        Intent word = next(detail, DetailActivity.class);
        assertEquals(shown.get(1).getEn(), ((Language) word.getParcelableExtra("Language")).getEn());
        assertEquals(1, word.getIntExtra("_position", -1));

        // The search bar on the category page starts SearchHomeActivity, and the started intent is
        // recorded on home.
        page.findViewById(R.id.search_bar).performClick();
        next(home, SearchHomeActivity.class);
    }

    @Test
    public void categoryDetailShowsNoImageWhenTheDailyImageFails() throws Exception {
        // No server is started here, so the daily image request fails. The test waits until some
        // controller is set, then checks that it carries no uri.
        Activity detail = Screens.open(CategoryDetailActivity.class,
                new Intent().putExtra("_category", categories.get(0)));
        assertTrue(Screens.idleUntil(() -> !"null".equals(image(detail))));
        assertFalse(image(detail).contains("uri="));
    }

    @Test
    public void hotListsShowEveryThirdCategoryAndTheFirstTenPostsAndOpenThem() throws Exception {
        // Text index 6 and adapter position 2 both land on categories.get(3), the second card
        // under the every-third rule in the test name.
        Activity hot = Screens.open(HotCategoryActivity.class, null);
        List<String> texts = Screens.texts(hot.getWindow().getDecorView());
        assertEquals(categories.get(3).name, texts.get(6));
        assertEquals(12, ((RecyclerView) hot.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tap(hot, 2);
        assertEquals(categories.get(3), next(hot, CategoryDetailActivity.class).getParcelableExtra("_category"));

        Activity articles = Screens.open(HotArticalActivity.class, null);
        // Posts load asynchronously, so the test waits for all 12 rows before tapping.
        assertTrue(Screens.idleUntil(() -> ((RecyclerView) articles.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 12));
        tap(articles, 1);
        // The post travels under the "_commutiy" extra key, spelled exactly as the receiving
        // screen reads it.
        Community post = next(articles, CommunityDetailActivity.class).getParcelableExtra("_commutiy");
        assertEquals("每天背十个单词的方法", post.getTitle());
    }

    @Test
    public void hotCategoriesRepeatTheLastCategoryPastTheEndOfAShortList() {
        // Two categories are given, and each card adds four texts, so texts 2, 6 and 10 are the
        // names on cards 0 to 2. Card 0 takes index 0 (A). Cards 1 and 3 would take indexes 3 and
        // 6, both past the end, so both show the last entry (B).
        LearnApp.itemsJson = "[{categoryId:'a',categoryName:'A'},{categoryId:'b',categoryName:'B'}]";
        List<String> texts = Screens.texts(Screens.open(HotCategoryActivity.class, null).getWindow().getDecorView());
        assertEquals("[A, B, B]", "[" + texts.get(2) + ", " + texts.get(6) + ", " + texts.get(10) + "]");
    }
}
