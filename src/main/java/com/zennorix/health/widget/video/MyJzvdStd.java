package com.zennorix.health.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belledex.toutiao.R;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd player that uses the app's own layout; the shown overrides only call super, and onClick
 * runs the base handling first.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void c(Context context) {
        super.c(context);
    }

    @Override
    public int getLayoutId() {
        // Swaps in the app's player layout in place of the library's default.
        return R.layout.jz_layout_std;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void f() {
        super.f();
    }

    @Override
    public void h() {
        super.h();
    }

    @Override
    public void i() {
        super.i();
    }

    @Override
    public void k() {
        super.k();
    }

    @Override
    public void l() {
        super.l();
    }

    @Override
    public void m() {
        super.m();
    }

    @Override
    public void n() {
        super.n();
    }

    @Override
    public void P() {
        super.P();
    }

    @Override
    public void Q() {
        super.Q();
    }

    @Override
    public void R() {
        super.R();
    }

    @Override
    public void S() {
        super.S();
    }

    @Override
    public void T() {
        super.T();
    }

    @Override
    public void U() {
        super.U();
    }

    @Override
    public void V() {
        super.V();
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void a(int screen, int vto) {
        super.a(screen, vto);
    }

    @Override
    public void b(int time, int level) {
        super.b(time, level);
    }

    @Override
    public void A() {
        super.A();
    }

    @Override
    public void B() {
        super.B();
    }

    @Override
    public void onClick(View v) {
        // The base click handling always runs before the fullscreen id is checked.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fullscreen) {
            if (G == 2) {
            }
        }
    }
}
