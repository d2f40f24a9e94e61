/*
 * Fills the two optional title buttons of a BaseViewPageFragment from its root view and clears
 * them again on unbind. The parent binding handles the fields it declares.
 */
package com.zennorix.health.base.recycler.viewpage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;

public class BaseViewPageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseViewPageFragment target;

  @UiThread
  public BaseViewPageFragment_ViewBinding(BaseViewPageFragment target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups leave the field null when the layout has no view with that id, which
    // matches the @Nullable fields.
    target.titShare = Utils.findOptionalViewAsType(source, R.id.tit_share, "field 'titShare'", ImageButton.class);
    target.titSearch = Utils.findOptionalViewAsType(source, R.id.tit_search, "field 'titSearch'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BaseViewPageFragment target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titShare = null;
    target.titSearch = null;

    super.unbind();
  }
}
