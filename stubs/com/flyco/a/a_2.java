// Stand-in for the shrunk FlycoAnimation base (library not served): an animation a dialog runs on its content when it shows.
package com.flyco.a;

import android.view.View;

public abstract class a_2 {
    /** Runs the animation on the given view. */
    public abstract void a(View view);
}
