/*
 * Fills a circle centered in the view on every draw pass, using the color_87D4 color resource with
 * anti-aliasing, so the view shows a solid disc over whatever the superclass drew.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.utils.DensityUtils;

public class NBCircularView extends View {
    private Paint paint;
    private Context mContext;

    public NBCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        paint=new Paint();
        paint.setColor(ContextCompat.getColor(mContext, R.color.color_87D4));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(8);
        // The center is half the width and height, truncated by integer division; the radius is
        // whatever DensityUtils.px2dip returns for 1000 with this context.
        canvas.drawCircle(this.getWidth()/2,this.getHeight()/2,DensityUtils.px2dip(mContext,1000),paint);
    }

}
