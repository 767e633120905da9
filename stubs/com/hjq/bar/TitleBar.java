package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hjq.bar.initializer.LightBarInitializer;
import com.zalnonor.security.R;
import com.zalnonor.security.widget.NBToolBar;

/**
 * Replacement for the unavailable library com.hjq.bar, written from this app's calls:
 * a bar with a back view on the left, a centred title and a right text/icon. Layouts may set
 * app:title, app:rightTitle, app:leftIcon and app:rightIcon (res/values/attrs_titlebar.xml).
 * Without a listener the left view finishes the hosting Activity.
 * It is built on the app's own NBToolBar (its back button, middle title and right text), because the
 * two generations of screens share layouts whose bar one casts to TitleBar and the other to NBToolBar.
 */
public class TitleBar extends NBToolBar implements View.OnClickListener {

    private static LightBarInitializer sInitializer = new LightBarInitializer();

    private final ImageButton mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public static void setDefaultInitializer(LightBarInitializer initializer) {
        sInitializer = initializer;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackground(sInitializer.getBackgroundDrawable(context));
        }
        mLeftView = findViewById(R.id.imgbtn_back);
        mTitleView = findViewById(R.id.txt_main_title);
        mRightView = findViewById(R.id.txt_right_title);
        Drawable back = sInitializer.getBackIcon(context);
        if (back != null) {
            mLeftView.setImageDrawable(back);
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        if (array.hasValue(R.styleable.TitleBar_leftIcon)) {
            mLeftView.setImageDrawable(array.getDrawable(R.styleable.TitleBar_leftIcon));
        }
        if (array.hasValue(R.styleable.TitleBar_title)) {
            setTitle(array.getText(R.styleable.TitleBar_title));
        }
        if (array.hasValue(R.styleable.TitleBar_rightTitle)) {
            setRightTitle(array.getText(R.styleable.TitleBar_rightTitle));
        }
        if (array.hasValue(R.styleable.TitleBar_rightIcon)) {
            setRightIcon(array.getDrawable(R.styleable.TitleBar_rightIcon));
        }
        array.recycle();

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The toolbar's own constructor may set a title before the bar's views exist.
        if (mTitleView == null) {
            return;
        }
        mTitleView.setVisibility(VISIBLE);
        mTitleView.setText(title);
    }

    public void setRightTitle(CharSequence text) {
        mRightView.setVisibility(VISIBLE);
        mRightView.setText(text);
    }

    public void setRightIcon(Drawable drawable) {
        mRightView.setVisibility(VISIBLE);
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightColor(int color) {
        mRightView.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeftView) {
            if (mListener != null) {
                mListener.onLeftClick(v);
                return;
            }
            // 没有监听时返回键关闭所在的 Activity
            Context context = getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (mListener == null) {
            return;
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else {
            mListener.onRightClick(v);
        }
    }
}
