/*
 * Connects a DiscoverFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view in the source hierarchy and stores it in one of the
 * fragment's fields. It also gives ten clickable views a debouncing listener that forwards to the
 * fragment's onClick(View), and keeps each of those views in a private field. unbind is meant to
 * be called once, after which the fragment's view fields are null and those listeners are removed;
 * the class holds no other state.
 */
package com.zennorix.health.ui.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.widget.CustomFontTextView;
import com.norvivel.core.widget.KJDragGridView;
import com.norvivel.core.widget.RLScrollView;
import com.norvivel.core.widget.StretchyTextView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private DiscoverFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the fragment
   * holds no reference to most of them.
   */
  private View errorLayoutView;

  private View cityView;

  private View weatherDetailView;

  private View testRefreshView;

  private View realRefreshView;

  private View testMoreView;

  private View diseaseMoreView;

  private View realMoreView;

  private View testContentView;

  private View realContentView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", RLScrollView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.mTopGrid = Utils.findRequiredViewAsType(source, R.id.top_grid, "field 'mTopGrid'", KJDragGridView.class);
    target.mMiddleGrid = Utils.findRequiredViewAsType(source, R.id.middle_grid, "field 'mMiddleGrid'", KJDragGridView.class);
    target.mBottomGrid = Utils.findRequiredViewAsType(source, R.id.bottom_grid, "field 'mBottomGrid'", KJDragGridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The error layout is both a field and a click target. It is found once as a plain View and
    // cast for the field, and that same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout' and method 'onClick'");
    target.mEmptyLayout = Utils.castView(view, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    errorLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches target.onClick once. The clicked view is passed through so the fragment's
    // single onClick can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cityBtn = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityBtn'", TextView.class);
    target.realyTemp = Utils.findRequiredViewAsType(source, R.id.tv_realyTmp, "field 'realyTemp'", CustomFontTextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.pmLevel = Utils.findRequiredViewAsType(source, R.id.tv_pm_level, "field 'pmLevel'", TextView.class);
    target.pmLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_pm_level2, "field 'pmLevel2'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'weatherIcon'", ImageView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomView'", LinearLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_restrict, "field 'tvLimit'", TextView.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", TextView.class);
    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.tvTestContent = Utils.findRequiredViewAsType(source, R.id.tv_test_content, "field 'tvTestContent'", StretchyTextView.class);
    target.ivTestImage = Utils.findRequiredViewAsType(source, R.id.iv_test_image, "field 'ivTestImage'", ImageView.class);
    target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    target.llReal = Utils.findRequiredViewAsType(source, R.id.ll_real, "field 'llReal'", LinearLayout.class);
    target.tvRealTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_title, "field 'tvRealTitle'", TextView.class);
    target.tvRealContent = Utils.findRequiredViewAsType(source, R.id.tv_real_content, "field 'tvRealContent'", StretchyTextView.class);
    // The other nine click targets are not stored on the fragment. Each one is found, remembered
    // in its own field and given the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weather_detail, "method 'onClick'");
    weatherDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_refresh, "method 'onClick'");
    testRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_refresh, "method 'onClick'");
    realRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_more, "method 'onClick'");
    testMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disease_more, "method 'onClick'");
    diseaseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_more, "method 'onClick'");
    realMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test_content, "method 'onClick'");
    testContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_content, "method 'onClick'");
    realContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object itself lives on.
    target.mScrollView = null;
    target.mTitleBar = null;
    target.topView = null;
    target.mTopGrid = null;
    target.mMiddleGrid = null;
    target.mBottomGrid = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
    target.cityBtn = null;
    target.realyTemp = null;
    target.tvWeather = null;
    target.pmLevel = null;
    target.pmLevel2 = null;
    target.tvTemp = null;
    target.weatherIcon = null;
    target.bottomView = null;
    target.tvLimit = null;
    target.txtSearch = null;
    target.tvTestTitle = null;
    target.tvTestContent = null;
    target.ivTestImage = null;
    target.llTest = null;
    target.llReal = null;
    target.tvRealTitle = null;
    target.tvRealContent = null;

    // Each anonymous listener holds a reference to target, so removing it stops the detached views
    // from pointing back at the fragment.
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    weatherDetailView.setOnClickListener(null);
    weatherDetailView = null;
    testRefreshView.setOnClickListener(null);
    testRefreshView = null;
    realRefreshView.setOnClickListener(null);
    realRefreshView = null;
    testMoreView.setOnClickListener(null);
    testMoreView = null;
    diseaseMoreView.setOnClickListener(null);
    diseaseMoreView = null;
    realMoreView.setOnClickListener(null);
    realMoreView = null;
    testContentView.setOnClickListener(null);
    testContentView = null;
    realContentView.setOnClickListener(null);
    realContentView = null;
  }
}
