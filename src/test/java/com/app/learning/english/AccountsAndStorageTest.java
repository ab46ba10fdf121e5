/*
 * Checks account handling on the shared UserManager singleton, per-user collection storage and the
 * local word history, all called in-process under Robolectric. The answer callback writes each
 * outcome as "code message" into one list, so a whole run of register and login results is
 * compared as a single string. Result keeps the last success data and the last error, so
 * data-source calls that answer at once can be asserted right after they return. Collection
 * lookups depend on which user is logged in, so the order of logins in a test decides which store
 * is read.
 */
package com.app.learning.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.storage.collect.CollectStorage;

import com.app.learning.english.model.Language;
import com.app.learning.english.recent.LocalHistoryDataSource;
import com.app.learning.english.services.UserManager;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountsAndStorageTest {
    /**
     * Holds every UserManager outcome in call order; JUnit makes a new test instance per test, so
     * the list starts empty each time.
     */
    private final List<String> answers = new ArrayList<>();
    private final UserManager.ResultCallback answer = new UserManager.ResultCallback() {
        @Override
        public void onResult(int code, String msg) {
            answers.add(code + " " + msg);
        }
    };

    /**
     * Neither field is cleared by a later call, so a test that reuses one Result must reset the
     * error itself, as the history test does before clearing.
     */
    static class Result<T> implements Callback<T> {
        T data;
        ErrorInfo error;

        public void onStart() {
        }

        public void onSuccess(T data) {
            this.data = data;
        }

        public void onError(ErrorInfo error) {
            this.error = error;
        }

        public void onException(Exception e) {
        }

        public void onFinish() {
        }
    }

    @Test
    public void registerRefusesAKnownPhoneAndLoginChecksThePassword() {
        // The failures come first, in this order: a second register of the same phone, login with
        // an unknown phone, and login with a wrong password, each answered with code 0; isLoggedIn
        // stays false through all of them.
        UserManager users = UserManager.getInstance();
        users.register("13100000000", "secret", answer);
        users.register("13100000000", "other", answer);
        users.login("13200000000", "secret", answer);
        users.login("13100000000", "other", answer);
        assertFalse(users.isLoggedIn());
        users.login("13100000000", "secret", answer);
        assertEquals("[1 注册成功~, 0 该手机号已注册~, 0 账号不存在，请先注册~, 0 密码错误，请重新输入~, 1 登录成功~]",
                answers.toString());
        assertTrue(users.isLoggedIn());
        assertEquals("13100000000", users.getCurrentUser().id);
        users.logout();
        assertFalse(users.isLoggedIn());
        assertNull(users.getCurrentUser());
    }

    @Test
    public void collectionsAreKeptPerUser() {
        UserManager users = UserManager.getInstance();
        users.register("a", "1", answer);
        users.register("b", "1", answer);
        users.login("a", "1", answer);
        // The storage is created after "a" logs in, and the same object is used after "b" logs in,
        // so its results follow the current user rather than the moment it was built.
        CollectStorage storage = new CollectStorage();
        storage.collect("101", null);
        storage.collect("205", null);
        storage.uncollect("101", null);
        // Trace: collect 101 and 205, then uncollect 101, which leaves only 205.
        assertEquals("[205]", String.valueOf(storage.getCollectedIds()));
        users.login("b", "1", answer);
        // For a user who has collected nothing, the result is null rather than an empty list.
        assertNull(storage.getCollectedIds());
        // Starts as true so that a false value afterwards proves the callback ran; the check is
        // expected to answer before checkCollected returns.
        final boolean[] collected = {true};
        storage.checkCollected("205", new CollectStorage.CheckCallback() {
            @Override
            public void onChecked(boolean isCollected) {
                collected[0] = isCollected;
            }
        });
        assertFalse(collected[0]);
    }

    @Test
    public void historyIsNewestFirstAndARepeatMovesToTheFront() {
        LocalHistoryDataSource history = new LocalHistoryDataSource();
        Result<List<Language>> result = new Result<>();
        history.loadHistory(result);
        // Loading an empty history reports error code -1 instead of an empty list.
        assertEquals(-1, result.error.code);
        // Trace: adds 101, 102 and 103, which reads newest first as 103, 102, 101; adding 101
        // again moves it to the front without a duplicate, giving 101, 103, 102.
        for (String id : new String[]{"101", "102", "103", "101"}) {
            history.addHistory(new Language(id), new Result<Object>());
        }
        history.loadHistory(result);
        List<String> ids = new ArrayList<>();
        for (Language language : result.data) {
            ids.add(language.getId());
        }
        assertEquals("[101, 103, 102]", ids.toString());
        // Result still holds the first -1 error, so without this reset the check after clearing
        // would pass on a stale value.
        result.error = null;
        history.clearHistory(result);
        history.loadHistory(result);
        assertEquals(-1, result.error.code);
    }
}
