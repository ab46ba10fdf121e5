/*
 * Receives the image URL; BingImagePresenter passes null when loading fails.
 */
package app.mvp.contract;

import com.wg.common.BaseView;

public interface BingImageView extends BaseView {

    void showBingImage(String url);
}
