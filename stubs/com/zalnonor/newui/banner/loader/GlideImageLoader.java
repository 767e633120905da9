package com.zalnonor.newui.banner.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Replacement for the in-house module com.zalnonor.newui (banner), absent from the tree; written
 * from this app's calls. Loads one banner image (a URL or any other source Glide accepts) into
 * its view with Glide.
 */
public class GlideImageLoader {

    public void displayImage(Object path, ImageView imageView) {
        Glide.with(imageView).load(path).into(imageView);
    }
}
