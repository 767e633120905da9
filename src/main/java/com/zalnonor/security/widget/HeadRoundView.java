/*
 * Custom view that paints a filled, anti-aliased circle in color_87D4 on top of its normal
 * drawing. The circle is centered in the view, and its radius comes from DensityUtils.px2dip(200)
 * rather than from the view's size.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalnonor.security.R;
import com.zalnonor.security.utils.DensityUtils;

/**
 * description: HeadRoundView  圆形
 */

public class HeadRoundView extends View {

    private Paint paint;
    private Context mContext;

    public HeadRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(mContext, R.color.color_87D4));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(8);

        // The center uses integer division, so a 101px-wide view puts the center at x=50.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, DensityUtils.px2dip(mContext,200), paint);
    }
}
