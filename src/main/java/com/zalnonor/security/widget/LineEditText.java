/*
 * EditText that recolors the stroke of the shape layer in its background according to focus and
 * validation. Gaining focus sets a color_d1d1d1 stroke. Losing focus passes the trimmed text to
 * the optional OnCheckInputListener and sets color_f1f1f1 when the check passes or no listener is
 * set, and color_ff6f00 when it fails.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.zalnonor.security.R;

/**
 * description: LineEditText 带底部下划线的EditText
 */

public class LineEditText extends EditText implements View.OnFocusChangeListener{
    private Context context;
    private GradientDrawable drawable;
    private OnCheckInputListener onCheckInputListener;

    public void setOnCheckInputListener(OnCheckInputListener onCheckInputListener) {
        this.onCheckInputListener = onCheckInputListener;
    }

    public LineEditText(Context context) {
        this(context,null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The background must be a LayerDrawable holding a GradientDrawable under R.id.shape,
        // otherwise the casts throw; the one-argument constructor reaches this code too.
        LayerDrawable layerDrawable = (LayerDrawable) this.getBackground();
        drawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape);
        // The view is its own focus listener; assigning another one with setOnFocusChangeListener
        // replaces it, and the stroke then stops changing.
        this.setOnFocusChangeListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            Log.i("获取焦点","");
            drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_1), context.getResources().getColor(R.color.color_d1d1d1));
        } else {
            Log.i("失去焦点","");
            // checkInput runs only when a listener is set. If it returns false, say for an empty
            // field, neither of the first two branches matches and the stroke turns color_ff6f00.
            if (onCheckInputListener != null && onCheckInputListener.checkInput(this,getText().toString().trim())){
                drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_1), context.getResources().getColor(R.color.color_f1f1f1));
            } else if (onCheckInputListener == null) {
                drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_1), context.getResources().getColor(R.color.color_f1f1f1));
            } else {
                drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_1), context.getResources().getColor(R.color.color_ff6f00));
            }
        }
    }

    public interface OnCheckInputListener{
        boolean checkInput(View view, String text);
    }
}
