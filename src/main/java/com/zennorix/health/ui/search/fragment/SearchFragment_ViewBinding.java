/*
 * Fills SearchFragment's view fields from the inflated layout when constructed and nulls them in
 * unbind, so the fragment holds no views after teardown.
 */
package com.zennorix.health.ui.search.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;
import com.norvivel.core.widget.TagGroup;

/**
 * ButterKnife binding for seven fields. findRequiredViewAsType throws if an id is missing or has
 * another view type.
 */
public class SearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    // The BaseFragment part is bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.historyContainer = Utils.findRequiredViewAsType(source, R.id.ll_history_view, "field 'historyContainer'", LinearLayout.class);
    target.hotTagsContainer = Utils.findRequiredViewAsType(source, R.id.ll_hot_view, "field 'hotTagsContainer'", LinearLayout.class);
    target.hotTagGroup = Utils.findRequiredViewAsType(source, R.id.tlv_hot_tagView, "field 'hotTagGroup'", TagGroup.class);
    target.moreTagsButton = Utils.findRequiredViewAsType(source, R.id.tv_hotkey_refresh, "field 'moreTagsButton'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHistory = null;
    target.searchBtn = null;
    target.etSearch = null;
    target.historyContainer = null;
    target.hotTagsContainer = null;
    target.hotTagGroup = null;
    target.moreTagsButton = null;

    // This class's fields are cleared before the base class releases its own, the reverse of the
    // binding order.
    super.unbind();
  }
}
