/*
 * Lists pages of Comment items in a BasePageFragment. parseResponse turns fetched JSON text into a
 * Page<Comment>, and readFromCache casts a cached Serializable back to that same type. getCacheKey
 * keeps each page apart in the cache by joining itemId with mCurrentPage. Rows are drawn by a
 * BBSMyFollowAdapter.
 */
package com.zennorix.health.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.model.Comment;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.bbs.adapter.BBSMyFollowAdapter;
import com.norvivel.core.bean.Page;

import java.io.Serializable;

public class UserReplayPostsFragment extends BasePageFragment<Comment> {
	private static final String CACHE_PREFIX = "userposts";

    @Override
    protected String getPageTitle() {
        return "我的话题";
    }
    
	@Override
	protected BaseListAdapter createAdapter() {
		// The adapter comes from cancelParseTask, which builds a new BBSMyFollowAdapter on every
		// call.
		return cancelParseTask();
	}

	@Override
	protected Page<Comment> parseResponse(String content) {
		// The anonymous TypeReference subclass keeps the generic type Page<Comment> at runtime, so
		// fastjson builds Comment elements rather than untyped maps.
		return JSON.parseObject(content,
				new TypeReference<Page<Comment>>() {
				});	
	}

	
	@Override
	protected Page<Comment> readFromCache(Serializable cacheData) {
		// Only the outer Page type is checked by this cast at runtime; the element type is not, so
		// a cached page of other elements would fail only when an element is read as a Comment.
		return (Page<Comment>) cacheData;
	}

    @Override
    protected void requestData() {
    	// This requests page mCurrentPage for the logged-in user, and the result is delivered to
    	// loadCallback.
    	HealthApi.getMyFollow(AppContext.getInstance().getUserId2(), null, mCurrentPage, loadCallback);
    }	
  
	protected BBSMyFollowAdapter cancelParseTask() {
		return new BBSMyFollowAdapter();
	}
	
	@Override
	protected String getCacheKey() {
		// The key joins prefix, item id and page, so item 7 on page 2 gives "userposts_7_2".
		return CACHE_PREFIX + "_" + itemId + "_"
				+ mCurrentPage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onClick(View v) {
		
	}


}
