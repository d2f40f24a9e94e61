/*
 * Rotates the target from 0 to 180 degrees, starting from the zero rotation that resetView
 * restores.
 */
package com.flyco.banner.anim.highlight;

import android.view.View;

import com.flyco.banner.anim.BaseEffect;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class RotateEffect extends BaseEffect {
    public RotateEffect() {
        super();
        // This replaces the 500 ms base default; setDuration can still change it before playOn.
        duration = 200;
    }

    @Override
    public void setupAnimation(View target) {
        animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "rotation", new float[]{0, 180})});
    }
}
