/*
 * Runs the app's HTTP requests against a local LearnServer and checks how each model turns the
 * replies into callbacks. serve() starts the server either on its bundled data directory or on a
 * temporary folder holding one JSON file at a given path, and the @After hook stops it. Callbacks
 * are delivered on the main looper, so idleUntil and Answer poll by sleeping and idling that
 * looper until a value arrives or about two seconds pass. Failures are stored as their error code
 * alone, so tests compare plain integers such as -1 and -2.
 */
package com.app.learning.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.app.learning.english.application.LearnApp;
import com.app.learning.english.community.ui.MessageActivity;
import com.app.learning.english.home.model.BingImageModel;
import com.app.learning.english.home.model.News;
import com.app.learning.english.home.model.NewsModel;
import com.app.learning.english.home.model.VideoModel;
import com.app.learning.english.model.Video;
import com.wg.common.ErrorInfo;
import com.wg.common.RequestCallback;
import com.wg.common.http.HttpClient;
import com.wg.common.http.api.Api;
import com.wg.common.http.api.ApiHost;
import com.wg.common.http.callback.HttpCallback;

import learn.server.LearnServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The app's requests through the HTTP layer, answered by the stand-in server via learn.server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRepliesTest {

    /**
     * A new folder is made per test and deleted afterwards, so a served override never reaches the
     * next test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LearnServer server;

    @After
    public void stop() {
        // Null when the test never called serve.
        if (server != null) {
            server.stop();
        }
    }

    /** Serves the stand-in's own data, or (path, json) alone. */
    private void serve(String... file) throws Exception {
        File root = LearnServer.DATA;
        // With arguments, file[0] is a path relative to the served root and file[1] is its JSON
        // body; the parent directories are created first so a nested path such as the config file
        // can be written.
        if (file.length > 0) {
            root = folder.getRoot();
            File data = new File(root, file[0]);
            data.getParentFile().mkdirs();
            Files.write(data.toPath(), file[1].getBytes(StandardCharsets.UTF_8));
        }
        server = LearnServer.start(root);
    }

    private static void idleUntil(Object[] answer, int index) throws InterruptedException {
        // 100 rounds of 20 ms bound the wait at about two seconds. Sleeping gives the server
        // thread time to answer, and idling runs the callbacks it posted to the main looper.
        // Returns without failing if nothing arrived, which leaves the decision to the assertion.
        for (int i = 0; i < 100 && answer[index] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Success data, a failure code or an exception all go into one slot, so await returns
     * whichever arrived; onFailure keeps only error.code.
     */
    private static class Answer<T> implements RequestCallback<T> {
        final Object[] value = new Object[1];

        Object await() throws InterruptedException {
            idleUntil(value, 0);
            return value[0];
        }

        public void onStart() {
        }

        public void onSuccess(T data) {
            value[0] = data;
        }

        public void onFailure(ErrorInfo error) {
            value[0] = error.code;
        }

        public void onException(Exception e) {
            value[0] = e;
        }

        public void onFinish() {
        }
    }

    /**
     * Builds and sets up MessageActivity, then polls the same way as idleUntil; returns false if
     * the screen is still open after about two seconds.
     */
    private boolean closesScreen() throws InterruptedException {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen.isFinishing();
    }

    @Test
    public void appConfigKeepsTheScreenOpenUnlessItsErrorOrThisRomsChannelSaysNot() throws Exception {
        // With the bundled config the screen stays open; an error of 1 closes it, and so does
        // error 0 with a channel list that names only OTHER.
        serve();
        assertFalse(closesScreen());
        // Each serve() replaces the server field, so the running server is stopped before the next
        // start; the @After hook stops only the last one.
        server.stop();
        serve("englishlearing/config/appconfig.json", "{\"error\":1}");
        assertTrue(closesScreen());
        server.stop();
        serve("englishlearing/config/appconfig.json", "{\"error\":0,\"channel\":[{\"name\":\"OTHER\",\"status\":1}]}");
        assertTrue(closesScreen());
    }

    /**
     * Supplies both the request path and the host that HttpClient needs.
     */
    private static class ConfigApi implements Api, ApiHost {
        public String getApi() {
            return "config/appconfig.json";
        }

        public String getHost() {
            return "http://203.0.113.1:8080/englishlearing/";
        }
    }

    @Test
    public void hostnameVerifierRefusesAnEmptyHost() {
        // verify returns false for an empty hostname, even though the session is null.
        assertFalse(LearnApp.createHostnameVerifier().verify("", null));
    }

    @Test
    public void answerOfADestroyedScreenIsDropped() throws Exception {
        serve();
        final Object[] answer = new Object[1];
        // The activity is destroyed before the request is made, so any answer bound to it must be
        // dropped. Nothing ever arrives, so idleUntil waits its full two seconds before the null
        // check.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        HttpClient.newRequest(screen.destroy().get()).setApi(new ConfigApi()).execute(new HttpCallback<String>() {
            public void onSuccess(String data) {
                answer[0] = data;
            }

            public void onError(Exception e) {
                answer[0] = e;
            }
        });
        idleUntil(answer, 0);
        assertNull(answer[0]);
    }

    @Test
    public void videoListSkipsEntriesWithoutIdAndAnEmptyListIsNoData() throws Exception {
        serve();
        Answer<List<Video>> videos = new Answer<>();
        // The bundled list has entries without an id; they are skipped, which leaves 9 videos.
        new VideoModel().loadVideos(videos);
        List<Video> list = (List<Video>) videos.await();
        assertEquals(9, list.size());
        assertEquals("少儿英语：动物单词儿歌", list.get(6).getTitle());
        server.stop();

        // An empty list is reported as failure -1, not as an empty success.
        serve("englishlearing/video/json/list.json", "[]");
        Answer<List<Video>> none = new Answer<>();
        new VideoModel().loadVideos(none);
        assertEquals(-1, none.await());
    }

    @Test
    public void newsSliceIsReadFromTheJsonpBodyAndAFailedRequestIsMinusTwo() throws Exception {
        // The news reply is a JSONP body, and the model takes its list out of that wrapper before
        // parsing.
        serve();
        Answer<List<News>> news = new Answer<>();
        new NewsModel().loadNews(news);
        List<News> list = (List<News>) news.await();
        assertEquals(9, list.size());
        assertEquals("外教谈中国学生常见的发音问题", list.get(8).getTitle());
        // Once the server has stopped, the request cannot connect, and loadNews reports failure -2
        // rather than an exception.
        server.stop();

        Answer<List<News>> failed = new Answer<>();
        new NewsModel().loadNews(failed);
        assertEquals(-2, failed.await());
    }

    @Test
    public void dailyImageUrlIsTheImageHostAndTheFirstImagesPath() throws Exception {
        serve();
        Answer<String> url = new Answer<>();
        // The expected value joins the image host to the path of the first image in the reply.
        new BingImageModel().loadBingImageUrl(url);
        assertEquals("https://cn.bing.com/images/daily.png?d=20260108", url.await());
    }
}
