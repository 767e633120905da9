// Replacement for the unavailable PhotoView library, written from this app's use (ImagePreviewAdapter casts its
// item view to it and loads an image into it with Glide; no other member is called): an image view without zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
