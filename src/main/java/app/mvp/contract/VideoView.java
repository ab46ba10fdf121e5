/*
 * Displays videos; VideoPresenter passes the list with null, or null with an ErrorInfo.
 */
package app.mvp.contract;

import com.app.learning.english.model.Video;
import com.wg.common.BaseView;
import com.wg.common.ErrorInfo;

import java.util.List;

public interface VideoView extends BaseView {

    void showVideos(List<Video> videos, ErrorInfo error);
}
