package com.wg.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.wg.common.http.api.Api;
import com.wg.common.http.api.ApiHost;
import com.wg.common.http.callback.HttpCallback;

import learn.server.LearnServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until LearnApp compiles
public class BaseRequestTest {

    private final LearnServer server = LearnServer.start(LearnServer.DATA);
    private final Object[] answer = new Object[1];

    public BaseRequestTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    private void request(FragmentActivity owner) throws InterruptedException {
        HttpClient.newRequest(owner).setApi(new ConfigApi()).execute(new HttpCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                answer[0] = data.get("error");
            }

            @Override
            public void onError(Exception e) {
                answer[0] = e;
            }
        });
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answersOnTheServerOfLearnServerAndDropsTheAnswerOfADestroyedOwner() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        request(screen.get());
        assertEquals(0.0, answer[0]);

        answer[0] = null;
        request(screen.destroy().get());
        assertNull(answer[0]);
    }

    private static class ConfigApi implements Api, ApiHost {
        @Override
        public String getApi() {
            return "config/appconfig.json";
        }

        @Override
        public String getHost() {
            return "http://203.0.113.1:8080/englishlearing/";
        }
    }
}
