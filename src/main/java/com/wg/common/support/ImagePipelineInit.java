package com.wg.common.support;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Sets up the image pipeline.
 */
public class ImagePipelineInit {

    public static void initPipeline(Context context) {
        if (c.e.f.b.a.c_2.a()) {
            return;
        }
        // init pipeline config
        c.e.h.e.h.b_2 configBuilder = c.e.h.e.h.b(context);
        // RGB_565 uses 2 bytes per pixel and has no alpha channel, half the size of ARGB_8888.
        configBuilder.a(Bitmap.Config.RGB_565);
        c.e.c.g.c_2 listener = c.e.c.g.d_2.a();
        listener.a(new c.e.c.g.b_2() {});
        // disk cache
        c.e.b.b.c_2.b_2 diskCacheBuilder = c.e.b.b.c_2.a(context);
        diskCacheBuilder.a(context.getExternalCacheDir());
        diskCacheBuilder.a("englishGO");
        // 20 * 1024 * 1024 = 20,971,520 bytes (20 MiB); the L suffix keeps the multiplication in
        // long arithmetic.
        diskCacheBuilder.a(20L * 1024 * 1024);
        configBuilder.a(diskCacheBuilder.a());
        configBuilder.a(true);
        configBuilder.a(listener);
        // init pipeline
        c.e.f.b.a.c_2.a(context, configBuilder.a());
        try {
            com.facebook.imagepipeline.nativecode.a_2.a();
        } catch (UnsatisfiedLinkError e) {
            // native code unavailable: re-initialise with an adjusted config
            c.e.f.b.a.c_2.c();
            configBuilder.b().a(true);
            c.e.f.b.a.c_2.a(context, configBuilder.a());
            e.printStackTrace();
        }
    }

}
