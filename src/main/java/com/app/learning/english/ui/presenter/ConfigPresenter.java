/*
 * Sends the config request through HttpClient and turns the raw ConfigResult into a Config. Both
 * the success and error paths check getView(), so a detached view receives nothing.
 */
package com.app.learning.english.ui.presenter;

import android.support.annotation.Keep;

import com.app.learning.english.model.Config;
import com.app.learning.english.ui.LearnBaseActivity;
import com.app.learning.english.ui.callback.ConfigView;
import com.wg.common.BasePresenter;
import com.wg.common.http.HttpClient;
import com.wg.common.http.callback.HttpCallback;
import com.wg.common.http.exception.ResponseException;
import com.wg.common.http.lifecycle.DefaultLifecycle;

/**
 * Fetches the app config; the answer reaches the view while it is attached.
 */
public class ConfigPresenter extends BasePresenter<ConfigView> {

    public void requestConfig() {
        HttpClient.newRequest(new DefaultLifecycle()).setApi(new LearnBaseActivity.AppConfigApi()).execute(new HttpCallback<ConfigResult>() {
            @Override
            public void onSuccess(ConfigResult data) throws ResponseException {
                // A null body is turned into a ResponseException rather than being passed on as a
                // null config.
                if (data == null) {
                    throw new ResponseException("数据为空~");
                }
                if (getView() != null) {
                    getView().onConfigResult(data.toConfig(), null);
                }
            }

            @Override
            public void onError(Exception e) {
                if (getView() != null) {
                    getView().onConfigResult(null, e);
                }
            }
        });
    }

    @Keep
    private static class ConfigResult {
        public Integer error;
        public int status;
        public String url;

        Config toConfig() {
            Config cfg = new Config();
            // A missing error field also counts as an app error: null or 1 gives true, and 0 gives
            // false.
            cfg.setAppError(error == null || error == 1);
            cfg.setStatus(status);
            cfg.setUrl(url);
            return cfg;
        }
    }
}
