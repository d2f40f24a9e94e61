/*
 * Connects CityFragment's view fields to the views with matching ids in an inflated layout, and
 * later clears them. The constructor fills all eight fields from the source view, and unbind sets
 * them back to null. Unbind can succeed only once per instance.
 */
package com.zennorix.health.ui.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.norvivel.core.widget.NoScrollGridView;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  @UiThread
  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    // Each lookup is a required one. The quoted field name is the description used when the id is
    // missing or the view is of another type.
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mListView'", ListView.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.gv_hotCity, "field 'mGrid'", NoScrollGridView.class);
    target.llHotCity = Utils.findRequiredViewAsType(source, R.id.ll_hot_city, "field 'llHotCity'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_searching, "field 'progressBar'", ProgressBar.class);
    target.gpsCity = Utils.findRequiredViewAsType(source, R.id.tv_gpsCity, "field 'gpsCity'", TextView.class);
    target.gpsIcon = Utils.findRequiredViewAsType(source, R.id.iv_gpsIcon, "field 'gpsIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call fails the
    // check above.
    this.target = null;

    target.edtCity = null;
    target.mListView = null;
    target.mGrid = null;
    target.llHotCity = null;
    target.llSearch = null;
    target.progressBar = null;
    target.gpsCity = null;
    target.gpsIcon = null;
  }
}
