/*
 * Sets up the application when the process starts. It first loads a raw text resource into the
 * static itemsJson. It then builds one OkHttpClient with the hostname check from
 * createHostnameVerifier and passes that same client to NetworkClient. NetworkClient also gets the
 * fixed base URL from HostConfig, an app-context provider and a retry count of 3, and apply() runs
 * only after all of these are set.
 */
package com.app.learning.english.application;

import android.text.TextUtils;

import com.app.learning.english.model.Language;
import app.resource.TextResourceReader;
import com.wg.common.BaseApplication;
import com.wg.common.network.AppContextProvider;
import com.wg.common.network.NetworkClient;
import com.wg.common.network.host.HostDefaults;
import com.wg.common.network.host.HostProvider;
import com.wg.common.network.response.ResponseHandler;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class LearnApp extends BaseApplication {

    public static List<? extends Language> languages;
    public static String itemsJson;
    @Override
    public void onCreate() {
        super.onCreate();
        // Filled once here during start-up; nothing in this file changes it afterwards.
        itemsJson = TextResourceReader.getInstance().readRawSafe(this);

        final OkHttpClient httpClient = new OkHttpClient.Builder().hostnameVerifier(createHostnameVerifier()).build();
        final c.i.a.a_2 clientHolder = c.i.a.a_2.i();
        clientHolder.a(httpClient);
        clientHolder.a(this);

        final NetworkClient netManager = NetworkClient.with(httpClient);
        netManager.setDebug(false);
        netManager.setHostProvider(new HostConfig());
        netManager.setContextProvider(new AppContextProvider(this));
        netManager.setRetryCount(3);
        // Called last, so the host, context, debug and retry settings are all in place first.
        netManager.apply();
    }

    public static final HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(final String hostname, final SSLSession session) {
                // TextUtils.isEmpty is true for both null and "", so either case fails the check
                // before the other tests run.
                if (TextUtils.isEmpty(hostname)) {
                    return false;
                }
                // Blocked hosts are rejected; all others must still pass standard hostname verification
                return !Arrays.asList(blockedHosts).contains(hostname)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

    }
    /**
     * Matched with String.equals, so matching is exact and case-sensitive. The array is declared
     * empty, so the platform default verifier alone decides the result.
     */
    private static String[] blockedHosts = {};

    private class HostConfig implements HostProvider {

        @Override
        public String getHost() {
            // Base URL for every NetworkClient request built from this provider; getPath adds
            // nothing to it.
            return "https://www.baidu.com/";
        }

        @Override
        public String getPath() {
            return "";
        }

        @Override
        public ResponseHandler getResponseHandler() {
            return HostDefaults.responseHandler(this);
        }
    }
}
