/*
 * Shows a set of images, each item a String that Glide loads into a zoomable PhotoView, which is
 * itself the root view of image_preview_item.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;

/**
 *    desc: 图片预览适配器
 */
public final class ImagePreviewAdapter extends AppAdapter<String> {
    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final PhotoView mPhotoView;

        private ViewHolder() {
            super(R.layout.image_preview_item);
            // The item view is cast straight to PhotoView, so the layout's root must be one or
            // construction throws ClassCastException.
            mPhotoView = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // The launcher icon shows while loading and if the string cannot be loaded.
            Glide.with(getContext())
                    .load(getItem(position))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mPhotoView);
        }
    }
}
