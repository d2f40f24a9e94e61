/*
 * Shows the app's home feed as one RecyclerView list built from a RespIndex response. initData
 * first tries a cached response and calls HealthApi.getIndexV2 only when the cache is missing or
 * has no news. Pull-to-refresh and the change broadcast go through refreshData, whose loading flag
 * lets only one refresh run at a time until indexCallback.onFinish clears it. A good response is
 * kept in respIndex, turned into a flat list of Post rows by buildItems, saved back to the cache
 * on a background task, and may show a timed check-in dialog. Header buttons open search, scanning
 * and messages, and voice search sits behind a microphone permission check.
 */
package com.zennorix.health.ui.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter;
import com.zennorix.health.base.recycler.fragment.BaseFragment;
import com.zennorix.health.base.recycler.widget.RecyclerRefreshLayout;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.index.RespIndex;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.TaskExecutor;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.index.adapter.IndexBottomAdapter;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.zennorix.health.widget.dialog.ScoreDialog;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class IndexFragment extends BaseFragment implements View.OnClickListener,
        BaseRecyclerAdapter.ItemClickListener, RecyclerRefreshLayout.RefreshListener, EasyPermissions.PermissionCallbacks {


    /**
     * Key used with appService both to read and to save the whole RespIndex response.
     */
    private static final String CACHE_KEY = "s_index";
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.msg_num)
    TextView tvMessageNum;
    @BindView(R.id.rl_icon)
    RelativeLayout scanRl;
    /**
     * Config cache opened under the name index_list; onItemClick writes the ids of opened news and
     * video items to it.
     */
    private BaseAppContext.ConfigCache indexCache;
    private IndexBottomAdapter bottomAdapter;
    /**
     * Last response shown. It is null until the cache or the network supplies one, and buildItems
     * and updateIndexViews read it without a null check.
     */
    private RespIndex respIndex;
    /**
     * True while a refreshData request is in flight; only dispatchUserVisible clears it.
     */
    private boolean loading = false;
    private final int columnCount = 1;
    AppContext appContext;
    /**
     * Handles two app broadcasts. The index action reloads from the network and scrolls to the pos
     * extra (default 0); the adapter action only redraws the existing rows. The scroll is issued
     * at once, before the reload returns.
     */
    private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.zennorix.health.action.change.index")) {
                dirty = false;
                int pos = intent.getIntExtra("pos", 0);
                refreshData();
                recyclerView.scrollToPosition(pos);
            } else if (action.equals("com.zennorix.health.action.change.index.adapter")) {
                bottomAdapter.notifyDataSetChanged();
            }
        }
    };
    private ScoreDialog checkInDialog;
    boolean dirty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter("com.zennorix.health.action.change.index");
        filter.addAction("com.zennorix.health.action.change.index.adapter");
        context.registerReceiver(this.changeReceiver, filter);
        indexCache = BaseAppContext.getConfigCache("index_list");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void afterViewCreated(View view) {
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // This fragment is the refresh listener. Load-more is switched off, and onLoadMore is left
        // empty.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setCanLoadMore(false);
        bottomAdapter = new IndexBottomAdapter(context, this, 0);
        bottomAdapter.setOnItemClickListener(this);
        // GridLayoutManager is a LinearLayoutManager subclass, so it fits this variable; each row
        // has six spans. Nested scrolling is turned off and the list is marked fixed size before
        // the adapter is attached.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 6);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(bottomAdapter);
        appContext = AppContext.getInstance();
    }

    @Override
    public void initData() {
        // 缓存
        respIndex = (RespIndex) appService.readCache(CACHE_KEY);
        // The cached copy is used only if it holds at least one news item. In that case no request
        // is made at all; otherwise, including when nothing is cached, a network request follows.
        if (respIndex != null && CollectionUtils.isNotEmpty(respIndex.getNews().getResult())) {
            updateIndexViews();
        } else {
            requestIndex();
        }
    }

    @Override
    public void refreshData() {
        // A call made while loading is true is ignored, so repeated pulls or broadcasts don't
        // stack requests. Posting to the refresh layout runs requestIndex on a later pass of the
        // UI message queue, after the spinner has been set.
        if (!loading) {
            loading = true;
            mRefreshLayout.setRefreshing(true);
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    requestIndex();
                }

            });
        }
    }


    private void requestIndex() {
        HealthApi.getIndexV2(indexCallback);
    }

    /**
     * Only a response that is non-null and reports OK replaces respIndex; anything else keeps the
     * old content and shows a toast. onFinish resets the refresh state through
     * dispatchUserVisible.
     */
    private ApiCallback<RespIndex> indexCallback = new ApiCallback<RespIndex>() {
        @Override
        public void onSuccess(int statusCode, RespIndex response) {
            if (response != null && response.OK()) {
                respIndex = response;
                updateIndexViews();
                // 写入缓存
                TaskExecutor.execute2(new Runnable() {
                    @Override
                    public void run() {
                        appService.saveCache(CACHE_KEY, respIndex, AppConstants.HALF_HOUR);
                    }
                });
                // A positive getDkPoint value shows the check-in dialog with that number; zero or
                // less shows nothing.
                if (respIndex.getDkPoint() > 0) {
                    showCheckInDialog();
                }
            } else {
                AppContext.showToast("出错了");
            }
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);

        }

        @Override
        public void onFinish() {
            super.onFinish();
            dispatchUserVisible();
        }

    };

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showCheckInDialog() {
        // The point count becomes text through string concatenation. The dialog is dismissed 1500
        // ms later by a Handler bound to the calling thread's looper.
        checkInDialog = new ScoreDialog(getActivity(),
                respIndex.getDkPoint() + "", "打卡成功");
        checkInDialog.setCanceledOnTouchOutside(true);
        checkInDialog.a((com.flyco.a.a_2) null).b(false).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkInDialog.dismiss();
            }
        }, 1500);
    }

    private void updateIndexViews() {
        // Rebuilds the whole row list rather than patching it, so every call also moves the video
        // window in buildItems forward. The badge shows getMsgFlag as a number when it is positive
        // and is hidden otherwise.
        bottomAdapter.resetItems(buildItems());
        if (respIndex.getMsgFlag() > 0) {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText(respIndex.getMsgFlag() + "");
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    /**
     * Start index of the next batch of videos. It persists across rebuilds so that each rebuild
     * shows the next batch.
     */
    private int videoOffset = 0;

    /**
     * Adds rows in a fixed order: a banner row only if the banner total is nonzero, then a guide
     * row, a separator and the news section with its header and more row, then the video and test
     * sections only when they have items. Headers, more rows and separators are Post objects too,
     * built from a title and an integer or from an integer alone.
     */
    private List<Post> buildItems() {
        List<Post> newItems = ListUtils.newArrayList();
        if (respIndex.getPageBanners().getTotalCount() != 0L) {
            newItems.add(new Post(respIndex.getPageBanners().getResult(), 15));
        }
        newItems.add(new Post(16, respIndex.getGuids()));
        newItems.add(new Post(2));
        // section
        newItems.add(new Post("化工头条", 1));
        newItems.addAll(respIndex.getNews().getResult());
        newItems.add(new Post("更多资讯", 22));
        newItems.add(new Post(2));

        if (respIndex.getVideos().getResult().size() != 0) {
            newItems.add(new Post("精彩视频", 1));
            // show the videos four at a time, starting over after the twelfth or the last
            int num = 4;
            int total = respIndex.getVideos().getResult().size();
            int toIndex = videoOffset + num;
            // With 10 videos, calls show indexes 0-3, then 4-7, then 8-9 (toIndex 12 capped to
            // 10). The fourth call finds toIndex 14, which is above 12, and starts again at 0.
            // With 20 videos the windows are 0-3, 4-7 and 8-11, then 0-3 again.
            if (toIndex > 12 || videoOffset >= total) {
                videoOffset = 0;
                toIndex = videoOffset + num;
            }
            toIndex = Math.min(toIndex, total);
            List<Post> videos = respIndex.getVideos().getResult().subList(videoOffset, toIndex);
            newItems.addAll(videos);
            videoOffset = toIndex;
            newItems.add(new Post(7));
            newItems.add(new Post("更多视频", 22));
            newItems.add(new Post(2));
        }

        if (CollectionUtils.isNotEmpty(respIndex.getTests())) {
            newItems.add(new Post("化工自测", 1));
            newItems.addAll(respIndex.getTests());
            newItems.add(new Post(2));
        }
        return newItems;
    }

    /**
     * Rebuilds the rows from the current respIndex without a request, which also moves the video
     * window forward.
     */
    public void reloadItems() {
        bottomAdapter.resetItems(buildItems());
    }

    /**
     * Stops the refresh indicator and clears loading, so the next refreshData can start a request.
     */
    protected void dispatchUserVisible() {
        mRefreshLayout.onComplete();
        loading = false;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        Post post = bottomAdapter.getItem(position);
        Bundle bundle = new Bundle();
        if (post != null) {
            if (StringUtils.equals(post.getType(), "video")) {
                AppNavigator.openNewsDetail(getActivity(), post.getId(), post.getType(), 0, 0);
                indexCache.writeLong(post.getId().longValue());
                bottomAdapter.refreshItem(position);
            } else if (StringUtils.equals(post.getType(), "news")) {
                AppNavigator.openPostByType((Context) getActivity(), post);
                indexCache.writeLong(post.getId().longValue());
                bottomAdapter.refreshItem(position);
            } else if (StringUtils.equals(post.getType(), "test")) {
                AppNavigator.openDetailWithFlags(getActivity(), post.getId(), post.getType(), 0);
            }
        }

    }

    @OnClick({R.id.msg_icon, R.id.voice_btn, R.id.rl_icon, R.id.txtSearch})
    @Override
    public void onClick(View view) {
        // The search field opens openVoiceSearch with 0. The voice button reaches the same call
        // with 1, but only once the microphone permission is held.
        switch (view.getId()) {
            case R.id.txtSearch:
                //搜索
                AppNavigator.openVoiceSearch(getActivity(), 0);
                EventTracker.trackEvent(getActivity(), EventTracker.searchIndexEvent);


                break;
            case R.id.rl_icon:
                //扫一扫
                AppNavigator.openCaptureScan(getActivity(), "index");
                break;
            case R.id.voice_btn:
                startVoiceSearch();
                break;
            // Opening messages also zeroes the flag in respIndex, so a later updateIndexViews from
            // the same response keeps the badge hidden.
            case R.id.msg_icon:
                AppNavigator.openNoActionBarPage(context, SimpleBackPage.MESSAGE_INDEX);
                if (respIndex != null) {
                    respIndex.setMsgFlag(0);
                }
                tvMessageNum.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        if (this.changeReceiver != null)
            context.unregisterReceiver(this.changeReceiver);
    }

    /**
     * Through EasyPermissions, a grant for request code 1 calls this method again, so granting
     * opens voice search without another tap. This relies on onRequestPermissionsResult forwarding
     * the results.
     */
    @AfterPermissionGranted(1)
    public void startVoiceSearch() {
        if (EasyPermissions.hasPermissions(getActivity(), new String[]{"android.permission.RECORD_AUDIO"})) {
            AppNavigator.openVoiceSearch(getActivity(), 1);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rc_fly_voice_audio_tip),
                    1, "android.permission.RECORD_AUDIO");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1, the audio request, is handled. It shows a confirm dialog whose
        // confirm action opens the system application settings screen, where the permission can be
        // enabled by hand.
        switch (requestCode) {
            case 1:
                DialogHelper.showConfirmDialog(getActivity(), "温馨提示", getString(R.string.rc_fly_voice_audio_tip),
                        "去开启", "取消", new com.flyco.dialog.b.a_2() {
                            @Override
                            public void a() {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                startActivity(intent);
                            }
                        });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what leads to onPermissionsGranted, onPermissionsDenied
        // and the repeated @AfterPermissionGranted call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
