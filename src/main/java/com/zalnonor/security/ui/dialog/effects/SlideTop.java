/*
 * An entrance effect whose fade lasts half again as long as its slide: with the default 700 ms,
 * the view stops moving at 700 ms and becomes fully opaque at 1050 ms.
 */
package com.zalnonor.security.ui.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class SlideTop extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // 从上方 300 像素处滑入，同时淡入
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -300, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
