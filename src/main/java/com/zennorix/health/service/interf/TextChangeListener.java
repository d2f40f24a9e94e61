/*
 * Receives the edited text on each change, plus a signal when editing finishes.
 */
package com.zennorix.health.service.interf;

import android.text.Editable;

public interface TextChangeListener {

    void onTextChanged(Editable s);

    void onEditingFinished();
}
