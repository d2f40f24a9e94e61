/*
 * Shows the forum's home page: a blue top bar inflated from a view stub, a header with four
 * category entries, and the hot posts list below. Each category entry opens the topic list page
 * with that category's name. sendRequestData fetches the index through mCallback, and
 * executeOnLoadDataSuccess picks the footer state from the hot list size before appending it. Item
 * clicks open the tapped post, and a RESULT_OK for request code 4 sends the request again.
 */
package com.zennorix.health.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BaseListFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.bbs.RespBbsIndex;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.bbs.adapter.BBSIndexAdapter;
import com.zennorix.health.widget.EmptyLayout;

public class BBSIndexFragment extends BaseListFragment<RespBbsIndex> {

  private static final String PAGE_NAME = "bbs_index";
  /**
   * A ViewStub can be inflated only once, so initTopBar must run a single time per view.
   */
  @BindView(R.id.vs_top_blue)
  ViewStub vsBlue;//蓝色

  private View topBar;

  @Override
  protected BaseListAdapter getListAdapter() {
    return newAdapter();
  }

  @Override
  protected void initView(View view)
  {
    initTopBar();
    // All four category cells route to this fragment's onClick; the header takes list position 0.
    View header = inflater.inflate(R.layout.list_cell_bbs_index_header, mListView, false);
    header.findViewById(R.id.ll_communication).setOnClickListener(this);
    header.findViewById(R.id.ll_overtime).setOnClickListener(this);
    header.findViewById(R.id.ll_socialize).setOnClickListener(this);
    header.findViewById(R.id.ll_slimming).setOnClickListener(this);
    mListView.addHeaderView(header);
  }

  /**
   * 首页TOP Bar
   */
  public void initTopBar()
  {
    //修改状态栏颜色
    StatusBarHelper.setStatusBarColor(getActivity(), R.color.main_color);
    // The stub is replaced by the inflated layout, and the title and back button are read from
    // that returned view.
    topBar = vsBlue.inflate();
    TextView tv_title = (TextView) topBar.findViewById(R.id.tv_title);
    tv_title.setText("化工圈");
    topBar.findViewById(R.id.iv_back).setVisibility(View.GONE);
  }

  @Override
  protected String getPageTitle()
  {
    return "化工圈";
  }

  @Override
  protected void sendRequestData()
  {
    HealthApi.getBbsIndex(mCallback);
  }

  protected BBSIndexAdapter newAdapter() {
    return new BBSIndexAdapter();
  }

  @Override
  protected String getCacheKeyPrefix() {
    return PAGE_NAME;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Subtracts one for the header row; a null item, as for the header itself, opens nothing.
    Post post = (Post) mAdapter.getItemAt(position - 1);
    if (post != null) {
      AppNavigator.openPostByType(getActivity(), post);
    }
  }

  @Override
  public void onClick(View v) {
    // Each category passes its own string resource under the same bundle key; clicks on any other
    // view do nothing.
    Bundle bundle = new Bundle();
    switch (v.getId()) {
      case R.id.ll_communication:
        bundle.putString("BUNDLE_KEY_CATALOG", getResources().getString(R.string.bbs_topic_communication));
        AppNavigator.openSimplePage(getActivity(), SimpleBackPage.BBSLIST, bundle);
        break;
      case R.id.ll_overtime:
        bundle.putString("BUNDLE_KEY_CATALOG", getResources().getString(R.string.bbs_topic_overtime));
        AppNavigator.openSimplePage(getActivity(), SimpleBackPage.BBSLIST, bundle);
        break;
      case R.id.ll_socialize:
        bundle.putString("BUNDLE_KEY_CATALOG", getResources().getString(R.string.bbs_topic_socialize));
        AppNavigator.openSimplePage(getActivity(), SimpleBackPage.BBSLIST, bundle);
        break;
      case R.id.ll_slimming:
        bundle.putString("BUNDLE_KEY_CATALOG",  getResources().getString(R.string.bbs_topic_slimming));
        AppNavigator.openSimplePage(getActivity(), SimpleBackPage.BBSLIST, bundle);
        break;
    }
  }

  @Override
  protected void executeOnLoadDataSuccess(RespBbsIndex post) {
    super.executeOnLoadDataSuccess(post);


    int state = BaseListAdapter.STATE_EMPTY_ITEM;

    // The empty state is chosen only when both the adapter and this response are empty. With a
    // page size of 20: 25 hot posts gives load more, 5 gives no more.
    if (mAdapter.getCount() + post.getHots().size() == 0) {
      state = BaseListAdapter.STATE_EMPTY_ITEM;
    } else if (post.getHots().size() != 0 && post.getHots().size() >= getPageSize()) {
      state = BaseListAdapter.STATE_LOAD_MORE;
    } else {
      state = BaseListAdapter.STATE_NO_MORE;
      mAdapter.notifyDataSetChanged();
    }

    mAdapter.setState(state);

    // The state is set before adding data so the footer matches this load.
    mAdapter.addData(post.getHots());


    // One remaining row leads to either the no-data error layout or the empty-item footer,
    // depending on needShowEmptyNoData.
    if(mAdapter.getCount() == 1) {
      if (needShowEmptyNoData()) {
        mErrorLayout.setErrorType(EmptyLayout.NODATA);
      } else {
        mAdapter.setState(BaseListAdapter.STATE_EMPTY_ITEM);
        mAdapter.notifyDataSetChanged();
      }

    }
  }

  @Override
  protected long getRefreshInterval() {
    return 120;
  }

  @Override
  protected int getCacheExpireTime() {
    // Cached index data expires after the half-hour constant.
    return AppConstants.HALF_HOUR;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 4 with RESULT_OK triggers a new request; every result still goes on to the
    // superclass.
    if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
      sendRequestData();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
