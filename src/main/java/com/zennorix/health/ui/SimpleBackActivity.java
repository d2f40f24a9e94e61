/*
 * Hosts one page fragment, chosen by the page number in the launching intent. initViews resolves
 * the SimpleBackPage, getTitleResId takes its title, and initData builds a FrameLayout container.
 * initData then adds a new instance of the page's class under a fixed tag, with BUNDLE_KEY_ARGS as
 * its arguments. The tag later lets back presses and activity results reach that same fragment.
 * page must be resolved before getTitleResId or initData read it, and both guard against null.
 */
package com.zennorix.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.norvivel.core.bean.Result;

/**
 * 按页面编号（BUNDLE_KEY_PAGE）打开一个 SimpleBackPage，BUNDLE_KEY_ARGS 作为 Fragment 的参数；
 * 带标题栏，标题取页面的标题。
 */
public class SimpleBackActivity extends BaseActivity<Result> {

    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";
    private static final String TAG_PAGE = "simple_back_page";

    protected SimpleBackPage page;

    @Override
    protected void initViews() {
        // A missing extra becomes -1; if the lookup yields null or a page without a class,
        // initData finishes the activity.
        page = SimpleBackPage.getPageByValue(getIntent().getIntExtra(BUNDLE_KEY_PAGE, -1));
    }

    @Override
    protected int getTitleResId() {
        // A title of 0 means the page has none, so the base class's title is used.
        return page != null && page.getTitle() != 0 ? page.getTitle() : super.getTitleResId();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        // A fixed resource id lets the fragment manager find the container again when the activity
        // is recreated.
        container.setId(R.id.simple_back_container);
        setContentView(container);
        if (page == null || page.getClz() == null) {
            // 没有对应页面的编号
            finish();
            return;
        }
        // On recreation the fragment manager restores the page under TAG_PAGE by itself, so a new
        // instance is added only on first creation; adding another would stack a second copy.
        if (savedInstanceState == null) {
            try {
                Fragment fragment = (Fragment) page.getClz().newInstance();
                Bundle args = getIntent().getBundleExtra(BUNDLE_KEY_ARGS);
                if (args != null) {
                    fragment.setArguments(args);
                }
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                trans.replace(R.id.simple_back_container, fragment, TAG_PAGE);
                // commitAllowingStateLoss does not throw if state was already saved, but the
                // transaction can then be lost on restore.
                trans.commitAllowingStateLoss();
            } catch (Exception e) {
                // newInstance needs a public no-argument constructor; any failure is rethrown
                // unchecked with the page named, which stops the launch.
                throw new IllegalArgumentException("page " + page + " cannot be shown", e);
            }
        }
    }

    /** The page may handle back itself (e.g. the browser going back in its history). */
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // A page whose onBackPressed returns true has consumed the press; otherwise the activity's
        // normal back handling runs.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
    }

    /** Results of screens the page opened through this activity (e.g. the picture picker) go to the page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: requestCode 3 has zero upper bits and is forwarded here, while 0x00010003 is
        // not.
        Fragment fragment = getCurrentFragment();
        // Requests the page started itself carry its index in the upper bits and were delivered above.
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * These empty overrides fill the base class's contract; this activity has no clickable views
     * or extra setup of its own.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void init() {
    }

    @Override
    public void onReady() {
    }
}
