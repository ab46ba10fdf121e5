/*
 * Holds a fixed list of sample image addresses and sets up Fresco image requests on
 * SimpleDraweeView widgets. getUrls builds the list on its first call and returns the same list
 * afterwards. loadImageSized builds an ImageRequest with resize options and wraps it in a Fresco
 * controller that reuses the view's old controller. It then attaches that controller to the view.
 * loadImage delegates to it with fixed dimensions.
 */
package com.app.learning.english.home.model;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载器
 */
public class ImageLoader {

    private List<String> urls;

    public List<String> getUrls() {
        // Later calls return the cached list itself, so callers share one instance.
        if (urls != null) {
            return urls;
        }
        urls = new ArrayList<>();
        urls.add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2049465857,4017349026&fm=26&gp=0.jpg");
        urls.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=381397696,547386374&fm=26&gp=0.jpg");
        urls.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2772454382,3469177062&fm=26&gp=0.jpg");
        return urls;
    }

    public void loadImage(SimpleDraweeView imageView, String url) {
        loadImageSized(imageView, url, 1, 10);
    }

    /**
     * Any exception, such as one raised by Uri.parse on a null url or by a null view, is caught
     * and printed, and the view keeps its previous controller.
     */
    public static void loadImageSized(SimpleDraweeView imageView, String url, int width, int height) {
        try {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(url)
            );
            requestBuilder.setResizeOptions(new ResizeOptions(6, height));
            ImageRequest request = requestBuilder.build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse it rather than discard it on every
            // load.
            controllerBuilder.setOldController(imageView.getController());
            controllerBuilder.setImageRequest(request);
            imageView.setController(
                    controllerBuilder.build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
