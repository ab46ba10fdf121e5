/*
 * Callback reporting whether a shop-app jump worked, with an error code and message.
 */
package com.app.learning.english.shop.jump;

/**
 * The outcome of opening a product in a shop app; on failure the caller opens url itself.
 */
public interface JumpCallback {
    void onResult(boolean success, String url, int errCode, String errMsg);
}
