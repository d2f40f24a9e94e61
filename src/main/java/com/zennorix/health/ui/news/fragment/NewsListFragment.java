/*
 * Shows a paged list of news posts for one category and site, loaded through HealthApi and cached
 * by the base page fragment for one hour under a key built from those arguments. initArguments
 * must run first, because requestData, the cache key and the adapter read the fields it sets. Each
 * loaded page gets marker rows spliced into its results, and a refresh of site 1001 slides in a
 * notice bar that hides itself after three seconds.
 */
package com.zennorix.health.ui.news.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewPageFragment;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.adapter.NewsListAdapter;
import com.zennorix.health.utils.EventTracker;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

public class NewsListFragment extends BaseRecyclerViewPageFragment<Post> {

    /**
     * Request code checked in onActivityResult; a RESULT_OK reply carrying it reloads the list.
     */
    public static final int REQUEST_REFRESH = 1000;

    @BindView(R.id.notify_view)
    RelativeLayout notifyView;

    @BindView(R.id.notify_view_text)
    TextView notifyTextView;

    @BindView(R.id.ll_root)
    LinearLayout rootView;

    private boolean hasSubSites;
    private String categoryCode;
    private String categoryName;
    private Long siteId;

    private Handler handler = new Handler();

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    /**
     * Slides the root layout up by the notice bar's height, which moves the bar out of view;
     * showNotify undoes this by translating back to 0.
     */
    private Runnable hideNotifyTask = new Runnable() {
        @Override
        public void run() {
            rootView.animate().translationY(-notifyView.getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        }
    };

    /**
     * With no network the offline tip is shown, a count of 0 gives a fixed text, and any other
     * count is formatted into the update text.
     */
    private void showNotify(int number) {
        if (!NetworkUtils.isNetworkAvailable()) {
            notifyTextView.setText(getString(R.string.tip_no_internet));
        } else {
            if (number == 0) {
                notifyTextView.setText(String.format("休息一会儿吧", number));
            } else {
                notifyTextView.setText(String.format("示例资讯有%1$d条更新", number));
            }
        }
        // Cancels any pending hide so an earlier notice's timer cannot slide the bar away partway
        // through this one.
        handler.removeCallbacks(hideNotifyTask);
        rootView.animate().translationY(0).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                final PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat(
                        "scaleX", 1, 1.1f, 1);
                final PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat(
                        "scaleY", 1, 1.1f, 1);
                ObjectAnimator.ofPropertyValuesHolder(notifyTextView, scaleXValuesHolder,
                        scaleYValuesHolder).setDuration(800).start();
                // The hide is scheduled only once the slide-in ends, so the bar stays for three
                // seconds after it is fully shown.
                handler.postDelayed(hideNotifyTask, 3 * 1000);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Bundle.getLong yields 0 when the site key is missing; hasSubSites depends only on
        // whether a name key is present, whatever its value.
        if (arguments != null) {
            categoryCode = arguments.getString("bundle_key_code");
            siteId = arguments.getLong("bundle_key_siteId");
            if (arguments.containsKey("bundle_key_name")) {
                categoryName = arguments.getString("bundle_key_name");
                hasSubSites = true;
            } else {
                hasSubSites = false;
            }
        }
    }

    @Override
    protected void requestData() {
        // Page size is fixed at 20; the base class's page object supplies the next page number and
        // httpHandler receives the response.
        HealthApi.getNewsListBySite(siteId, categoryCode, page.getNextPage(), 20, httpHandler);
    }

    @Override
    protected BaseRecyclerAdapter<Post> createAdapter() {
        return new NewsListAdapter(context, 2, pageContext, categoryName);
    }

    @Override
    protected TypeReference<Page<Post>> createTypeReference() {
        return new TypeReference<Page<Post>>() {
        };
    }

    @Override
    protected String getCacheKeySuffix() {
        // Example: code "abc", site 7 and a name argument give "abc_7_sub", so the same list
        // opened with and without sub-sites is cached separately.
        return categoryCode + "_" + siteId + (hasSubSites ? "_sub" : "");
    }

    @Override
    protected int getCacheDuration() {
        return AppConstants.ONE_HOUR;
    }


    @Override
    protected void onPageLoaded(Page<Post> page, Result result) {
        super.onPageLoaded(page, result);
        // The marker row is added only while refreshing, for refresh counts above 4 other than 20.
        // Example: refresh 6 with topSize 2 inserts it at index 8, after the top items and the new
        // ones.
        if (refreshing && page.getRefresh() > 0 && page.getRefresh() != 20
                && page.getRefresh() > 4) {
            page.getResult().add(page.getRefresh() + page.getTopSize(), new Post("刚刚看到这里，点击刷新", "clickRefresh"));
        }

        // Inserted after the marker, so this row at index 0 shifts the marker down by one
        // position.
        if (hasSubSites && CollectionUtils.isNotEmpty(page.getSubSites())) {
            page.getResult().add(0,
                    new Post(26, page.getSubSites(), "资讯标签"));
        }

    }

    @Override
    protected void onPageLoadedAfter(Page<Post> page, Result result) {
        super.onPageLoadedAfter(page, result);
        // Shows the notice for any non-negative refresh count, including 0, and only when siteId
        // equals 1001.
        if (refreshing && page.getRefresh() >= 0 && siteId == 1001L) {
            showNotify(this.page.getRefresh());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        super.onItemClick(view, position, id);
        // Tracked on every click, before the item is looked up.
        EventTracker.trackMappedEvent(getActivity(), EventTracker.channelViewEventFormat, categoryCode);
        final Post post = adapter.getItem(position);
        if (post != null) {
            AppNavigator.openPostByType(getActivity(), post.getType(), post.getId(),
                    post.getTitle(), post.getType(), post.getUrl(),
                    post);
            updatePageState(post.getId(), position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        // Drops the pending hide so it does not run against the views of a destroyed fragment.
        handler.removeCallbacks(hideNotifyTask);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name, so analytics page time spans
        // resume to pause.
        MobclickAgent.onPageStart("资讯列表");
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资讯列表");
    }


}
