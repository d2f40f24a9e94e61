/*
 * Reuses SimpleBackActivity's page hosting unchanged and only turns the action bar off.
 */
package com.zennorix.health.ui;

/**
 * 与 SimpleBackActivity 相同，但没有标题栏（页面自带标题）
 */
public class SimpleNoActionBarActivity extends SimpleBackActivity {

    @Override
    public boolean isActionBarEnabled() {
        return false;
    }
}
