package com.zennorix.health.ui.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;

public class NewsListOlderAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private NewsListOlderAdapter.TitleViewHolder target;

  @UiThread
  public NewsListOlderAdapter$TitleViewHolder_ViewBinding(NewsListOlderAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListOlderAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
