/*
 * Runs a fixed startup order for subclass screens: onCreate passes the intent extras to
 * initArguments and closes the screen if that returns false. Otherwise it sets the layout, then
 * calls initViews and then initData, so views exist before data is loaded.
 */
package com.zennorix.health.base.recycler;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * 简单的界面基类：onCreate 中依次 initArguments（参数不合要求时关闭）、设置布局、initViews、initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras can be null when the intent has no extras, and the default initArguments
        // accepts that. Returning before setContentView means no view hook runs for a rejected
        // screen.
        if (!initArguments(getIntent().getExtras())) {
            finish();
            return;
        }
        // A layout id of 0 skips setContentView, for subclasses that build their own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    /** 读取界面参数；返回 false 时界面关闭 */
    protected boolean initArguments(Bundle args) {
        return true;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /** 把 fragment 放进容器 containerId */
    protected void addFragment(int containerId, Fragment fragment) {
        // Skipping a fragment that is already added avoids adding the same instance twice.
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        }
    }
}
