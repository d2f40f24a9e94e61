// Stand-in for the FlycoDialog button listener under its long name (library not served): the same listener, clicked through onBtnClick().
package com.flyco.dialog.listener;

import com.flyco.dialog.b.a_2;

public abstract class OnBtnClickL implements a_2 {
    public abstract void onBtnClick();

    @Override
    public void a() {
        onBtnClick();
    }
}
