/*
 * Shows one forum catalog as a paged list under a header that holds the catalog's image, title,
 * description and pinned posts. These overrides form the load path: requestData asks the API for
 * the current catalog and page, and parseEntity turns the JSON reply into a list response.
 * readCacheEntity casts a cached object to the same type, and executeOnLoadDataSuccess renders
 * either kind through showList. The header is added in initViews, so list position 0 is the header
 * and data rows start at 1. Creating a post opens a separate page, and a successful return reloads
 * from page 1.
 */
package com.zennorix.health.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BaseListHeaderFragment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.bbs.RespBBSList;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.bbs.adapter.BBSListAdapter;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 论坛列表(Fragment)
 */
public class BBSListFragment extends BaseListHeaderFragment {

	/**
	 * Prefix of the per-catalog cache key built in getCacheKey.
	 */
	private static final String TAG = "bbslist";
	private AvatarView avatarView;
	private TextView topicNameView;
	private TextView topicDescView;
	private LinearLayout topnLayout;
	private TextView topnTitleView;

	/**
	 * 解析缓存数据
	 */
	@Override
	protected Entity readCacheEntity(Serializable serializable) {
		return castEntity(serializable);
	}

	/**
	 * 解析数据成功后的回调
	 */
	@Override
	protected void executeOnLoadDataSuccess(Entity entity) {
		showList((RespBBSList) entity);
	}

	/**
	 * 解析新数据
	 */
	@Override
	protected Entity parseEntity(String json) throws Exception {
		return parseBBSList(json);
	}

	@Override
	protected BaseListAdapter newAdapter() {
		return createBBSAdapter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_bbs;
	}

	@Override
	protected void initViews(View view) {
		// The fragment handles row taps itself; onItemClick corrects for the header offset.
		mListView.setOnItemClickListener(this);
		// The list is passed as parent only for layout params and the view is not attached here,
		// because addHeaderView below attaches it.
		View bbsListHeader = inflater.inflate(R.layout.list_cell_bbs_list_header, mListView, false);
		avatarView = (AvatarView) bbsListHeader.findViewById(R.id.iv_avatar);
		topicNameView = (TextView) bbsListHeader.findViewById(R.id.tv_topic_name);
		topicDescView = (TextView) bbsListHeader.findViewById(R.id.tv_topic_desc);
		topnLayout = (LinearLayout) bbsListHeader.findViewById(R.id.ll_topn);
		// rootLayout is the inherited field that showList shows or hides, depending on whether the
		// response carries header data.
		rootLayout = (LinearLayout) bbsListHeader.findViewById(R.id.root);
		//添加header
		mListView.addHeaderView(bbsListHeader);
	}

	/**
	 * 显示列表数据
	 */
	protected void showList(RespBBSList respBBSList) {
		if (respBBSList == null || respBBSList.OK()){
			// Page 1 means a fresh load or a reload, so earlier rows are dropped before the new
			// page is appended.
			if (mCurrentPage == 1){
				mAdapter.clear();
			}
			int adapterState;
			mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			// header is an inherited field, so it is cast to the list header type at each use
			// below.
			header = respBBSList.getBbsListHeader();
			if (null != header){
				rootLayout.setVisibility(View.VISIBLE);
				avatarView.setAvatarUrl(((RespBBSList.BBSListHeader) header).getCatalog().getImage());
				topicNameView.setText(((RespBBSList.BBSListHeader) header).getCatalog().getTitle());
				topicDescView.setText(((RespBBSList.BBSListHeader) header).getCatalog().getBody());
				bindTopnPosts(((RespBBSList.BBSListHeader) header).getTopn());
			} else {
				rootLayout.setVisibility(View.GONE);
			}
			// With a page size of 20: no rows yet and an empty page gives the empty state, a page
			// of 7 gives no-more, and a full page of 20 gives load-more.
			if (mAdapter.getCount() + respBBSList.getPage().getResult().size() == 0){
				adapterState = BaseListAdapter.STATE_EMPTY_ITEM;
			}else if (respBBSList.getPage().getResult().size() == 0 || respBBSList.getPage().getResult().size() < getPageSize()){
				adapterState = BaseListAdapter.STATE_NO_MORE;
				mAdapter.notifyDataSetChanged();
			}else{
				adapterState = BaseListAdapter.STATE_LOAD_MORE;
			}
			mAdapter.setState(adapterState);
			mAdapter.addData(respBBSList.getPage().getResult());
			// A count of exactly one after appending counts as no real rows; needShowEmptyNoData
			// chooses between the full-screen no-data layout and an empty-state row.
			if (mAdapter.getCount() == 1){
				if (needShowEmptyNoData()){
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
				}else{
					mAdapter.setState(BaseListAdapter.STATE_EMPTY_ITEM);
					mAdapter.notifyDataSetChanged();
				}
			}
		}else {
			// Reached when the response is not OK: the server's reason is shown as a toast and the
			// list is left as it was.
			AppContext.showToast(respBBSList.getReason());
		}
	}



	/**
	 * 添加置顶贴
	 */
	private void bindTopnPosts(List<Post> topnPostList) {
		if(CollectionUtils.isNotEmpty(topnPostList)){
			topnLayout.setVisibility(View.VISIBLE);
			// Cleared first, so each load replaces the pinned rows instead of adding to the ones
			// from the previous load.
			topnLayout.removeAllViews();
			for (final Post post : topnPostList) {
				View topnItem = inflater.inflate(R.layout.list_cell_bbs_list_header_topn, mListView, false);
				// topnTitleView is reassigned for each row, so after the loop it refers to the
				// last pinned row's title.
				topnTitleView = (TextView) topnItem.findViewById(R.id.tv_topn_title);
				topnTitleView.setText(post.getTitle());
				topnLayout.addView(topnItem);
				topnItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// post is final, so each row's listener opens the detail page for its own
						// post id.
						AppNavigator.openBbsDetail(getActivity(), post.getId());
					}
				});
			}
		}else {
			//gone空的置顶贴
			topnLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 解析BBSList数据
	 */
	protected RespBBSList parseBBSList(String json) throws Exception {
		return JSON.parseObject(json, RespBBSList.class);
	}

	/**
	 * 转换BBSList类型
	 */
	protected RespBBSList castEntity(Serializable serializable) {
		return (RespBBSList) serializable;
	}

	@Override
	protected void requestData() {
		HealthApi.getBbsList(catalog, mCurrentPage, loadCallback);
	}

	protected BBSListAdapter createBBSAdapter(){
		return new BBSListAdapter();
	}

	@Override
	protected String getCacheKey() {
		// Keyed per catalog: catalog 5 is cached under bbslist_5 and shares no data with other
		// catalogs.
		return TAG  + "_" + catalog;
	}

	protected String getCatalog2() {
		return catalog;
	}

	/**
	 * No share or favorite data is supplied for a catalog list, so these four overrides return
	 * null.
	 */
	@Override
	protected String getShareTitle() {
		return null;
	}

	@Override
	protected String getShareContent() {
		return null;
	}

	@Override
	protected String getShareUrl() {
		return null;
	}

	@Override
	protected String getFavoriteId() {
		return null;
	}

	@Override
	@OnClick(R.id.ll_create_bbs)
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ll_create_bbs:
				Bundle args = new Bundle();
				// The create page gets the catalog in a bundle under BUNDLE_KEY_ARGS, and the page
				// to show under BUNDLE_KEY_PAGE.
				args.putString("BUNDLE_KEY_CATALOG", catalog);
				Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
				intent.putExtra("BUNDLE_KEY_ARGS", args);
				intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CREATEBBS.getValue());
				// onActivityResult matches request code 2 and reloads the list once the new post
				// is saved.
				startActivityForResult(intent, 2);
				break;
		}
	}

	//列表项点击, 位置0为Header
	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		// Position 0 is the header added in initViews, so tap position 3 maps to adapter item 2; a
		// null item is ignored.
		if (i != 0){
			Post post = (Post) mAdapter.getDataItem(i - 1);
			if (null != post){
				AppNavigator.openPostByType(getActivity(), post);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//返回成功后刷新列表
		if ((requestCode == 4 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
			// The reload starts again from page 1.
			mCurrentPage = 1;
			// requestData goes straight to the API with page 1, and the reply arrives through the
			// load callback into showList.
			requestData();
		}
		// Called for every result, matched or not, so the base class still sees it.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
