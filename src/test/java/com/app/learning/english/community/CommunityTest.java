/*
 * Drives the community tab and the screens it opens, against a LearnServer started before every
 * test and stopped after it. tab() opens HomeActivity, switches its pager to the community page,
 * idles the main looper and returns the attached CommunityFragment's view. open() clicks a view
 * and follows the activity that the click started. The h1200dp qualifier gives a tall screen, so
 * the lists lay out enough rows for the child indices the tests use. Sign-in state is set on the
 * UserManager singleton.
 */
package com.app.learning.english.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.community.ui.CommunityFragment;
import com.app.learning.english.community.ui.FriendActivity;
import com.app.learning.english.community.ui.MessageActivity;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.services.UserManager;
import com.english.bianeng.R;
import com.english.bianeng.Screens;
import com.facebook.drawee.view.SimpleDraweeView;

import learn.server.LearnServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The community tab, post detail with its comment panel, an author's posts and messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class CommunityTest {
    private LearnServer server;
    /**
     * Set by tab(); tests that switch pages or open screens read these afterwards.
     */
    private HomeActivity home;
    private ViewPager pages;

    @Before
    public void startServer() throws Exception {
        server = LearnServer.start(LearnServer.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens home on its community tab and returns the tab's view. */
    private View tab() {
        home = Screens.open(HomeActivity.class, null);
        pages = home.findViewById(R.id.view_pager);
        // Index 2 is the community page. Idling after the switch lets the fragment attach and
        // create its view before the fragment list is searched.
        pages.setCurrentItem(2);
        idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityFragment) {
                return fragment.getView();
            }
        }
        // Returned when no CommunityFragment is attached, which makes the calling test fail at its
        // first lookup.
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** Clicks the view, lets the click land and opens the screen it started. */
    private static <T extends Activity> T open(Activity from, View view) throws Exception {
        view.performClick();
        // Idling before follow lets click handling that was posted to the main looper run, so the
        // started intent exists when follow looks for it.
        idle();
        return Screens.follow(from);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static List<String> texts(Activity screen) {
        return Screens.texts(screen.findViewById(android.R.id.content));
    }

    private static boolean keyboardShown() {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the shadow InputMethodManager, which records the show and hide calls the screens
        // make.
        return shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    /** Whether the image view under root shows its picture (Fresco has set it). */
    private static boolean shows(View root) {
        // hasImage becomes true only after Fresco has delivered the image, which happens
        // asynchronously, so callers poll it.
        return ((SimpleDraweeView) root.findViewById(R.id.image)).getHierarchy().hasImage();
    }

    @Test
    public void theTabShowsBannerPostsWithLabelsAndOneRowPerAuthorWithAvatars() throws Exception {
        View tab = tab();
        // The banner container's first child is its ViewPager. The asserts that follow expect 3
        // banner pages, 14 posts, and five author rows, each with a name and a level line.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView posts = list(tab, R.id.recycler_view);
        RecyclerView people = list(tab, R.id.person_recycler_view);
        assertEquals(14, posts.getAdapter().getItemCount());
        assertEquals("[Lily, 2026-12-14 09:03, 每天背十个单词的方法, 我把单词写在卡片上，早晚各复习一次，一个月下来记住了三百个单词。, 单词, 方法]",
                Screens.texts(posts.getChildAt(0)).toString());
        assertEquals("[Lily, 等级：3, Tom, 等级：5, 小雨, 等级：2, Jack, 等级：4, 阿明, 等级：1]",
                Screens.texts(people).toString());
        // The first banner page, the first post row and the first author row must all show images
        // before the polling gives up.
        assertTrue(Screens.idleUntil(() -> shows(banner.getChildAt(0)) && shows(posts.getChildAt(0))
                && shows(people.getChildAt(0))));
    }

    @Test
    public void theBannerPlaysOnlyWhileTheTabIsShown() {
        ViewPager banner = (ViewPager) ((ViewGroup) tab().findViewById(R.id.banner)).getChildAt(0);
        // After 2.1 s the banner has advanced one page. Once the home pager moves to page 0, a
        // further 4.2 s, enough for at least two more steps at that rate, leaves it on page 1, so
        // autoplay stops while the tab is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, banner.getCurrentItem());
        pages.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void aTappedPostShowsInDetail() throws Exception {
        View tab = tab();
        // Row index 1 is Tom's post; the detail lists its title, author, time and body above the
        // comment entry.
        CommunityDetailActivity detail = open(home, list(tab, R.id.recycler_view).getChildAt(1));
        assertEquals("[返回, 帖子详情, Present perfect 怎么用？, Tom, 2026-12-13 09:06, "
                + "    现在完成时表示过去发生、对现在有影响的动作，比如 I have finished my homework., 写评论...]",
                texts(detail).toString());
    }

    @Test
    public void theCommentPanelAsksSignInThenIgnoresAnEmptyCommentThenPublishes() throws Exception {
        View tab = tab();
        CommunityDetailActivity detail = open(home, list(tab, R.id.recycler_view).getChildAt(0));
        View panel = detail.findViewById(R.id.comment_layout);
        // Tapping the comment entry shows the panel and the keyboard; a tap on the bottom layout
        // inside the panel keeps it open, a tap on the panel's outer layout hides it, and the
        // entry is then tapped again to reopen it.
        click(detail, R.id.tv_comment);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(keyboardShown());
        click(detail, R.id._bottom_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(detail, R.id.comment_layout);
        assertEquals(View.GONE, panel.getVisibility());
        click(detail, R.id.tv_comment);

        // With no user signed in, submit starts SignInActivity for a result with request code 1001
        // instead of publishing.
        click(detail, R.id.submit);
        ShadowActivity.IntentForResult signIn = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1001, signIn.requestCode);
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());

        // Registering and logging in through the singleton lets the next submit pass the sign-in
        // check without going through the sign-in screen.
        UserManager.ResultCallback ignore = (code, msg) -> { };
        UserManager.getInstance().register("13700000000", "pwd", ignore);
        UserManager.getInstance().login("13700000000", "pwd", ignore);
        click(detail, R.id.submit);
        // An empty comment is ignored: no toast appears and the panel stays open.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("Good idea");
        click(detail, R.id.submit);
        // A non-empty comment is published: the toast appears, the panel closes and the keyboard
        // is hidden.
        assertEquals("发布完成~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(keyboardShown());
    }

    @Test
    public void anAuthorsPageListsOnlyThatAuthorsPostsAndOpensThem() throws Exception {
        View tab = tab();
        // The second author row is Tom; his page lists his three posts, each row's first text is
        // the author name, and opening one carries that name into the detail.
        FriendActivity friend = open(home, list(tab, R.id.person_recycler_view).getChildAt(1));
        RecyclerView posts = list(friend.findViewById(android.R.id.content), R.id.recycler_view);
        assertEquals(3, posts.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("Tom", Screens.texts(posts.getChildAt(i)).get(0));
        }
        CommunityDetailActivity detail = open(friend, posts.getChildAt(2));
        assertEquals("Tom", ((TextView) detail.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void messagesShowTheEmptyState() throws Exception {
        View tab = tab();
        // The message icon on the tab opens MessageActivity, which shows only its empty state
        // because there are no messages.
        MessageActivity messages = open(home, tab.findViewById(R.id.message));
        assertEquals("[返回, 消息, 抱歉，您当前暂无消息~]", texts(messages).toString());
    }
}
