/*
 * Base activity that sets the subclass layout, binds views, registers itself in ActivityStack, and
 * then fetches a remote app configuration that can close the activity. The result flows from the
 * parsed AppConfigResult through toConfig into handleConfig. handleConfig finishes the activity
 * when the config flags an app error, or when the channel entry matching the device's ROM type is
 * disabled. Subclasses supply getLayoutId and setStatusBarHeight; setStatusBarHeight runs during
 * onCreate, and only on Lollipop and later.
 */
package com.app.learning.english.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.app.learning.english.model.Channel;
import com.app.learning.english.model.Config;
import com.wg.common.BaseActivity;
import com.wg.common.http.HttpClient;
import com.wg.common.http.api.Api;
import com.wg.common.http.api.ApiHost;
import com.wg.common.http.callback.HttpCallback;
import com.wg.common.http.exception.ResponseException;
import com.wg.common.http.request.GetRequest;
import com.wg.common.util.ActivityStack;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.util.rom.RomUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LearnBaseActivity extends BaseActivity {
    /**
     * Simple class name of the concrete subclass, for example SplashActivity.
     */
    protected final String tag = getClass().getSimpleName();

    @Optional
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityStack.getInstance().add(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarHeight(StatusBarUtils.getStatusBarHeight(getApplicationContext()));
        }

        // Runs on every creation of every subclass, so each screen sends its own config request.
        loadAppConfig();
    }

    protected abstract void setStatusBarHeight(int height);

    protected abstract int getLayoutId();

    /**
     * 请求APP的配置
     */
    private void loadAppConfig() {
        GetRequest request = HttpClient.newRequest(this);
        request.setApi(new AppConfigApi());
        request.execute(new HttpCallback<AppConfigResult>() {

            @Override
            public void onSuccess(AppConfigResult data) throws ResponseException {
                if (data == null) {
                    // An empty body is raised as ResponseException instead of reaching
                    // handleConfig with null data.
                    throw new ResponseException("数据为空~");
                }
                handleConfig(data.toConfig(), null);
            }

            @Override
            public void onError(Exception e) {
                handleConfig(null, e);
            }
        });
    }

    @Keep
    public static class AppConfigApi implements Api, ApiHost {
        @Override
        public String getApi() {
            return "config/appconfig.json";
        }

        @Override
        public String getHost() {
            return "http://203.0.113.1:8080/englishlearing/";
        }
    }

    /**
     * 处理APP配置数据
     */
    private void handleConfig(Config config, Exception e) {
        // Network or parse failures leave the activity running.
        if (e != null) {
            return;
        }

        // toConfig sets the app-error flag when the response's error field is null or 1. In that
        // case this activity closes.
        if (config.isAppError()) {
            finish();
            return;
        }

        List<Channel> channels = config.getChannels();
        if (channels == null || channels.isEmpty()) {
            return;
        }
        // Only the channel named after the device's ROM type is checked: EMUI, MIUI, or OTHER for
        // any other ROM. For example, on a MIUI device a disabled EMUI channel has no effect. The
        // break inside each loop stops after the first disabled match, so finish is called once.
        switch (RomUtils.getRomType()) {
            case EMUI:
                for (Channel c : channels) {
                    if ("EMUI".equals(c.getName()) && c.isDisabled()) {
                        finish();
                        break;
                    }
                }
                break;
            case MIUI:
                for (Channel c : channels) {
                    if ("MIUI".equals(c.getName()) && c.isDisabled()) {
                        finish();
                        break;
                    }
                }
                break;
            default:
                for (Channel c : channels) {
                    if ("OTHER".equals(c.getName()) && c.isDisabled()) {
                        finish();
                        break;
                    }
                }
                break;
        }
    }

    @Keep
    private class AppConfigResult {
        public Integer error;
        public List<ChannelResult> channel;

        public Config toConfig() {
            Config cfg = new Config();
            // A missing error field counts as an error. The app therefore stays open only if the
            // response carries a value other than 1, such as 0.
            cfg.setAppError(error == null || error == 1);

            // The channel list is set only when the response has at least one entry.
            if (channel != null && !channel.isEmpty()) {
                List<Channel> list = new ArrayList<Channel>();
                for (ChannelResult c : channel) {
                    list.add(c.toChannel());
                }
                cfg.setChannels(list);
            }
            return cfg;
        }

        @Keep
        private class ChannelResult {
            public String name;
            /**
             * A primitive int, so a status missing from the JSON stays 0.
             */
            public int status;

            public Channel toChannel() {
                Channel ch = new Channel();
                ch.setName(name);
                ch.setStatus(status);
                return ch;
            }
        }
    }
}
