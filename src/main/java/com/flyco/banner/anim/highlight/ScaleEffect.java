/*
 * Enlarges the target to 1.5 times its size on both axes over 200 ms, starting from the unit scale
 * set by resetView.
 */
package com.flyco.banner.anim.highlight;

import android.view.View;

import com.flyco.banner.anim.BaseEffect;
import com.nineoldandroids.animation.ObjectAnimator;

public class ScaleEffect extends BaseEffect {
    /**
     * 放大倍数1.5
     */
    public ScaleEffect() {
        super();
        duration = 200;
    }

    @Override
    public void setupAnimation(View target) {
        // scaleX and scaleY run in one set, so the view keeps its aspect ratio while it grows.
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", new float[]{1, 1.5f}), ObjectAnimator.ofFloat(target, "scaleY", new float[]{1, 1.5f}));
    }
}
