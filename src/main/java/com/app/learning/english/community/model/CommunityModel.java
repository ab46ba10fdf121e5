/*
 * Serves community posts and their authors from a JSON array stored as a raw resource rather than
 * from the network. Each load method reads the whole resource again and parses it with Gson into
 * Result rows. It converts each row with toCommunity and then reports to the callback
 * synchronously, on the calling thread. The three methods differ only in what they filter and in
 * when they report an error.
 */
package com.app.learning.english.community.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import app.community.contract.CommunityDataSource;
import app.resource.TextResourceReader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.Callback;
import com.wg.common.ErrorInfo;
import com.wg.common.support.ActivityTracker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommunityModel implements CommunityDataSource {

    @Override
    public void loadCommunities(Callback<List<Community>> callback) {
        List<Community> list = new ArrayList<>();
        // Reads through the app context held by ActivityTracker, so that context must already be
        // set when this runs.
        String value = TextResourceReader.getInstance().readRawC(ActivityTracker.getInstance().getAppContext());
        Type type = new TypeToken<List<Result>>() {}.getType();
        // Gson returns null for empty input, which ends in the error branch below. Malformed JSON
        // throws, and nothing here catches it.
        List<Result> communities = new Gson().fromJson(value, type);
        if (communities != null && !communities.isEmpty()) {
            for (Result result : communities) {
                list.add(result.toCommunity());
            }
        }
        // An empty result is reported as an error with code -1 and an empty message, never as an
        // empty success.
        if (!list.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(list);
            }
        } else {
            if (callback != null) {
                callback.onError(new ErrorInfo(-1, ""));
            }
        }
    }

    @Override
    public void loadFriends(Callback<List<Friend>> callback) {
        String value = TextResourceReader.getInstance().readRawC(ActivityTracker.getInstance().getAppContext());
        List<Friend> data = new ArrayList<>();
        Type type = new TypeToken<List<Result>>() {}.getType();
        List<Result> communities = new Gson().fromJson(value, type);
        if (communities != null && !communities.isEmpty()) {
            for (Result result : communities) {
                Friend friend = result.toCommunity().getFriend();
                // contains uses Friend.equals, which compares uid, so only the first Friend of
                // each uid is kept. For example, posts by uids a, b, a give [a, b].
                if (!data.contains(friend)) {
                    data.add(friend);
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void searchCommunities(String uid, Callback<List<Community>> callback) {
        List<Community> list = new ArrayList<>();
        String value = TextResourceReader.getInstance().readRawC(ActivityTracker.getInstance().getAppContext());
        Type type = new TypeToken<List<Result>>() {}.getType();
        List<Result> communities = new Gson().fromJson(value, type);
        if (communities != null && !communities.isEmpty()) {
            for (Result result : communities) {
                list.add(result.toCommunity());
            }
        }
        if (!list.isEmpty()) {
            List<Community> results = new ArrayList<>();
            for (Community community : list) {
                // TextUtils.equals treats two nulls as equal, so a null uid matches posts whose
                // author has no uid.
                if (TextUtils.equals(community.getFriend().getUid(), uid)) {
                    results.add(community);
                }
            }
            // If posts exist but none match, the result is onSuccess with an empty list. Only data
            // with no posts at all gives onError.
            if (callback != null) {
                callback.onSuccess(results);
            }
        } else {
            if (callback != null) {
                callback.onError(new ErrorInfo(-1, ""));
            }
        }
    }

    @Keep
    private class Result {
        public Integer grade;
        public String content;
        public String icon;
        public String hdImage;
        public String uid;
        public String uname;
        public String time;
        public List<String> label;
        public String title;
        public String id;

        /**
         * Builds a new Friend for each row, so two posts by the same uid get separate Friend
         * objects that are still equal. hdImage becomes the author's image, while icon, label and
         * time go to the post.
         */
        public Community toCommunity() {
            Community community = new Community();
            Friend friend = new Friend(uid);
            friend.setImage(hdImage);
            friend.setName(uname);
            friend.setGrade(grade);
            community.setIcon(icon);
            community.setLabels(label);
            community.setTimer(time);
            community.setContent(content);
            community.setFriend(friend);
            community.setTitle(title);
            return community;
        }

    }
}
