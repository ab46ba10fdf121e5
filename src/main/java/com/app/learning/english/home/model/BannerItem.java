/*
 * Pair of the banner image url and the url a tap opens. Both are set only in the constructor and
 * have no setters.
 */
package com.app.learning.english.home.model;

/**
 * One banner page: the image shown and the web page a tap opens.
 */
public class BannerItem {

    private String imageUrl;
    private String url;

    public BannerItem(String imageUrl, String url) {
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
