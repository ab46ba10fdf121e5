/*
 * View side of ConfigPresenter, which receives the fetched config or the error that stopped the
 * fetch.
 */
package com.app.learning.english.ui.callback;

import com.app.learning.english.model.Config;
import com.wg.common.BaseView;

public interface ConfigView extends BaseView {
    /**
     * Receives the config with a null exception, or a null config with the failure.
     */
    void onConfigResult(Config cfg, Exception exp);
}
