/*
 * Shows the detail screen for a news post or a video. It requests the post with a page of
 * comments, parses the JSON into RespBbsDetail, and renders the header post, praise state, related
 * items and comments into the base class's list. The catalog value picks both the layout and the
 * API call, and the post's type picks between setting up the video player and rendering an
 * article. Comments and replies are submitted through the activity's emoji input fragment: the
 * reply target is kept as a tag on its edit text, along with replyType and selectedPosition, which
 * commentCallback reads when the server answers. Player pause, resume and release, and the
 * accelerometer listener, run only for the "video" catalog; the broadcast receiver registered in
 * initContentView is removed in onDestroy.
 */
package com.zennorix.health.ui.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.model.Comment;
import com.zennorix.health.model.bbs.RespBbsDetail;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.news.RespPraise;
import com.zennorix.health.model.search.RespSearch;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.interf.TextChangeListener;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.adapter.NewsDetailAdapter;
import com.zennorix.health.ui.news.base.BaseDetailFragment;
import com.zennorix.health.ui.news.widget.XWebView;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.zennorix.health.widget.download.DownloadManager;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.KeyboardListenRelativeLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新闻详情 Fragment
 */
public class NewsDetailFragment extends BaseDetailFragment implements TextChangeListener, EasyPermissions.PermissionCallbacks {
    /**
     * Prefix for buildCacheKey; it is joined with page and detailId so that each page of each post
     * gets its own cache entry.
     */
    private final static String NEWS_DETAIL_TAG = "news_detail";
    private final int sourceType = 0x01;
    @Nullable
    @BindView(R.id.blank)
    View blank;
    /**
     * Recolored, re-iconed and re-labelled by updatePraiseState after the detail loads and after
     * each praise request.
     */
    private TextView praiseText;
    private LinearLayout praiseLayout;
    private LinearLayout shareWechatLayout;
    private LinearLayout shareCircleLayout;
    private TextView shareWechatText;
    private TextView shareCircleText;
    private TextView commentsCountText;
    private KeyboardListenRelativeLayout keyboardLayout;
    private LinearLayout relatedNewsLayout;
    private LinearLayout relatedNewsItemsLayout;
    private LinearLayout relatedVideoLayout;
    private LinearLayout relatedVideoItemsLayout;
    /**
     * Shown only when the header post reports isVideo; it holds videoSummaryTitle and the HTML
     * summary rendered in videoSummaryWeb.
     */
    public LinearLayout videoSummaryLayout;
    public TextView videoSummaryTitle;
    XWebView videoSummaryWeb;
    /**
     * Shows the post's answer count when it is above zero, and scrolls the list toward the
     * comments when tapped.
     */
    @Nullable
    @BindView(R.id.tv_video_top_comment)
    TextView videoComment;
    @Nullable
    @BindView(R.id.videoplayer)
    JzvdStd videoPlayerView;
    @Nullable
    @BindView(R.id.tv_video_fav)
    ImageButton videoFav;
    @Nullable
    @BindView(R.id.tv_video_share)
    ImageButton videoShare;
    @Nullable
    @BindView(R.id.tv_video_download)
    ImageButton videoDownload;
    private RespBbsDetail detail;
    /**
     * Reused buffer: it is cleared and refilled from each response, then appended to the adapter,
     * so it holds only the latest page.
     */
    private List<Comment> comments = ListUtils.newArrayList();
    /**
     * Follows keyboardLayout's state callbacks. onItemClick passes it to setReplyTarget, so
     * tapping a comment while the keyboard is up resets the input to a plain comment instead of
     * starting a reply.
     */
    private boolean keyboardShown = false;
    /**
     * Sent with every publish call: 0 for a plain comment, 1 after setReplyTarget picks a comment,
     * 2 after setReplyTo.
     */
    private int replyType = 0;
    /**
     * List position of the comment being answered; commentCallback adds a returned reply under
     * this position.
     */
    private int selectedPosition = 0;
    /**
     * Fetched in setupVideo. onResume and onPause register or unregister the listener only while
     * this is non-null.
     */
    private SensorManager sensorManager;
    /**
     * Created once and then reused, so the instance registered in onResume is the same one
     * unregistered in onPause.
     */
    private Jzvd.JZAutoFullscreenListener orientationListener;
    /**
     * Start offset read from the launching intent's "currentTime" extra (default 0). setupVideo
     * assigns it to the player as seekToInAdvance after starting playback.
     */
    private int currentTime = 0;

    /**
     * Reloads the detail through onRefresh whenever the BBS-changed broadcast arrives.
     */
    private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zennorix.health.action.BBS.CHANGED")) {
                onRefresh();
            }

        }
    };
    /**
     * Read from the "resUrl" intent extra in initContentView.
     */
    private String resourceUrl;

    @Override
    protected Entity deserialize(Serializable serializable) {
        // Cached entries are restored by a direct cast, so the cache must hold RespBbsDetail
        // objects.
        return toBbsDetail(serializable);
    }

    @Override
    protected void onDataLoaded(Entity entity) {
        showDetail((RespBbsDetail) entity);
    }

    @Override
    protected Entity parseJson(String responseString) throws Exception {
        return parseDetail(responseString);
    }

    @Override
    protected int getLayoutId() {
        int layoutId;

        // Only the "video" catalog gets the layout with the player; every other value, unknown
        // ones included, falls back to the news layout, so views from one layout are null-checked
        // before use.
        switch (catalog) {
            case "video":
                layoutId = R.layout.fragment_video_detail;
                break;
            default:
                layoutId = R.layout.fragment_news_detail;
                break;
        }

        return layoutId;
    }

    @Override
    protected void initContentView(View view) {

        // Both extras come from the hosting activity's intent rather than from fragment arguments.
        currentTime = getActivity().getIntent().getIntExtra("currentTime", 0);
        resourceUrl = getActivity().getIntent().getStringExtra("resUrl");

        // Registered on the activity, not the fragment; onDestroy unregisters through
        // getActivity() as well, so the two calls must stay paired.
        getActivity().registerReceiver(changeReceiver, new IntentFilter("com.zennorix.health.action.BBS.CHANGED"));
        keyboardLayout = (KeyboardListenRelativeLayout) view.findViewById(R.id.keyboardRelativeLayout);
        keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.OnKeyboardStateChangedListener() {

            @Override
            public void onKeyboardStateChanged(int keyBoardState) {
                // State -2 clears keyboardShown; the ternary then yields true, so
                // setReplyTarget(true, null) resets the input to a plain comment. State -3 only
                // records that the keyboard is up. Other values are ignored.
                switch (keyBoardState) {
                    case -2:
                        keyboardShown = false;
                        setReplyTarget(keyboardShown ? false : true, null);
                        break;
                    case -3:
                        keyboardShown = true;
                        break;
                }
            }
        });

        // Taps on list rows go to onItemClick, which turns the tapped comment into the reply
        // target.
        mListView.setOnItemClickListener(this);

        praiseText = (TextView) view.findViewById(R.id.tv_ding);
        shareWechatText = (TextView) view.findViewById(R.id.tv_wechart);
        shareCircleText = (TextView) view.findViewById(R.id.tv_wechart_circle);

        praiseLayout = (LinearLayout) view.findViewById(R.id.ll_ding);
        shareWechatLayout = (LinearLayout) view.findViewById(R.id.ll_wechart);
        shareCircleLayout = (LinearLayout) view.findViewById(R.id.ll_wechart_circle);

        commentsCountText = (TextView) view.findViewById(R.id.tv_news_comments);

        relatedNewsLayout = (LinearLayout) view.findViewById(R.id.ll_related_news);
        relatedNewsItemsLayout = (LinearLayout) view.findViewById(R.id.ll_related_news_items);
        relatedVideoLayout = (LinearLayout) view.findViewById(R.id.ll_related_video);
        relatedVideoItemsLayout = (LinearLayout) view.findViewById(R.id.ll_related_video_items);

        videoSummaryLayout = (LinearLayout) view.findViewById(R.id.ll_video_summary);
        videoSummaryTitle = (TextView) view.findViewById(R.id.tv_video_summary_title);
        videoSummaryWeb = (XWebView) view.findViewById(R.id.xw_video_summary);

        // These views exist only in some layouts, so listeners are attached only when found. Each
        // click also waits for header, so a tap before the first load does nothing.
        if (praiseLayout != null) {
            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != header) {
                        praisePost();
                    }
                }
            });
        }

        if (shareWechatLayout != null) {
            shareWechatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != header) {
                        // Shares the header's title, share text, image and URI; header is cast to
                        // Post, as showDetail assigns it from detail.getPost().
                        ShareDialog.share2(activity, SHARE_MEDIA.WEIXIN, ((Post) header).getTitle(), ((Post) header).getShareContent(), ((Post) header).getShareImage(), ((Post) header).getUri());
                    }
                }
            });
        }
        if (shareCircleLayout != null) {
            shareCircleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != header) {
                        ShareDialog.share2(activity, SHARE_MEDIA.WEIXIN_CIRCLE, ((Post) header).getTitle(), ((Post) header).getShareContent(), ((Post) header).getShareImage(), ((Post) header).getUri());
                    }
                }
            });
        }
        view.setTag(catalog);
        // The base setup runs after this class has located its views and attached its listeners.
        super.initContentView(view);
    }

    private void refreshLoginState() {
    }

    /**
     * Sends detailId and the choice type to addNewsChoice, then toasts based on the "flag"
     * attribute of the result. For "deleted", "true" means deleted and anything else means
     * restored. For other types, "true" means added to the channel named by prefix, and anything
     * else means removed. Unknown types leave prefix empty.
     */
    private void bindFavoriteButton(TextView view, final String type) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthApi.addNewsChoice(detailId, type, new ApiCallback<Result>() {
                    @Override
                    public void onSuccess(int code, Result res) {
                        super.onSuccess(code, res);
                        String prefix = "";
                        switch (type) {
                            case "recommend":
                                prefix = "推荐频道";
                                break;
                            case "best":
                                prefix = "荐";
                                break;
                            case "hot":
                                prefix = "热";
                                break;
                            case "deleted":
                                prefix = "";
                                break;
                        }

                        // No toast is shown unless the result is present and reports OK.
                        if (res != null && res.OK()) {
                            String flag = res.getAttrs().get("flag");
                            if (StringUtils.equals(type, "deleted")) {
                                if (StringUtils.equals("true", flag)) {
                                    AppContext.showToast("该资讯已删除");
                                } else {
                                    AppContext.showToast("该资讯已恢复");
                                }
                            } else {
                                if (StringUtils.equals("true", flag)) {
                                    AppContext.showToast("该资讯已加入" + prefix);
                                } else {
                                    AppContext.showToast("该资讯已移除" + prefix);
                                }
                            }
                        }
                    }
                });
            }

        });
    }

    protected RespBbsDetail parseDetail(String responseString) throws Exception {
        // Maps the whole response body onto RespBbsDetail with fastjson; a parse failure
        // propagates as the declared exception.
        return JSON.parseObject(responseString, RespBbsDetail.class);
    }

    protected RespBbsDetail toBbsDetail(Serializable serializable) {
        return (RespBbsDetail) serializable;
    }

    @Override
    protected void requestData() {
        // The request start time is recorded before dispatch, in a field inherited from the base
        // class.
        requestStartTime = System.currentTimeMillis();

        // The "video" catalog calls getVideoDetail and every other catalog calls getNewsDetail.
        // Both pass detailId, the current page and the catalog, and both report to the same
        // requestCallback.
        switch (catalog) {
            case "video":
                HealthApi.getVideoDetail(detailId, page, catalog, requestCallback);
                break;
            default:
                HealthApi.getNewsDetail(detailId, page, catalog, requestCallback);
                break;
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return createNewsAdapter();
    }

    /**
     * Protected, so a subclass can return a specialised NewsDetailAdapter; showDetail and
     * commentCallback cast the adapter back to this type.
     */
    protected NewsDetailAdapter createNewsAdapter() {
        return new NewsDetailAdapter(this);
    }

    @Override
    protected String buildCacheKey() {
        // For example, page 2 of detailId "123" gives "news_detail_2_123".
        return NEWS_DETAIL_TAG + "_" + page + "_" + detailId;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    protected void showDetail(RespBbsDetail detail) {
        // A non-null response whose OK is false only shows its reason and returns, leaving the
        // current screen untouched.
        if (null != detail && !detail.OK()) {
            AppContext.showToast(detail.getReason());
            return;
        }

        this.detail = detail;
        // Page 1 clears the adapter so the new comments replace the old ones; later pages append
        // to it.
        if (1 == page) {
            adapter.clear();
        }
        header = detail.getPost();
        if (null != header) {
            setupPostType((Post) header);
            updatePraiseState(((Post) header).getPraised(), ((Post) header).getPraise(), ((Post) header).getPraisedIds());

            // The favorite icon lives on the activity's title bar when there is one; otherwise it
            // is the player's videoFav button.
            if (activity.hasTitleBar()) {
                updateFavoriteIcon(activity.favButton, "" + ((Post) header).getFavorite(), false);
            } else {
                updateFavoriteIcon(videoFav, "" + ((Post) header).getFavorite(), false);
            }

            if (activity.hasTitleBar()) {
                refreshLoginState();
            }
        }

        ((NewsDetailAdapter) adapter).setPost((Post) header);

        comments.clear();
        comments.addAll(detail.getComments().getResult());

        int mState;

        // Picks the list footer state. No comments gives the empty state and shows blank; fewer
        // than a page gives no-more; a full page gives load-more. With a page size of 20, for
        // example, 7 comments give STATE_NO_MORE and 20 give STATE_LOAD_MORE.
        if (comments.size() == 0) {
            adapter.setNoDataText(R.string.no_comment_data);
            blank.setVisibility(View.VISIBLE);
            mState = BaseListAdapter.STATE_EMPTY_ITEM;
        } else if (comments.size() == 0 || comments.size() < getPageSize()) {
            mState = BaseListAdapter.STATE_NO_MORE;
            adapter.notifyDataSetChanged();
        } else {
            mState = BaseListAdapter.STATE_LOAD_MORE;
        }
        adapter.setState(mState);
        adapter.addData(comments);

        updateCommentsCount();
        // A count of 1 is treated as no content. Because isRefreshEnabled is fixed to false here,
        // the else branch runs and sets the empty-item state.
        if (adapter.getCount() == 1) {
            if (isRefreshEnabled()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                adapter.setState(BaseListAdapter.STATE_EMPTY_ITEM);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setupPostType(Post post) {
        // A post of type "video" gets the player and related videos; every other type gets article
        // rendering and related news.
        switch (post.getType()) {
            case "video":
                setupVideo(post);
                setupRelatedVideos(post);
                break;
            default:
                setupNews(post);
                setupRelatedNews((Post) header);
                break;
        }
    }

    /**
     * Wires the video action buttons, builds a two-entry data source, sizes the player, loads the
     * thumbnail and summary, then starts playback and queues the resume offset.
     */
    private void setupVideo(Post post) {

        // When mState is 1 (a refresh), the player and the video buttons are left as they are.
        if (mState == STATE_REFRESH) {
            return;
        }

        if (videoFav != null) {
            videoFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != header) {
                        toggleFavorite(videoFav);
                    }
                }
            });
        }

        if (videoShare != null) {
            videoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != header) {
                        share();
                    }
                }
            });
        }

        if (videoDownload != null) {
            videoDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != header) {
                        downloadVideo();
                    }
                }
            });
        }

        if (videoComment != null) {
            if (post.getAnswerCount() > 0) {
                videoComment.setText("" + post.getAnswerCount());
            }

            videoComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mListView.post(new Runnable() {
                        @Override
                        public void run() {
                            mListView.smoothScrollByOffset(200);
                        }
                    });
                }
            });
        }

        // The sensor manager is fetched on every setup, but the orientation listener is created
        // only the first time.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        if (orientationListener == null) {
            orientationListener = new Jzvd.JZAutoFullscreenListener();
        }

        // The download id is built from the post id; for example, id 42 gives "CCIN_42.mp4". When
        // DownloadManager reports state 1 for that id, the first source points at the task's file
        // path plus "/" plus the id, and the download button shows the downloaded icon.
        String tempId = "CCIN_" + ((Post) header).getId() + ".mp4";
        String url = ((Post) header).getVideoUrl();
        if (DownloadManager.getInstance(activity).getState(tempId) == 1) {
            url = DownloadManager.getInstance(activity).getTask(tempId).getFilePath() + "/" + tempId;
            videoDownload.setImageResource(R.drawable.tit_black_downloaded);
        }
        // LinkedHashMap keeps insertion order, so index 0 is the first entry, which may be the
        // local file; the second entry is always the remote URL.
        LinkedHashMap m = new LinkedHashMap();

        m.put("标清", url);
        m.put("高清", ((Post) header).getVideoUrl());
        JZDataSource sources = new JZDataSource(m, StringUtils.isEmpty(post.getTitle()) ? " 化工号" : post.getTitle());

        sources.currentUrlIndex = 0; // 设置默认标清
        sources.headerMap.put("key", "value");
        videoPlayerView.setUp(sources, 0);

        videoPlayerView.backButton.setVisibility(View.VISIBLE);
        videoPlayerView.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        ViewGroup.LayoutParams lp = videoPlayerView.getLayoutParams();
        // The height comes from videoHeight, a value inherited from the base class.
        lp.height = videoHeight;
        videoPlayerView.setLayoutParams(lp);
        // The thumbnail URL is the topic image with "_small" removed, so "a_small.jpg" loads
        // "a.jpg".
        Glide.with(activity)
                .load(StringUtils.replace(post.getTopicImg(), "_small", ""))
                .into(videoPlayerView.thumbImageView);
        if (((Post) header).isVideo()) {
            videoSummaryLayout.setVisibility(View.VISIBLE);
            String commonHtmlHeader = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">"
                    + "<script type=\"text/javascript\" src=\"file:///android_asset/js/detail.js\"></script>";

            // Fills the template with the bundled stylesheet and script, the body class "video",
            // and the summary with its image attributes stripped; the other two slots are empty
            // strings.
            String html = String.format("<!DOCTYPE html><html><head><meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>%s</head><body class='%s'><div class='article_body'>%s<div id=\"content\" class=\"content\">%s</div>%s</body></html>",
                    commonHtmlHeader,
                    "video",
                    "",
                    AppNavigator.stripImageAttributes(post.getSummaryVo()),
                    "");

            // Once the HTML has loaded, the inherited webView is switched to wrap-content layout
            // and the loading dialog is dismissed, but only if webView is non-null.
            videoSummaryWeb.loadHtmlContent(html, new Runnable() {
                @Override
                public void run() {
                    if (null != webView) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        webView.setLayoutParams(lp);
                        dismissLoading();
                    }
                }
            });

            videoSummaryTitle.setText(post.getTitle());
        } else {
            videoSummaryLayout.setVisibility(View.GONE);
        }

        // Playback starts through a simulated tap on the start button; the resume offset is
        // assigned right after.
        videoPlayerView.startButton.performClick();
        videoPlayerView.seekToInAdvance = currentTime;
        // Hides the loading or error overlay once the video is ready.
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    private void setupNews(Post post) {
        renderPost(post);
    }

    private void setupRelatedVideos(Post post) {
        // Hidden first, so the section stays hidden when the post has no related items.
        // removeAllViews keeps repeat loads from stacking duplicate rows.
        relatedVideoLayout.setVisibility(View.GONE);

        if (CollectionUtils.isNotEmpty(post.getReleatedNews())) {
            relatedVideoLayout.setVisibility(View.VISIBLE);

            relatedVideoItemsLayout.removeAllViews();

            for (final RespSearch.SearchData item : post.getReleatedNews()) {
                View itemView = inflater.inflate(R.layout.list_cell_video_related_item, relatedVideoItemsLayout, false);
                ImageView icon = (ImageView) itemView.findViewById(R.id.iv_video_related_icon);
                TextView titleText = (TextView) itemView.findViewById(R.id.tv_video_related_title);
                TextView numText = (TextView) itemView.findViewById(R.id.tv_video_related_num);

                Glide.with(activity)
                        .load(item.getTopicImg())
                        .into(icon);

                titleText.setText(item.getTitle());
                numText.setText(item.getSource());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a related video reloads this same fragment in place. detailId is
                        // replaced and page reset to 1, so showDetail clears the adapter, and a
                        // loading overlay covers the old content until the response arrives.
                        detailId = item.getId();
                        page = 1;

                        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                        requestData();

                        EventTracker.trackFormattedEvent(getContext(), EventTracker.relatedEventFormat, new Object[]{catalog});
                    }
                });

                relatedVideoItemsLayout.addView(itemView);
            }
        }
    }

    /**
     * Unlike related videos, a related news row opens a new screen through
     * AppNavigator.openPostByType instead of reloading this one.
     */
    private void setupRelatedNews(Post post) {
        relatedNewsLayout.setVisibility(View.GONE);

        if (CollectionUtils.isNotEmpty(post.getReleatedNews())) {
            relatedNewsLayout.setVisibility(View.VISIBLE);

            relatedNewsItemsLayout.removeAllViews();
            for (final RespSearch.SearchData item : post.getReleatedNews()) {
                View itemView = inflater.inflate(R.layout.list_cell_news_related_item, relatedNewsItemsLayout, false);
                TextView titleText = (TextView) itemView.findViewById(R.id.tv_news_related_title);
                TextView sourceText = (TextView) itemView.findViewById(R.id.tv_news_related_source);

                titleText.setText(item.getTitle());
                sourceText.setText(item.getSource());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator.openPostByType(activity, item.toNews());

                        EventTracker.trackFormattedEvent(getContext(), EventTracker.relatedEventFormat, new Object[]{catalog});
                    }
                });

                relatedNewsItemsLayout.addView(itemView);
            }
        }
    }

    @Override
    public void onTextChanged(Editable editable) {
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToast(R.string.tip_network_error);
            return;
        }

        if (TextUtils.isEmpty(editable)) {
            AppContext.showToast(R.string.tip_comment_content_empty);
            return;
        }

        showLoadingMessage("正在提交...");
        try {
            if (null != activity.emojiFragment.getEditText().getTag()) {
                Comment reChModel = (Comment) activity.emojiFragment.getEditText().getTag();
                HealthApi.publishReply(((Post) header).getType(), ((Post) header).getId(), editable.toString(), reChModel.getId(), null, replyType, 0, commentCallback);
            } else {
                HealthApi.publishComment(((Post) header).getType(), ((Post) header).getId(), editable.toString(), null, replyType, 0, commentCallback);
            }

        } catch (FileNotFoundException e) {
            // The publish calls declare FileNotFoundException; it is reported as a missing-image
            // toast, and no request is sent.
            AppContext.showToast("图片不存在");
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position is recorded even when the row holds no comment, but only a non-null item
        // becomes the reply target.
        Comment model = (Comment) adapter.getDataItem(position);
        selectedPosition = position;
        if (model != null) {
            setReplyTarget(keyboardShown, model);
        }
    }

    /**
     * true resets to a plain comment: the keyboard is hidden, the tag cleared, the default hint
     * restored and replyType set to 0. false targets model, which must then be non-null: its
     * member appears in the hint, the keyboard opens and replyType becomes 1.
     */
    public void setReplyTarget(boolean isDefault, Comment model) {
        if (isDefault) {
            activity.emojiFragment.hideKeyboard();
            activity.emojiFragment.getEditText().setTag(null);
            activity.emojiFragment.getEditText().setHint("说点什么吧");
            replyType = 0;
        } else {
            activity.emojiFragment.getEditText().setTag(model);
            activity.emojiFragment.getEditText().setHint("回复：" + model.getMember());
            activity.emojiFragment.showKeyboard();
            replyType = 1;
        }
    }

    /**
     * Same as the reply branch of setReplyTarget, but the caller supplies the position and
     * replyType becomes 2.
     */
    public void setReplyTo(Comment model, int position) {
        selectedPosition = position;
        activity.emojiFragment.getEditText().setTag(model);
        activity.emojiFragment.getEditText().setHint("回复：" + model.getMember());
        activity.emojiFragment.showKeyboard();
        replyType = 2;
    }

    /**
     * 计算评论数量
     */
    private void updateCommentsCount() {
        // Uses adapter.getDataSize(), the number of loaded items, rather than any server total; 15
        // loaded items produce "有15人正在评论".
        commentsCountText.setText("有" + adapter.getDataSize() + "人正在评论");
    }

    private void praisePost() {
        // The result arrives in praiseCallback, which redraws the praise button; the event is
        // tracked with the catalog regardless of the outcome.
        HealthApi.praise(((Post) header).getId(), ((Post) header).getType(), praiseCallback);
        EventTracker.trackFormattedEvent(getContext(), EventTracker.praiseEventFormat, new Object[]{catalog});
    }

    /**
     * A replyFlag of 0 means a top-level comment, which is inserted at the top before the count is
     * refreshed. Any other value is added as a reply under selectedPosition. After either case the
     * cache is cleared and the input reset.
     */
    private ApiCallback<Comment> commentCallback = new ApiCallback<Comment>() {

        @Override
        public void onSuccess(int errorCode, Comment model) {
            super.onSuccess(errorCode, model);

            if (model != null && model.OK()) {
                AppContext.showToast("评论成功");
                if (model.getReplyFlag() == 0) {
                    adapter.addItem(0, model);
                    updateCommentsCount();
                } else {
                    //回复
                    ((NewsDetailAdapter) adapter).addReply(selectedPosition, model);
                }

                clearCache();
                // 重置编辑状态
                activity.emojiFragment.reset();

            } else {
                AppContext.showToast(model.getReason());
                return;
            }
        }

        @Override
        public void onFailure(String reason) {
            // The server's reason is replaced with a fixed failure message.
            super.onFailure("评论失败");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Closes the "正在提交..." loading dialog opened by onTextChanged, whatever the outcome.
            dismissLoading();
        }
    };

    private ApiCallback<RespPraise> praiseCallback = new ApiCallback<RespPraise>() {

        @Override
        public void onSuccess(int errorCode, RespPraise model) {

            // On success the button is redrawn from the response's own praised flag and count, not
            // by toggling the local state.
            if (null != model && model.OK()) {
                updatePraiseState(model.getPraised(), model.getPraise(), model.getPraiseIds());
            } else {
                AppContext.showToast(model.getReason());
            }

            clearCache();
        }

        @Override
        public void onFailure(String reason) {
            super.onFailure("点赞失败了");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissLoading();
        }
    };

    /**
     * hasPraised equal to 1 selects the highlighted icon and praised color; any other value
     * selects the normal ones. A count of 0 shows the word "点赞" instead of a number.
     */
    private void updatePraiseState(int hasPraised, int praiseCount, List<String> praiseIds) {
        if (hasPraised == 1) {
            praiseText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.icon_ding_s), null, null,
                    null);
            praiseText.setTextColor(getResources().getColor(
                    R.color.praised_color));
        } else {
            praiseText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.icon_ding_n), null, null,
                    null);
            praiseText.setTextColor(getResources().getColor(R.color.main_gray));
        }

        if (praiseCount != 0) {
            praiseText.setText("" + praiseCount);
        } else {
            praiseText.setText("点赞");
        }
    }

    @Override
    public void onEditingFinished() {
    }

    @Override
    protected String getShareTitle() {
        // Each share getter returns an empty string before the header loads; the image getter
        // returns null instead.
        return header == null ? "" : ((Post) header).getTitle();
    }

    @Override
    protected String getShareContent2() {
        return header == null ? "" : ((Post) header).getShareContent();
    }

    @Override
    protected String getShareUrl() {
        return header == null ? "" : ((Post) header).getUri();
    }

    @Override
    protected String getContentId() {
        // Returns the post's type, not its id.
        return header == null ? "" : ((Post) header).getType();
    }

    @Override
    protected String getShareImage2() {
        return header == null ? null : ((Post) header).getShareImage();
    }

    public boolean setupScrollListener() {
        // True only for the "video" catalog; the lifecycle methods use it to decide whether to
        // manage the player and sensor.
        return StringUtils.equals("video", catalog);
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Fixed to false, so showDetail always takes the empty-item branch when the adapter holds
        // a single entry.
        return false;
    }

    @Override
    public void onResume() {
        // The emoji panel is hidden before the base resume runs.
        activity.emojiFragment.hideEmojiPanel();

        super.onResume();

        // The accelerometer listener drives the player's auto-fullscreen and is paired with the
        // unregister call in onPause.
        if (setupScrollListener()) {
            if (sensorManager != null) {
                Sensor s = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.registerListener(orientationListener, s, SensorManager.SENSOR_DELAY_NORMAL);
            }
            JzvdStd.goOnPlayOnResume();
        }
        // The page-start call here and the page-end call in onPause bracket the screen's visit for
        // analytics.
        MobclickAgent.onPageStart("资讯详情");
    }


    @Override
    public void onPause() {
        super.onPause();

        if (setupScrollListener()) {

            if (sensorManager != null) {
                sensorManager.unregisterListener(orientationListener);
            }
            JzvdStd.goOnPlayOnPause();
        }

        MobclickAgent.onPageEnd("资讯详情");
    }

    @Override
    public boolean onBackPressed() {
        // The player gets the first chance to consume back. Next, an open keyboard is closed and
        // the reply target cleared. Only then does the base class handle it.
        if (Jzvd.backPress()) {
            return true;
        }

        if (activity.emojiFragment.isKeyboardShown()) {
            activity.emojiFragment.hideKeyboard();
            activity.emojiFragment.getEditText().setTag(null);
            activity.emojiFragment.getEditText().setHint("说点什么吧");
            return true;
        }

        boolean processed = super.onBackPressed();

        return processed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // All player instances are released only for the video catalog and only when the player
        // view was bound.
        if (setupScrollListener()) {
            if (videoPlayerView != null) {
                Jzvd.releaseAllVideos();
            }
        }
        // 无论是否为视频都已注册，需注销
        getActivity().unregisterReceiver(changeReceiver);
    }

    /**
     * EasyPermissions calls this method again after request code 1 is granted. The download starts
     * immediately only when read-storage permission is already held; otherwise a rationale request
     * is made.
     */
    @AfterPermissionGranted(1)
    public void downloadVideo() {
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            startDownload(
                    ((Post) header).getVideoUrl(),
                    ((Post) header).getTopicImg(),
                    ((Post) header).getTitle(),
                    ((Post) header).getId());
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rc_download_video_confirm),
                    1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1 is handled; denials for any other code are ignored.
        switch (requestCode) {
            case 1:
                // A denial leads to a prompt whose confirm button opens this app's details page in
                // the system settings.
                DialogHelper.showConfirmDialog(getActivity(), "温馨提示", getString(R.string.rc_download_video_tip), "去开启", "取消",
                        new com.flyco.dialog.b.a_2() {

                            @Override
                            public void a() {
                                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getActivity().getPackageName(), null)));
                            }
                        });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the granted/denied callbacks
        // and the annotated downloadVideo.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
