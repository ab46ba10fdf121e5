/*
 * Network fetcher for the image pipeline that keeps the library's HttpURLConnection download and
 * only swaps the address: each fetch state it creates reports its image URI passed through
 * BaseRequest.toServer, so images follow the same server override as the requests.
 */
package com.wg.common.http;

import android.net.Uri;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.wg.common.http.request.BaseRequest;

/**
 * The image pipeline's downloads, sent to learn.server like the requests when it is set.
 */
public class ImageFetcher extends HttpUrlConnectionNetworkFetcher {

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new FetchState(consumer, context) {
            @Override
            public Uri getUri() {
                // super here is FetchState's own getUri; with learn.server unset the string is
                // parsed back unchanged.
                return Uri.parse(BaseRequest.toServer(super.getUri().toString()));
            }
        };
    }
}
