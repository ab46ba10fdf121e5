/*
 * Supplies one image URL string through a RequestCallback rather than a return value.
 */
package app.mvp.contract;

import com.wg.common.RequestCallback;

public interface BingImageDataSource {

    void loadBingImageUrl(RequestCallback<String> callback);
}
