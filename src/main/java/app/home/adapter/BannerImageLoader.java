/*
 * Supplies the banner library with rounded-corner page views and fills them with images.
 * createImageView builds a corner-clipped frame holding one image view tagged R.id.image, and
 * displayImage later finds that child by the same id. It then loads a URL taken either from a
 * plain string or from a BannerItem's image URL. Any other path type leaves the page unchanged.
 */
package app.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.learning.english.home.model.BannerItem;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.RoundAngleFrameLayout;
import com.youth.banner.loader.ImageLoaderInterface;

public class BannerImageLoader implements ImageLoaderInterface<RoundAngleFrameLayout> {
    @Override
    public void displayImage(Context context, Object path, RoundAngleFrameLayout imageView) {
        if (path instanceof String) {
            SimpleDraweeView draweeView = imageView.findViewById(R.id.image);
            draweeView.setImageURI((String) path);
        } else if (path instanceof BannerItem) {
            SimpleDraweeView draweeView = imageView.findViewById(R.id.image);
            draweeView.setImageURI(path == null ? null : ((BannerItem) path).getImageUrl());
        }
    }

    @Override
    public RoundAngleFrameLayout createImageView(Context context) {
        RoundAngleFrameLayout roundAngleFrameLayout = new RoundAngleFrameLayout(context);
        // The corner radius comes from a dimension resource, so it is already converted to pixels
        // for the current screen.
        roundAngleFrameLayout.setRadius(context.getResources().getDimensionPixelSize(R.dimen.qb_px_10));
        ImageView imageView = new SimpleDraweeView(context);
        // This id must match the lookup in displayImage, or findViewById there returns null and
        // loading the image fails.
        imageView.setId(R.id.image);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The image fills the whole frame, so the frame's corner clipping shapes the picture.
        roundAngleFrameLayout.addView(imageView);
        return roundAngleFrameLayout;
    }
}
