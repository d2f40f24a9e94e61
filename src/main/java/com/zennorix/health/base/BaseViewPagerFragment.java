/*
 * Base for a fragment that shows tabbed pages over a ViewPager. onCreateView inflates a fixed
 * pager layout. onViewCreated finds the tab strip, pager and error layout and builds the adapter
 * over the child fragment manager. It then runs the hooks in a fixed order: initViews, setupTabs,
 * setupPages with that adapter, onViewReady, then initData. Subclasses must supply setupPages;
 * setupTabs, onViewReady and onPageRefresh do nothing unless overridden.
 */
package com.zennorix.health.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belledex.toutiao.R;
import com.zennorix.health.base.viewpage.ViewPageFragmentAdapter;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.widget.PagerSlidingTabStrip;

public abstract class BaseViewPagerFragment extends BaseFragment {

	protected ViewPageFragmentAdapter pagerAdapter;
	protected PagerSlidingTabStrip tabStrip;
	protected ViewPager viewPager;
	protected EmptyLayout errorLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		return inflater.inflate(R.layout.base_viewpage_fragment,null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		errorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
		// The child fragment manager nests the page fragments under this fragment, and the adapter
		// is given both the strip and the pager so it can drive them together.
		pagerAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), tabStrip,viewPager);

		initViews(view);
		setupTabs();
		// Pages are added after setupTabs and before onViewReady, so onViewReady sees a filled
		// adapter.
		setupPages(pagerAdapter);
		onViewReady(view);
		initData();
	}

	/** Title of this pager (null: none). */
	public String getTabTitle() {
		return null;
	}
	
	protected void setupTabs(){
		
	}
	
	protected void onViewReady(View view){
		
	}

	/** 重新加载当前页面；子类可覆盖 */
	public void onPageRefresh() {
	}

	/**
	 * Subclasses add their page fragments to the adapter here.
	 */
	protected abstract void setupPages(ViewPageFragmentAdapter adapter);
}
