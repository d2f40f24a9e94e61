/*
 * Sets up a two-tab pager of message lists, "system" and "comment", in its own layout. Both tabs
 * host UserMessagesFragment and receive their catalog through arguments. An optional "position"
 * argument selects the opening tab.
 */
package com.zennorix.health.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseViewPagerFragment;
import com.zennorix.health.base.viewpage.ViewPageFragmentAdapter;
import com.zennorix.health.utils.EventTracker;

public class UserMessagesPagerFragment extends BaseViewPagerFragment {
    public static UserMessagesPagerFragment newInstance() {
        return new UserMessagesPagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so inflate does not apply the layout params set
        // on the layout's root.
        View view = inflater.inflate(R.layout.message_viewpage_fragment, null);
        return view;
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        // Labels come from the userMessages array by index, so the array needs at least two
        // entries. The "comment" tab is the only one where UserMessagesFragment allows long-press
        // deletion.
        String[] userMessages = getResources().getStringArray(R.array.userMessages);
        adapter.addTab(userMessages[0], "system",
                UserMessagesFragment.class, createCatalogArgs("system"));
        adapter.addTab(userMessages[1], "comment",
                UserMessagesFragment.class, createCatalogArgs("comment"));

        Bundle args = getArguments();
        // 是否跳转到指定的页面
        if (null != args && args.containsKey("position")) {
            int position = getArguments().getInt("position");
            // The index follows the order of addTab calls: 0 is system and 1 is comment.
            viewPager.setCurrentItem(position, true);
        }

    }

    private Bundle createCatalogArgs(String catalog) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CATALOG",
                catalog);
        return args;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onViewReady(View v) {
    }

    @Override
    public void onPageRefresh() {
    }

    @Override
    public String getTabTitle() {
        // The tab title comes from an EventTracker constant rather than from resources.
        return EventTracker.mainMsgEvent;
    }
}
