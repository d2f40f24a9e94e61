/*
 * Connects a CyProblemHolder to the views of its inflated row. The constructor looks each one up
 * by id and assigns it to the holder. unbind undoes this exactly once.
 */
package com.zennorix.health.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;

public class SearchResultOtherAdapter$CyProblemHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null here means the bindings are already
     * gone.
     */
    private SearchResultOtherAdapter.CyProblemHolder target;

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws at once, naming
     * the quoted field. avatarView must be the app's AvatarView widget in the layout.
     */
    @UiThread
    public SearchResultOtherAdapter$CyProblemHolder_ViewBinding(SearchResultOtherAdapter.CyProblemHolder target,
                                                                View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.doctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'doctorName'",
                TextView.class);
        // Two different things are both called source here. The argument passed to the lookup is
        // the row's root view; the field being assigned is the holder's tv_source TextView.
        target.source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'source'", TextView.class);
        target.answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'answer'", TextView.class);
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.av_avatar, "field 'avatarView'",
                AvatarView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    /**
     * The holder's field set is copied to a local and this.target is nulled first, so calling
     * unbind again throws instead of running twice. The fields are then released one by one.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchResultOtherAdapter.CyProblemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.doctorName = null;
        target.source = null;
        target.answer = null;
        target.avatarView = null;
        target.bottomLine = null;
    }
}
