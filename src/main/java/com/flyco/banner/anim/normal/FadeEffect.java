/*
 * Plays a single alpha animator over 200 ms whose two keyframes are both 1, after resetView has
 * already set alpha to 1.
 */
package com.flyco.banner.anim.normal;

import android.view.View;

import com.flyco.banner.anim.BaseEffect;
import com.nineoldandroids.animation.ObjectAnimator;

public class FadeEffect extends BaseEffect {

    public FadeEffect() {
        super();
        duration = 200;
    }

    @Override
    public void setupAnimation(View target) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", new float[]{1, 1}));
    }
}
