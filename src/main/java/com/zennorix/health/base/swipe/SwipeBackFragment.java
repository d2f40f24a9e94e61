/*
 * Fragment whose extra behaviour is switched by swipeBackEnabled, which must be set before
 * onCreate to take effect. When enabled, it saves whether the fragment is hidden and re-applies
 * that hidden or shown state after re-creation. It also makes the root view clickable and can
 * replace transition animations with the no_anim resource. getWindowBackgroundId reads the theme's
 * window background resource.
 */
package com.zennorix.health.base.swipe;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.swipe.mid.SwipeBackLayout;

public class SwipeBackFragment extends Fragment {

    private final static String STATE_IS_HIDDEN_KEY = "SWIPEBACKFRAGMENT_STATE_SAVE_IS_HIDDEN";

    private SwipeBackLayout swipeBackLayout;

    boolean animationEnabled = false;

    private Animation noAnimation;

    private boolean swipeBackEnabled = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (swipeBackEnabled) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read here only once, so calling setSwipeBackEnabled after creation neither
        // restores state nor loads noAnimation.
        if (swipeBackEnabled) {
            if (savedInstanceState == null) {
            } else {
                boolean mIsHidden = savedInstanceState.getBoolean(STATE_IS_HIDDEN_KEY);
                // Re-applies the hidden flag written by onSaveInstanceState through a transaction
                // committed on this fragment's own manager.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (mIsHidden) {
                    ft.hide(this);
                } else {
                    ft.show(this);
                }
                ft.commit();
            }
            noAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.no_anim);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (swipeBackEnabled) {
            outState.putBoolean(STATE_IS_HIDDEN_KEY, isHidden());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (swipeBackEnabled) {
            View view = getView();
            if (view != null) {
                // A clickable root view consumes touches, so they do not reach views of fragments
                // stacked underneath.
                view.setClickable(true);
            }
        }
    }

    private void checkBackground(final View view) {
        if (view != null && view.getBackground() == null) {
        }
    }

    @Override
    public Animation onCreateAnimation(int fastOut, boolean open, int time) {
        // The no_anim animation is used only when both flags are true; otherwise the default from
        // Fragment applies.
        return swipeBackEnabled && animationEnabled ? noAnimation : super.onCreateAnimation(fastOut, open, time);
    }


    protected int getWindowBackgroundId() {
        // Resolves windowBackground from the activity's theme; getResourceId returns 0 when the
        // attribute is not a resource, and the array is recycled once read.
        int attrs[] = {android.R.attr.windowBackground};
        TypedArray tArray = getActivity().getTheme().obtainStyledAttributes(attrs);
        int id = tArray.getResourceId(0, 0);
        tArray.recycle();
        return id;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    public void setSwipeBackEnabled(boolean enableSwipeBackLayout) {
        this.swipeBackEnabled = enableSwipeBackLayout;
    }
}
