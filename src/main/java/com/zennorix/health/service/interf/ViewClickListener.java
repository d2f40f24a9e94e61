/*
 * Reports a click on a given view, plus a separate close event.
 */
package com.zennorix.health.service.interf;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);

    void onClose();
}
