/*
 * Configures and starts Fresco once per process. Images are decoded as RGB_565 with downsampling
 * on, ImageFetcher is the network fetcher, and the main disk cache sits under a fixed folder in
 * the external cache directory. A later call returns at once because Fresco reports it is already
 * initialized. If the native image library fails to load, Fresco is shut down and started again
 * from the same builder with native code disabled.
 */
package com.wg.common.support;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader;
import com.wg.common.http.ImageFetcher;

/**
 * Sets up the image pipeline.
 */
public class ImagePipelineInit {

    public static void initPipeline(Context context) {
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        // init pipeline config
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context);
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel, so
        // transparent areas are not kept.
        configBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
        MemoryTrimmableRegistry trimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
        trimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
            }
        });
        // disk cache
        DiskCacheConfig.Builder diskCacheBuilder = DiskCacheConfig.newBuilder(context);
        diskCacheBuilder.setBaseDirectoryPath(context.getExternalCacheDir());
        diskCacheBuilder.setBaseDirectoryName("englishGO");
        // The 20L keeps the product in long arithmetic: 20 × 1024 × 1024 = 20,971,520 bytes.
        diskCacheBuilder.setMaxCacheSize(20L * 1024 * 1024);
        configBuilder.setMainDiskCacheConfig(diskCacheBuilder.build());
        configBuilder.setDownsampleEnabled(true);
        configBuilder.setMemoryTrimmableRegistry(trimmableRegistry);
        configBuilder.setNetworkFetcher(new ImageFetcher());
        // init pipeline
        Fresco.initialize(context, configBuilder.build());
        try {
            ImagePipelineNativeLoader.load();
        } catch (UnsatisfiedLinkError e) {
            // native code unavailable: re-initialise with an adjusted config
            Fresco.shutDown();
            configBuilder.experiment().setNativeCodeDisabled(true);
            Fresco.initialize(context, configBuilder.build());
            e.printStackTrace();
        }
    }

}
