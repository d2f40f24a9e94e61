/*
 * Base for view animations. A subclass adds animators to the shared animatorSet in setupAnimation,
 * and playOn runs startAnimation. startAnimation resets the view, builds the animators, and then
 * applies duration, interpolator, delay and a forwarding listener before starting the set. The
 * setters return this, so configuration can be chained before playOn, for example new
 * RotateEffect().setDuration(300).setDelay(100).playOn(view).
 */
package com.flyco.banner.anim;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * @description 动画效果基类
 */
public abstract class BaseEffect {
    /**
     * One set per effect instance; setupAnimation adds to it and startAnimation starts it.
     */
    protected AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Defaults to 500 ms. Each subclass shown here sets 200 in its constructor.
     */
    protected long duration = 500;
    private Interpolator interpolator;
    private long delay;

    public abstract void setupAnimation(View target);

    protected void startAnimation(View target) {
        // Resetting before setup makes every run start from full opacity, unit scale and zero
        // translation and rotation, whatever a previous effect left behind.
        resetView(target);
        setupAnimation(target);
        // Set after setupAnimation so the set's duration applies to the child animators just
        // added.
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        // The default delay is 0, so the start delay is only set when a positive delay was given.
        if (delay > 0) {
            animatorSet.setStartDelay(delay);
        }
        // The wrapper forwards each of the four callbacks unchanged to the listener supplied
        // through setListener.
        if (listener != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat(animation);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Static so other code can clear a view's transform state without an effect instance.
     */
    public static void resetView(View view) {
        ViewHelper.setAlpha(view, 1);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setTranslationX(view, 0);
        ViewHelper.setTranslationY(view, 0);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setRotationX(view, 0);
    }

    public BaseEffect setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseEffect setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public BaseEffect setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public BaseEffect setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    private AnimationListener listener;

    public interface AnimationListener {

        public void onAnimationStart(Animator animation);

        public void onAnimationEnd(Animator animation);

        public void onAnimationCancel(Animator animation);

        public void onAnimationRepeat(Animator animation);
    }


    /**
     * This is the public entry point; startAnimation is protected and reached through this method.
     */
    public void playOn(View view) {
        startAnimation(view);
    }

}
