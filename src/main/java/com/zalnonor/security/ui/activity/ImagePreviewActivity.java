/*
 * Image viewer: start packs a list of URLs and a starting index into the Intent. initData reads
 * them back, fills an ImagePreviewAdapter on a ViewPager2 and jumps to that page. The two key
 * constants are the only link between the code that writes the extras and the code that reads
 * them.
 */
package com.zalnonor.security.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.ui.adapter.ImagePreviewAdapter;

import java.util.ArrayList;

/**
 * desc   : 查看大图，可左右滑动，从 image_index 指定的那一张开始
 */
public class ImagePreviewActivity extends AppActivity {

    private static final String INTENT_KEY_IN_IMAGE_LIST = "image_urls";
    private static final String INTENT_KEY_IN_IMAGE_INDEX = "image_index";

    private ViewPager2 mViewPager;

    public static void start(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // Stored as a string array list extra, which is why the parameter is an ArrayList rather
        // than a List.
        intent.putStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST, urls);
        intent.putExtra(INTENT_KEY_IN_IMAGE_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_image_preview);
    }

    @Override
    protected void initData() {
        ArrayList<String> images = getIntent().getStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST);
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this);
        adapter.setData(images);
        mViewPager.setAdapter(adapter);
        // false jumps without a scroll animation, and a missing index extra reads as 0.
        mViewPager.setCurrentItem(getIntent().getIntExtra(INTENT_KEY_IN_IMAGE_INDEX, 0), false);
    }
}
