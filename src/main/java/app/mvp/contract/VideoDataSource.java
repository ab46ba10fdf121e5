/*
 * Supplies the video list through a RequestCallback; VideoModel implements this interface.
 */
package app.mvp.contract;

import com.app.learning.english.model.Video;
import com.wg.common.RequestCallback;

import java.util.List;

public interface VideoDataSource {

    void loadVideos(RequestCallback<List<Video>> callback);
}
