/*
 * Local account service backed by a PrefsStore named "_accounts". register and login use
 * "account-" keys that hold passwords, login records the phone under "_current", and isLoggedIn,
 * getCurrentUser and logout all work through that key. Each callback runs before its method
 * returns.
 */
package com.app.learning.english.services;

import android.text.TextUtils;

import com.wg.common.support.PrefsStore;

/**
 * Local accounts: each phone number with its password, and the signed-in phone, kept in a store.
 */
public class UserManager {
    private static UserManager instance;
    private final AccountStore store = new AccountStore();

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * code > 0 is success; otherwise msg tells why it failed.
     */
    public interface ResultCallback {
        void onResult(int code, String msg);
    }

    public static class User {
        public String id;
        public String name;
        public String profession;
        public String headImage;
    }

    public void register(String phone, String password, ResultCallback callback) {
        // Any non-empty stored password means the phone is already taken. Registering does not
        // sign the user in.
        if (!TextUtils.isEmpty(store.getString(accountKey(phone)))) {
            callback.onResult(0, "该手机号已注册~");
            return;
        }
        store.put(accountKey(phone), password);
        callback.onResult(1, "注册成功~");
    }

    public void login(String phone, String password, ResultCallback callback) {
        String saved = store.getString(accountKey(phone));
        if (TextUtils.isEmpty(saved)) {
            // Failures report code 0 and successes code 1, which fits ResultCallback's code > 0
            // rule.
            callback.onResult(0, "账号不存在，请先注册~");
        } else if (!saved.equals(password)) {
            callback.onResult(0, "密码错误，请重新输入~");
        } else {
            // Only a matching password records the phone as signed in, and a later login replaces
            // the previous phone.
            store.put("_current", phone);
            callback.onResult(1, "登录成功~");
        }
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(store.getString("_current"));
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public User getCurrentUser() {
        String phone = store.getString("_current");
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        User user = new User();
        // A new User is built on each call from the phone alone, so id and name are both the
        // phone.
        user.id = phone;
        user.name = phone;
        user.profession = "英语学习者";
        user.headImage = "asset:///images/avatar.png";
        return user;
    }

    public void logout() {
        store.remove("_current");
    }

    private static String accountKey(String phone) {
        // For example, phone "123" is stored under "account-123".
        return "account-" + phone;
    }

    private static class AccountStore extends PrefsStore {
        @Override
        protected String getStoreName() {
            return "_accounts";
        }
    }
}
