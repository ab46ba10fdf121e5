/*
 * Robolectric tests take the today-news and video-list screens through their loading, error and
 * empty pages, then check what a tap on a loaded row opens. The state helper turns the
 * StatePageView into a string, and openThroughErrorAndRetry drives a screen from loading to error
 * to a retried list. The screens build their URLs from the learn.server system property, which is
 * why expected URLs are formed from it.
 */
package com.app.learning.english.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import com.app.learning.english.home.ui.TodayNewsActivity;
import com.app.learning.english.home.ui.VideoListActivity;
import com.app.learning.english.video.VideoPlayerActivity;
import com.app.learning.english.web.ui.WebClientActivity;
import com.english.bianeng.R;
import com.english.bianeng.Screens;
import com.wg.common.widget.StatePageView;

import learn.server.LearnServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

/**
 * Today's news and the video list with their loading, error and empty pages, and the player.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAndVideosTest {
    /**
     * The error page's texts as Screens.texts renders them, matched against state.
     */
    private static final String ERROR = "[网络不给力, 点击屏幕刷新或者稍后重试]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LearnServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Returns "none" when the state page is hidden. The loading page has no text, so it gives
     * "[]".
     */
    private static String state(Activity screen) {
        StatePageView page = screen.findViewById(R.id.state_page_view);
        return page.isShown() ? Screens.texts(page).toString() : "none";
    }

    /**
     * Opens the screen while the server takes the request and never answers (the loading page),
     * then goes away (the error page), then comes back for a tap on the error page (the list).
     */
    private <T extends Activity> T openThroughErrorAndRetry(Class<T> type) throws Exception {
        // Port 0 picks a free loopback port. The socket accepts connections but never replies, so
        // the screen's request hangs and the loading page stays up.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("learn.server", "http://127.0.0.1:" + silent.getLocalPort());
        T screen = Screens.open(type, null);
        assertEquals("[]", state(screen));
        // Closing the socket drops the pending connection, which makes the request fail and brings
        // up the error page.
        silent.close();
        assertTrue(Screens.idleUntil(() -> ERROR.equals(state(screen))));
        // The server must be up before the error page is tapped, so that the retried request
        // succeeds.
        server = LearnServer.start(LearnServer.DATA);
        ((StatePageView) screen.findViewById(R.id.state_page_view)).getErrorPage().performClick();
        // A retry shows the loading page again before the list replaces it.
        assertEquals("[]", state(screen));
        assertTrue(Screens.idleUntil(() -> "none".equals(state(screen))));
        return screen;
    }

    @Test
    public void todayNewsShowsTheServersSliceAfterARetryAndOpensTheWebPage() throws Exception {
        TodayNewsActivity news = openThroughErrorAndRetry(TodayNewsActivity.class);
        List<String> texts = Screens.texts(news.getWindow().getDecorView());
        // Texts 2 to 5 are the four texts of the first news row.
        assertEquals("[四六级听力备考：每天二十分钟的精听方法, 四六级听力备考：每天二十分钟的精听方法。, 来源:英语学习报, 2026-01-20]",
                texts.subList(2, 6).toString());
        // Row 0 opens its page through WebClientActivity at a URL built from the learn.server
        // property.
        CategoryAndListsTest.tap(news, 0);
        assertEquals(System.getProperty("learn.server") + "/news/N0001.html",
                CategoryAndListsTest.next(news, WebClientActivity.class).getStringExtra(WebClientActivity.EXTRA_URL));
    }

    @Test
    public void videoListShowsTheServersVideosAfterARetryAndThePlayerPlaysTheTappedOne() throws Exception {
        VideoListActivity videos = openThroughErrorAndRetry(VideoListActivity.class);
        assertEquals("零基础英语发音：48个音标", Screens.texts(videos.getWindow().getDecorView()).get(2));
        CategoryAndListsTest.tap(videos, 1);
        Activity player = Screens.follow(videos);
        assertEquals(VideoPlayerActivity.class, player.getClass());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // The player gets the tapped video's URL from the server and must have started playing it.
        assertEquals(System.getProperty("learn.server") + "/videos/V002.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void emptyListsShowTheEmptyPages() throws Exception {
        // An empty video list and an empty news.json must give each screen its empty page, not the
        // error page.
        File video = new File(folder.getRoot(), "englishlearing/video/json/list.json");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), "[]".getBytes());
        Files.write(new File(folder.getRoot(), "news.json").toPath(), "[]".getBytes());
        server = LearnServer.start(folder.getRoot());
        Activity news = Screens.open(TodayNewsActivity.class, null);
        Activity videos = Screens.open(VideoListActivity.class, null);
        assertTrue(Screens.idleUntil(() -> "[暂无新闻，请稍后再试~]".equals(state(news))
                && "[暂无精彩视频，请稍后再试~]".equals(state(videos))));
    }
}
