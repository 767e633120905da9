/*
 * Dialog entrance effect: the view shrinks from twice its size through 1.5 to normal while fading
 * in from transparent, with the fade running half again as long as the scaling.
 */
package com.zalnonor.security.ui.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Fall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", new float[]{2f, 1.5f, 1f}).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", new float[]{2f, 1.5f, 1f}).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", new float[]{0, 1}).setDuration(mDuration * 3 / 2)
        );
    }
}
