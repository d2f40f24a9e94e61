/*
 * Adds a search box to the base list fragment. initView first lets the base class set up its
 * views, then finds the input and the search button and picks the input's hint from catalog. The
 * catalogs "index", "bbs" and "discovery" each get a fixed hint, and any other catalog gets a hint
 * built from text. The keyboard helpers act on that same input, so they need initView to have run
 * and the fragment to be attached. Automatic refresh is turned off, and the back button hides the
 * input method and finishes the host activity.
 */
package com.zennorix.health.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

/**
 * 列表的基础Fragment，使用于带搜索的列表
 *
 */
public abstract class BaseSearchFragment<T extends Entity> extends BaseListFragment<T> {
    
	public static final String SEARCH_KEY = "search_key";
	public static final String SEARCH_SOURCE = "search_source";
	
	protected String searchKeyword;
	protected EditText searchInput;
	protected TextView searchButton;
	@Override
	public void initView(View view) {
		// Base initialisation runs before the search views are looked up.
		super.initView(view); 
		searchInput=(EditText) view.findViewById(R.id.et_search);
		searchButton=(TextView) view.findViewById(R.id.searchBtn);
		if (StringUtils.isEqual("index",catalog)) {
			searchInput.setHint("资讯/社区/百科");
		} else {
			if (StringUtils.isEqual("bbs",catalog)) {
				searchInput.setHint("搜索社区话题");
			}else{
				if (StringUtils.isEqual("discovery",catalog)) {
					searchInput.setHint("搜索化工百科");
				}else{ 
					// An empty text is replaced with a default label, and the inherited field
					// itself keeps that label afterwards.
					text=StringUtils.isNotEmpty(text)?text:"化工号";
					searchInput.setHint("搜素"+text );
				} 
			}
		}
		
	}
	/**
	 * Static and non-final, so one value is shared by every instance and subclass.
	 */
	protected static int PAGE_SIZE=20;
	 

	public void hideKeyboard(){
		hideSoftInput();
	}

	/**
	 * getActivity and searchInput are used without null checks, so this works only while attached
	 * and after initView.
	 */
	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void showSoftInput2() {
		// Focusability is enabled before requestFocus so the input can take focus even if the
		// layout left it unfocusable; the keyboard is then requested with no flags.
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) searchInput.getContext().getSystemService(
			Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(searchInput,0);
	}
	
	
	 


	 
	/**
	 * Reports false to the base list, opting out of its automatic refresh.
	 */
	@Override
	protected boolean isAutoRefresh() {
		return false;
	}

	 
	/**
	 * Bound to the back button through the generated view binding; every other view id falls
	 * through the switch and is ignored.
	 */
	@Override
	@OnClick(R.id.iv_back)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			NetworkUtils.hideInputMethod(view);
			getActivity().finish();
			break; 
		}
	} 
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

}
