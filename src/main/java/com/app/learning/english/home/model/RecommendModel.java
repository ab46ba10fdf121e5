/*
 * Builds recommendation data for the home screen from two sources: filter categories from a local
 * Provider and communities loaded through CommunityModel. loadMixedItems puts the first 15
 * categories in a list, inserts up to four communities at random positions and delivers the mixed
 * list. The first and second loaders ask for 4 or 10 items, either every third category or the
 * leading communities of the loaded list. Provider and CommunityModel are created lazily and kept
 * in fields. loadMixedItems, however, makes a new CommunityModel on every call.
 */
package com.app.learning.english.home.model;

import app.mvp.contract.CommunityDataSource;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.CommunityModel;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.provider.Provider;
import com.wg.common.ErrorInfo;
import com.wg.common.Callback;
import com.wg.common.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的数据模型
 */
public class RecommendModel implements CommunityDataSource {

    private Provider provider;
    private CommunityModel communityModel;

    @Override
    public void loadMixedItems(final RequestCallback<List<Object>> callback) {
        if (provider == null) {
            provider = new Provider();
        }
        // When there is no callback, all work is skipped, including the community load.
        if (callback != null) {
            final List<Object> mixed = new ArrayList<>();
            List<FilterItem> filters = new ArrayList<>();
            // The provider must hold at least 15 categories, or get throws
            // IndexOutOfBoundsException; getCategories is called again on every pass.
            for (int i = 0; i < 15; i++) {
                filters.add(provider.getCategories().get(i));
            }
            mixed.addAll(filters);
            // A fresh CommunityModel replaces the cached one, and loadCommunities later reuses
            // this instance.
            communityModel = new CommunityModel();
            communityModel.loadCommunities(
                    new Callback<List<Community>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(ErrorInfo error) {
                            // Errors reach the caller as onFailure, and the mixed list is not
                            // delivered in that case.
                            callback.onFailure(error);
                        }

                        @Override
                        public void onSuccess(List<Community> communities) {
                            List<Community> subList = new ArrayList<>();
                            // At most the first 4 communities are added.
                            subList.addAll(
                                    communities.subList(0, Math.min(4, communities.size()))
                            );
                            // 随机插入到列表中
                            for (Community community : subList) {
                                // The index runs from 0 to size-1, so a community is never
                                // appended at the end. With 15 categories, the first community
                                // lands at 0 to 14 and pushes the item there one step back. The
                                // next draw then uses size 16.
                                int random = (int)(Math.random() * (mixed.size()));
                                mixed.add(random, community);
                            }
                            callback.onSuccess(mixed);
                        }

                        @Override
                        public void onException(Exception e) {

                        }

                        @Override
                        public void onFinish() {

                        }

                    }
            );
        }
    }

    @Override
    public void loadFirstFilters(RequestCallback<List<FilterItem>> callback) {
        // Picks the categories at indexes 0, 3, 6 and 9.
        loadFilterItems(4, callback);
    }

    @Override
    public void loadSecondFilters(RequestCallback<List<FilterItem>> callback) {
        // Picks indexes 0, 3, up to 27; any index past the end is replaced by the last category.
        loadFilterItems(10, callback);
    }

    @Override
    public void loadFirstCommunities(RequestCallback<List<Community>> callback) {
        loadCommunities(4, callback);
    }

    @Override
    public void loadSecondCommunities(RequestCallback<List<Community>> callback) {
        loadCommunities(10, callback);
    }

    private void loadFilterItems(int size, RequestCallback<List<FilterItem>> callback) {
        if (provider == null) {
            provider = new Provider();
        }
        List<FilterItem> filters = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            // Example: with 20 categories and size 10, indexes 21, 24 and 27 are clamped to 19, so
            // the last category appears three times. With no categories the index becomes -1 and
            // get throws.
            int index = i * 3;
            if (index >= provider.getCategories().size()) {
                index = provider.getCategories().size() - 1;
            }
            filters.add(provider.getCategories().get(index));
        }
        // Runs synchronously; only onSuccess is called, with no onStart or onFinish.
        callback.onSuccess(filters);
    }

    private void loadCommunities(final int limit, final RequestCallback<List<Community>> callback) {
        // Reuses the instance that loadMixedItems may have stored.
        if (communityModel == null) {
            communityModel = new CommunityModel();
        }
        communityModel.loadCommunities(
                new Callback<List<Community>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // Failures are forwarded as onFailure; a successful load passes at most
                        // limit items on.
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess(List<Community> communities) {
                        List<Community> subList = new ArrayList<>();
                        // Lists longer than limit are cut to their first limit items.
                        subList.addAll(
                                communities.subList(0, Math.min(limit, communities.size()))
                        );
                        callback.onSuccess(subList);
                    }

                    @Override
                    public void onException(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

}
