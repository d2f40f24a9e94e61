/*
 * Hosts the tab pager for one guide type. It reads the type and title from the arguments and shows
 * the search icon only for wiki. It loads tab names from the object cache or from
 * HealthApi.getWikiTabs and hands them to setItems. createPagerItems then builds one
 * GuideTypeTabsFragment per tab name, passing the type and the tab as its subtype. The search tap
 * opens the search screen for this type.
 */
package com.zennorix.health.ui.tools.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.viewpage.BaseViewPageFragment;
import com.zennorix.health.model.tools.RespDisTabs;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.widget.EmptyLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.norvivel.core.services.callback.ApiCallback;

public class GuideTypeTabsViewPagerFragment extends BaseViewPageFragment<String> {
    public static final String KEY_TITLE = "bundle_key_title";
    public static final String KEY_TYPE = "bundle_key_type";
    public static final String KEY_SUB_TYPE = "bundle_key_sub_type";

    private RespDisTabs tabsData;
    private String type;
    private String title;

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            type = bundle.getString(KEY_TYPE);
            title = bundle.getString(KEY_TITLE);
        }
    }

    @Override
    protected void afterViewCreated(View view) {
        super.afterViewCreated(view);
        if (titSearch != null) {
            // type must be non-null whenever the search icon exists, since switching on a null
            // String throws NullPointerException.
            switch (type) {
                case "wiki":
                    titSearch.setVisibility(View.VISIBLE);
                    break;
                default:
                    titSearch.setVisibility(View.GONE);
                    break;
            }
        }

        if (titTitle != null) {
            titTitle.setText(title);
        }
    }


    @Override
    public void initData() {
        super.initData();
        // A cached tab list is used as it is. Only a cache miss shows the loading view and calls
        // the network.
        tabsData = (RespDisTabs) appService.readObject(getCacheKey());
        if (tabsData != null) {
            setItems(tabsData.getResult());
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            HealthApi.getWikiTabs(type, tabsCallback);
        }
    }

    private ApiCallback<RespDisTabs> tabsCallback = new ApiCallback<RespDisTabs>() {
        @Override
        public void onSuccess(int errorNo, RespDisTabs resp) {
            // Only a reply that passes OK() is shown and cached for CACHE_TIME_DEFAULT; anything
            // else shows the no-data view.
            if (resp != null && resp.OK()) {
                tabsData = resp;
                setItems(tabsData.getResult());
                appService.saveObject(getCacheKey(), tabsData, AppConstants.CACHE_TIME_DEFAULT);
            } else {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    @Override
    protected FragmentPagerItems createPagerItems() {
        // Builds one page per tab name. The name serves as both the tab label and the subtype
        // argument, under the keys GuideTypeTabsFragment reads. For example, tabs A and B make two
        // pages with subtypes A and B.
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        for (String tab : items) {
            Bundle args = new Bundle();
            args.putString(KEY_TYPE, type);
            args.putString(KEY_SUB_TYPE, tab);
            pages.add(FragmentPagerItem.of(tab, GuideTypeTabsFragment.class, args));
        }
        return pages;
    }

    public String getCacheKey() {
        // The user id is appended with no separator, so each user's tabs cache separately. For
        // example, type wiki and user id 7 give dis_wiki_test_wiki7.
        return "dis_wiki_test_" + type + AppContext.getInstance().getUserId2();
    }

    @Override
    @OnClick({R.id.tit_search})
    public void onClick(View v) {
        // The base handles its own views first, and this switch adds only search.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tit_search:
                // The search hint is the loaded tabs' title; before the tabs load there is none.
                AppNavigator.openSearch(getActivity(), type, tabsData != null ? tabsData.getTitle() : null);
                break;
            default:
                break;
        }
    }
}
