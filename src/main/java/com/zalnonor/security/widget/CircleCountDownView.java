/*
 * Draws a countdown ring: a grey full circle, a blue arc from the top sized by progress over max,
 * and centred text. setProgress stores elapsed and total seconds and leaves the ended state, while
 * setEndProgress enters it; both request a redraw, and onDraw derives everything from these three
 * fields.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * description: CircleCountDownView 培训倒计时圆环。
 * The ring fills clockwise from the top as progress (elapsed seconds) nears max; the centre shows
 * the remaining time as mm:ss, or the text given to setEndProgress once the countdown is over.
 */
public class CircleCountDownView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int max;
    private String endText;

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Sizes are in dp scaled by density, so a density of 3 gives a 12 px stroke and 42 px
        // text.
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.rgb(31, 100, 240));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * @param progress 已学习的秒数
     * @param max      本次总秒数
     */
    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        // Clearing the end text returns the view to showing the remaining time.
        endText = null;
        invalidate();
    }

    /**
     * 倒计时结束：圆环画满，中间显示 text
     */
    public void setEndProgress(String text) {
        endText = text;
        invalidate();
    }

    private String currentText() {
        if (endText != null) {
            return endText;
        }
        // Remaining seconds never drop below zero; with max 300 and progress 75, 225 remain and
        // are shown as 03:45.
        int left = Math.max(max - progress, 0);
        return String.format(Locale.CHINA, "%02d:%02d", left / 60, left % 60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke width so the ring's outer edge meets the view
        // bounds instead of being clipped.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        ringPaint.setColor(Color.rgb(230, 230, 230));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A full circle once ended; otherwise progress is capped at max, so 75 of 300 gives 90
        // degrees, and max 0 draws no arc rather than dividing by zero.
        float sweep = endText != null ? 360 : max > 0 ? 360f * Math.min(progress, max) / max : 0;
        ringPaint.setColor(Color.rgb(31, 100, 240));
        // Starting at -90 puts the arc's start at twelve o'clock, and a positive sweep runs
        // clockwise.
        canvas.drawArc(oval, -90, sweep, false, ringPaint);
        // ascent is negative, so subtracting half of descent plus ascent centres the text
        // vertically on the middle of the view.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(currentText(), getWidth() / 2f, baseline, textPaint);
    }
}
