/*
 * Connects the search fragment to its layout. Each bound field is looked up by id and cast to its
 * declared type, and the voice, hot-key refresh and back views get debounced listeners that
 * forward to the fragment's onClick. The three click views are kept in fields so unbind can detach
 * their listeners. unbind then nulls every bound field on the fragment and clears the base
 * bindings.
 */
package com.zennorix.health.ui.search.viewpage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment_ViewBinding;
import com.norvivel.core.widget.TagGroup;

public class SearchResultViewPageFragment_ViewBinding extends BaseViewPageFragment_ViewBinding {
  private SearchResultViewPageFragment target;

  private View viewSearchVoiceBtn;

  private View viewHotkeyRefresh;

  private View viewBack;

  /**
   * A required lookup throws if the id is missing from the layout or the view has the wrong type.
   * The message names the field or method involved.
   */
  @UiThread
  public SearchResultViewPageFragment_ViewBinding(final SearchResultViewPageFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_voice_btn, "field 'searchVoiceBtn' and method 'onClick'");
    target.searchVoiceBtn = Utils.castView(view, R.id.search_voice_btn, "field 'searchVoiceBtn'", ImageView.class);
    viewSearchVoiceBtn = view;
    // The debouncing listener ignores clicks that arrive before its re-enable has run on the main
    // thread, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
    target.llInit = Utils.findRequiredViewAsType(source, R.id.ll_init, "field 'llInit'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_autofill, "field 'recyclerView'", RecyclerView.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
    target.lvHistoryView = Utils.findRequiredViewAsType(source, R.id.ll_history_view, "field 'lvHistoryView'", LinearLayout.class);
    target.lvHotView = Utils.findRequiredViewAsType(source, R.id.ll_hot_view, "field 'lvHotView'", LinearLayout.class);
    target.hotKeyTagListView = Utils.findRequiredViewAsType(source, R.id.tlv_hot_tagView, "field 'hotKeyTagListView'", TagGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_hotkey_refresh, "field 'hotkeyChangeBtn' and method 'onClick'");
    target.hotkeyChangeBtn = Utils.castView(view, R.id.tv_hotkey_refresh, "field 'hotkeyChangeBtn'", TextView.class);
    viewHotkeyRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view has no field, only a click binding. It is kept here solely so its listener can
    // be cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultViewPageFragment target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.searchBtn = null;
    target.searchVoiceBtn = null;
    target.rlResult = null;
    target.llInit = null;
    target.recyclerView = null;
    target.lvHistory = null;
    target.lvHistoryView = null;
    target.lvHotView = null;
    target.hotKeyTagListView = null;
    target.hotkeyChangeBtn = null;

    // Removing the listeners stops the views from holding references to the fragment through the
    // forwarding listeners.
    viewSearchVoiceBtn.setOnClickListener(null);
    viewSearchVoiceBtn = null;
    viewHotkeyRefresh.setOnClickListener(null);
    viewHotkeyRefresh = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base bindings are cleared last.
    super.unbind();
  }
}
