package com.zalnonor.newui.banner;

/**
 * Replacement for the in-house module com.zalnonor.newui (banner), absent from the tree; written
 * from this app's calls. Told which image of the Banner was tapped (0-based, in the order of the
 * list given to setImages).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
