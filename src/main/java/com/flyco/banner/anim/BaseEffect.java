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
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;
    private Interpolator interpolator;
    private long delay;

    public abstract void setupAnimation(View target);

    protected void startAnimation(View target) {
        resetView(target);
        setupAnimation(target);
        animatorSet.c(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        if (delay > 0) {
            animatorSet.a(delay);
        }
        if (listener != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void a(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void b(Animator animation) {
                    listener.onAnimationEnd(animation);
                }

                @Override
                public void c(Animator animation) {
                    listener.onAnimationCancel(animation);
                }

                @Override
                public void d(Animator animation) {
                    listener.onAnimationRepeat(animation);
                }
            });
        }
        animatorSet.a();
    }

    public static void resetView(View view) {
        ViewHelper.a(view, 1);
        ViewHelper.g(view, 1);
        ViewHelper.h(view, 1);
        ViewHelper.i(view, 0);
        ViewHelper.j(view, 0);
        ViewHelper.d(view, 0);
        ViewHelper.f(view, 0);
        ViewHelper.e(view, 0);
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


    public void playOn(View view) {
        startAnimation(view);
    }

}
