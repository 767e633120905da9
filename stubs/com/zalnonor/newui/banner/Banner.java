/*
 * Pages turn every 3000 ms, and the next page is taken from the ViewPager's current item. With
 * three images autoPlay goes 0, 1, 2, 0. start() removes any pending autoPlay before posting a new
 * one, so calling it again does not double the pace.
 */
package com.zalnonor.newui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnonor.newui.banner.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the in-house module com.zalnonor.newui (banner), absent from the tree; written
 * from this app's calls. An image carousel over a ViewPager: setImages(list) then
 * setImageLoader(loader) then start() shows one page per image, loaded through the loader, and
 * turns to the next page every few seconds (back to the first after the last) until
 * stopAutoPlay(). Tapping an image tells the OnBannerListener its position.
 */
public class Banner extends FrameLayout {

    private static final long DELAY_TIME = 3000;

    private final ViewPager viewPager;
    private List<?> images = new ArrayList<>();
    private GlideImageLoader imageLoader;
    private OnBannerListener listener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 显示图片并开始轮播（多于一张时）
     */
    public Banner start() {
        viewPager.setAdapter(new ImageAdapter());
        stopAutoPlay();
        if (images.size() > 1) {
            postDelayed(autoPlay, DELAY_TIME);
        }
        return this;
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlay);
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            if (imageLoader != null) {
                imageLoader.displayImage(images.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
