/*
 * Stand-in for the banner library's page loader (com.youth.banner, not served by a registry):
 * Banner makes each page with createImageView and fills it with displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
