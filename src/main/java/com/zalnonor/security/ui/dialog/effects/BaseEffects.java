/*
 * Base of dialog entrance animations: start lets the subclass add its animators, timed with
 * mDuration, to the effect's single AnimatorSet, and then plays that set.
 */
package com.zalnonor.security.ui.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * 弹窗进场特效基类：子类在 setupAnimation 中把动画放进 AnimatorSet，start 时一起播放
 */
public abstract class BaseEffects {

    /**
     * 700 ms by default.
     */
    private static final int DURATION = 1 * 700;

    /**
     * Subclasses read this while building their animators inside start, so setDuration only takes
     * effect when it is called before start.
     */
    protected long mDuration = DURATION;

    private AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        setupAnimation(view);
        mAnimatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public BaseEffects setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }
}
