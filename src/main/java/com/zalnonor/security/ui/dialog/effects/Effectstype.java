/*
 * Names the dialog entrance effects and maps each one to its BaseEffects subclass, which is
 * created by reflection whenever an effect is requested.
 */
package com.zalnonor.security.ui.dialog.effects;

/**
 * 弹窗进场特效
 */
public enum Effectstype {

    Fadein(FadeIn.class),
    Slidetop(SlideTop.class);

    private Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> mclass) {
        effectsClazz = mclass;
    }

    /**
     * 每次返回一个新的特效对象
     */
    public BaseEffects getAnimator() {
        try {
            // Needs an accessible no-argument constructor on the effect class; any reflection
            // failure is rethrown as an unchecked exception.
            return effectsClazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
