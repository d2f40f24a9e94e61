/*
 * Shows a fixed web page as the service tab. initData sets the inherited browser fields (url,
 * title, cache use, bar style) for the base class to use, and the top bar and status bar are then
 * adjusted to suit a tab that has no back navigation.
 */
package com.zennorix.health.ui.service;

import android.annotation.SuppressLint;
import android.view.View;

import com.belledex.toutiao.R;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.ui.system.BrowserFragment;

/**
 * 服务
 */
@SuppressLint("NewApi")
public class ServiceFragment extends BrowserFragment {

    @Override
    public void initData() {
        url = "http://res.maker.example/tmp/service.html";
        hideBar = true;
        openShare = false;
        hasTitle = true;
        title = "服务";
        noUseCache = false;
        barStyle = "blue";
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // The back view is hidden only after super.initTopBar has set up the bar, so calling super
        // later would undo this.
        this.backView.setVisibility(View.GONE);
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.main_color);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The colour is applied again on every resume, so it is restored whenever the fragment
        // returns to the foreground, not only when the top bar is first built.
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.main_color);
    }


}
