/*
 * Customises the JzvdStd video player from the JZVD library. Its only real change is getLayoutId,
 * which points the player at the app's jz_layout_std resource. Every other override passes its
 * arguments straight to the JzvdStd method of the same name, so behaviour matches the base player.
 * onClick runs the base click handling first, then checks whether the clicked view is the
 * fullscreen button and reads the inherited screen field.
 */
package com.zennorix.health.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belledex.toutiao.R;

import cn.jzvd.JzvdStd;

/**
 * Each override here is a hook where this player's behaviour can be changed without touching
 * JzvdStd itself.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public int getLayoutId() {
        // This layout replaces the base player's default one. onClick compares clicked ids against
        // R.id.fullscreen from the same resources, so the layout's fullscreen view must carry that
        // id.
        return R.layout.jz_layout_std;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch events go straight to the base player, which handles them.
        return super.onTouch(v, event);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void onInfo(int screen, int vto) {
        // The parameters are passed through unchanged in the same order.
        super.onInfo(screen, vto);
    }

    @Override
    public void onError(int time, int level) {
        super.onError(time, level);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onClick(View v) {
        // The library's own click handling runs before the id check below, so anything added here
        // happens after the base player has reacted.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fullscreen) {
            // screen is inherited from the JZVD base class and is compared with the literal 2
            // here.
            if (screen == 2) {
            }
        }
    }
}
