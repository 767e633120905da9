/*
 * Draws a bitmap into a new ARGB_8888 bitmap of the given size through a scaled BitmapShader. The
 * shader paints a rounded rectangle, so only the area inside the rounded corners receives image
 * pixels.
 */
package com.zalnonor.security.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * description: ImageBitmap 照片加圆角边框
 */
public class ImageBitmap {

    /**
     * 把image缩放到 x*y 画进新的位图，四角按 outerRadiusRat 圆角（0 即直角的副本）
     */
    public static Bitmap createFramedPhoto(int x, int y, Bitmap image, float outerRadiusRat) {
        // The new bitmap starts fully transparent, so the corners cut off by the rounding stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        BitmapShader shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Stretches the source over the whole target without keeping its aspect ratio: a 200x100
        // image drawn into 100x100 is scaled by 0.5 across and 1.0 down.
        matrix.setScale((float) x / image.getWidth(), (float) y / image.getHeight());
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        // outerRadiusRat is used directly as the corner radius in pixels on both axes, not as a
        // fraction of the size.
        canvas.drawRoundRect(new RectF(0, 0, x, y), outerRadiusRat, outerRadiusRat, paint);
        return output;
    }
}
