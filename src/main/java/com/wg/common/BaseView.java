/*
 * One-method view contract: a view able to show its loading state.
 */
package com.wg.common;

public interface BaseView {
    void showLoading();
}
