/*
 * Butter Knife view binding for BrowserFragment: the constructor looks up each bound id in the
 * inflated layout and assigns the view to the matching fragment field, and unbind clears them
 * again.
 */
package com.zennorix.health.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.norvivel.core.widget.ProgressWheel;

public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  @UiThread
  public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if an id is missing
    // from the layout or the view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mImgForward = Utils.findRequiredViewAsType(source, R.id.browser_forward, "field 'mImgForward'", ImageView.class);
    target.mImgRefresh = Utils.findRequiredViewAsType(source, R.id.browser_refresh, "field 'mImgRefresh'", ImageView.class);
    target.mImgSystemBrowser = Utils.findRequiredViewAsType(source, R.id.browser_system_browser, "field 'mImgSystemBrowser'", ImageView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.browser_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressWheel.class);
    target.vsBlue = Utils.findRequiredViewAsType(source, R.id.vs_top_blue, "field 'vsBlue'", ViewStub.class);
    target.vsWhite = Utils.findRequiredViewAsType(source, R.id.vs_top_white, "field 'vsWhite'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.mWebView = null;
    target.mImgForward = null;
    target.mImgRefresh = null;
    target.mImgSystemBrowser = null;
    target.mLayoutBottom = null;
    target.mProgress = null;
    target.vsBlue = null;
    target.vsWhite = null;
  }
}
