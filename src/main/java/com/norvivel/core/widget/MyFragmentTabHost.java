/*
 * Tab switches run through doTabChanged, which builds one FragmentTransaction that hides the
 * previous tab's fragment and shows the new one, or creates and adds it. setup must be called with
 * a FragmentManager and container id before tabs are added. Fragments are only changed while the
 * view is attached, and onAttachedToWindow takes back fragments the manager already holds by tag,
 * hiding all but the current tab's. A listener set through setOnTabChangedListener is called after
 * each switch.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * TabHost whose tab contents are fragments. Switching tabs hides the old fragment and shows the
 * new one (instead of destroying its view), so every tab keeps its state and scroll position.
 * The shown fragment gets a visible user hint, the hidden one an invisible hint.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Per-tab record; fragment stays null until the tab is first selected or its fragment is found
     * in the FragmentManager.
     */
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * Outside listener. The host registers itself as the real TabHost listener, so this one is
     * only called from onTabChanged.
     */
    private TabHost.OnTabChangeListener onTabChangeListener;
    /**
     * Tab whose fragment is currently shown, compared by identity in doTabChanged.
     */
    private TabInfo lastTab;
    /**
     * True between attach and detach; fragment transactions are only made while it is true.
     */
    private boolean attached;

    public MyFragmentTabHost(Context context) {
        super(context, null);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // The plain TabHost setup runs first, to find the tab widget and content views before the
        // fragment fields are stored.
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // super is used because the override below only stores the listener instead of registering
        // it.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Each tab gets an empty placeholder view as its content; the fragment itself goes into
        // containerId.
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View v = new View(getContext());
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        });
        final String tag = tabSpec.getTag();
        final TabInfo info = new TabInfo(tag, clss, args);
        if (attached) {
            // A fragment left over from a saved state is taken over and hidden.
            info.fragment = fragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                fragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
            }
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        final String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (TabInfo tab : tabs) {
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isHidden()) {
                if (tab.tag.equals(currentTag)) {
                    lastTab = tab;
                } else {
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.hide(tab.fragment);
                }
            }
        }
        // The current tab's show or add joins the same transaction as the hides, so everything is
        // committed once.
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commitAllowingStateLoss();
            // Runs the transaction at once, so findFragmentByTag and the first layout see the
            // added fragment right away.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before the host is attached, only the outside listener is told; onAttachedToWindow shows
        // the current tab later.
        if (attached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commitAllowingStateLoss();
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            // The loop keeps the last tab whose tag matches.
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab == null) {
            return ft;
        }
        // Selecting the tab that is already shown changes nothing and returns ft as it was passed
        // in.
        if (lastTab != newTab) {
            if (ft == null) {
                ft = fragmentManager.beginTransaction();
            }
            if (lastTab != null && lastTab.fragment != null) {
                ft.hide(lastTab.fragment);
                lastTab.fragment.setUserVisibleHint(false);
            }
            if (newTab.fragment == null) {
                // Creates the fragment from its class name, with the tab's args bundle as its
                // arguments.
                newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.show(newTab.fragment);
            }
            // Lazy-loading fragments start loading when they become visible to the user.
            newTab.fragment.setUserVisibleHint(true);
            lastTab = newTab;
        }
        return ft;
    }
}
