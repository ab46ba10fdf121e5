/*
 * Stand-in for the banner library's tap listener (com.youth.banner, not served by a registry):
 * Banner calls it with the tapped page's position in the list given to setImages.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
