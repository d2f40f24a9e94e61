/*
 * Shows one post (an article or a video) with its comment list, praise and share buttons, related
 * items and, for videos, an embedded player. The base class drives loading: requestData picks the
 * video or news endpoint by catalog, parseJson or deserialize turns the response or cached entry
 * into a RespBbsDetail, and onDataLoaded passes it to showDetail, which fills the header, adapter,
 * comments and post-type views. Comment input comes back through onTextChanged from the activity's
 * emoji fragment, whose edit-text tag holds the comment being replied to. That tag, replyMode and
 * selectedCommentIndex are shared state between the reply setters, the submit path and
 * commentCallback. The broadcast receiver is registered in initContentView and unregistered in
 * onDestroy; for the video catalog, the sensor listener is registered in onResume and removed in
 * onPause.
 */
package com.zennorix.health.ui.news.fragment;

import android.Manifest;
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
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belledex.toutiao.R;
import com.flyco.dialog.listener.OnBtnClickL;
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
import com.zennorix.health.ui.news.adapter.NewsDetailBakAdapter;
import com.zennorix.health.ui.news.base.BaseDetailFragment;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.zennorix.health.widget.download.DownloadManager;
import com.zennorix.health.widget.video.VideoPlayerView;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.MapUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.KeyboardListenRelativeLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/*资讯详情，包括视频详情
*/
public class NewsDetailBakFragment extends BaseDetailFragment implements
		TextChangeListener,  EasyPermissions.PermissionCallbacks {

	private static final String CACHE_KEY_PREFIX = "news_detail";

	private final int sourceType = 1;

	//评论
	private TextView commentsText;		// 文章评论数量
	/**
	 * Cleared and refilled on every showDetail call, then passed to adapter.setData as the
	 * adapter's data.
	 */
	private List<Comment> comments = ListUtils.newList();// 评论列表

	//键盘处理
	private KeyboardListenRelativeLayout keyboardLayout;//键盘监控容器
	/**
	 * Set by the keyboard listener. onItemClick passes it to setReplyTarget, so tapping a comment
	 * while the keyboard is open clears the reply target instead of choosing that comment.
	 */
	private boolean keyboardOpen = false;//键盘是否打开
	/**
	 * Set to 0 when setReplyTarget clears the target, 1 when it picks a comment, and 2 from
	 * replyToComment; sent unchanged to publishReply and publishComment.
	 */
	private int replyMode = 0;//回复方式
	/**
	 * List position of the comment being replied to; commentCallback uses it in addReply, so it
	 * must be set before the reply is submitted.
	 */
	private int selectedCommentIndex = 0;//被选中的评论

	//赞
	private LinearLayout dingLayout;
	private LinearLayout wechartLayout;
	private LinearLayout wechartCircleLayout;
	private TextView dingText;			// 支持
	private TextView wechartText;		// 微信
	private TextView wechartCircleText; // 朋友圈

	//BBS动态变化
	private final BroadcastReceiver bbsChangedReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.zennorix.health.action.BBS.CHANGED")) {
				onRefresh();
			}
		}
	};

	//资讯关联
	private LinearLayout relatedNewsLayout;
	private LinearLayout relatedNewsItemsLayout;
	//视频关联
	private LinearLayout relatedVideoLayout;
	private LinearLayout relatedVideoItemsLayout;

	//视频相关
	public LinearLayout videoSummaryLayout;
	public TextView videoSummaryTitle;
	public TextView videoSummaryText;

	/**
	 * Made visible by showDetail when the loaded comment list is empty.
	 */
	@BindView(R.id.blank) @Nullable View blank;

	/**
	 * These optional bindings resolve only when the layout chosen by getLayoutId contains the
	 * views, which is why the click setup checks them for null.
	 */
	@BindView(R.id.videoplayer) @Nullable VideoPlayerView videoPlayerView;//视频播放器
	@BindView(R.id.tv_video_fav) @Nullable ImageButton videoFav;//视频收藏
	@BindView(R.id.tv_video_share) @Nullable ImageButton videoShare;//视频分享
	@BindView(R.id.tv_video_download) @Nullable ImageButton videoDownload;//视频下载

	@BindView(R.id.tv_video_top_comment) @Nullable TextView videoComment;//视频评论数
	/**
	 * Both are created in setupVideoPost and stay null until then; onResume registers the listener
	 * for accelerometer events and onPause removes it.
	 */
	private SensorManager sensorManager;
	private JCVideoPlayer.JCAutoFullscreenListener orientationListener;
	private RespBbsDetail detail;

	private String resUrl;

	/**
	 * Start offset read from the "currentTime" intent extra (default 0) and handed to the player
	 * as seekToInAdvance before playback starts.
	 */
	private int currentTime=0;



	private void handleLoggedIn() {
	}

	/**
	 * Makes the view post an editorial choice of the given type for detailId. On an OK result, the
	 * response's "flag" attribute picks the toast: for example, type "hot" with flag "true" shows
	 * "该资讯已加入热", and type "deleted" with any other flag shows "该资讯已恢复". A type outside the switch
	 * leaves the name empty.
	 */
	private void bindTagButton(TextView text, final String type) {
		text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				HealthApi.addNewsChoice(detailId,
						type, new ApiCallback<Result>() {

							@Override
							public void onSuccess(int code, Result data) {
								super.onSuccess(code, data);
								String name = "";
								switch (type) {
								case "best":
									name = "荐";
									break;
								case "hot":
									name = "热";
									break;

								case "recommend":
									name = "推荐频道";
									break;
								case "deleted":
									break;

								default:
									break;
								}
								
								if (data != null && data.OK()) {
									String flag = data.getAttrs().get("flag");
									if (StringUtils.isEqual(type, "deleted")) {
										if (StringUtils.isEqual("true", flag)) {
											AppContext.showToast("该资讯已删除");
										} else {
											AppContext.showToast("该资讯已恢复");
										}
									} else {
										if (StringUtils.isEqual("true", flag)) {
											AppContext.showToast("该资讯已加入" + name);
										} else {
											AppContext.showToast("该资讯已移除" + name);
										}
									}
								}
								
							}
							
						});
			}
		});
	}

	/**
	 * Maps the body to RespBbsDetail with fastjson; parse failures propagate to the parseJson
	 * caller.
	 */
	protected RespBbsDetail parseDetail(String body) throws Exception {
		return JSON.parseObject(body, RespBbsDetail.class);
	}

	protected RespBbsDetail castDetail(Serializable seri) {
		return (RespBbsDetail) seri;
	}
	
	/**
	 * Records the request start time, then sends the "video" catalog to getVideoDetail and every
	 * other catalog to getNewsDetail. Both report to the base requestCallback, which leads to
	 * showDetail.
	 */
	@Override
	protected void requestData() {
		requestStartTime = System.currentTimeMillis();
		switch (catalog) {
		case "video":
			HealthApi.getVideoDetail(detailId, page, catalog, requestCallback);
			break;

		default:
			HealthApi.getNewsDetail(detailId, page, catalog, requestCallback);
			break;
		}
	}

	/**
	 * Used for cached entries; the cast throws ClassCastException if the cached object is not a
	 * RespBbsDetail.
	 */
	@Override
	protected Entity deserialize(Serializable seri) {
		return (Entity)castDetail(seri);
	}
	@Override
	protected void onDataLoaded(Entity data) {
		showDetail((RespBbsDetail)data);
	}
	@Override
	protected Entity parseJson(String body) throws Exception {
		return parseDetail(body);
	}

	protected NewsDetailBakAdapter buildAdapter() {
		return new NewsDetailBakAdapter(this);
	}

	
	/**
	 * Video and news share this prefix, so the key depends only on page and id: page 1 with
	 * detailId 42 gives "news_detail_1_42".
	 */
	@Override
	protected String buildCacheKey() {
		return "news_detail_" + page + "_" + detailId;
	}

	
	/**
	 * A non-OK response only toasts its reason and leaves the current fields and adapter
	 * untouched.
	 */
	protected void showDetail(RespBbsDetail detail) {
		if (detail != null && !detail.OK()) {
			AppContext.showToast(detail.getReason());
			return;
		}
		this.detail=detail;
		// Page 1 means a fresh load, including one started from a related-video tap, so earlier
		// rows must go before the new ones are added.
		if(page==1) {
			//刷新的时候把之前的内容全部清空，然后push最新的
			adapter.clear();
		}
		this.header = detail.getPost();
		if (header != null) {
			// Dispatch uses the post's own type, not the fragment's catalog.
			setupPostType((Post)header);
			//点赞
			updatePraiseState(((Post)header).getPraised(), ((Post)header).getPraise(), ((Post)header).getPraisedIds());
			//收藏
			if(activity.hasTitleBar()){
				updateFavoriteIcon(activity.favButton, ((Post)header).getFavorite()+"",false);
			}else{
				updateFavoriteIcon(videoFav, ((Post)header).getFavorite()+"",false);
			}
					
			if (activity.hasTitleBar()) {
				handleLoggedIn();
			}
		}
		
		((NewsDetailBakAdapter)adapter).setPost((Post)header);//再加载关于文章的评论内容

		comments.clear();
		comments.addAll(detail.getComments().getResult());

		// With a page size of 20: no comments gives the empty-item state and shows the blank view,
		// 20 or more allows loading more, and 1 to 19 marks the list complete.
		int state;
		
		if (comments.size() == 0) {
			adapter.setEmptyText(R.string.no_comment_data);
			blank.setVisibility(View.VISIBLE);
			state = BaseListAdapter.STATE_EMPTY_ITEM;
		} else if (comments.size() != 0 && comments.size() >= getPageSize()) {
			state = BaseListAdapter.STATE_LOAD_MORE;
		} else {
			state = BaseListAdapter.STATE_NO_MORE;
			adapter.notifyDataSetChanged();
		}
		
		adapter.setLoadState(state);
		adapter.setData(comments);

		updateCommentCount();

		// Because isRefreshEnabled returns false in this class, the else branch is the one taken
		// here, forcing the empty-item state.
		if (adapter.getCount() == 1) {
			if(isRefreshEnabled()){
				mErrorLayout.setErrorType(EmptyLayout.NODATA);
			}else{
				adapter.setLoadState(BaseListAdapter.STATE_EMPTY_ITEM);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A "video" post gets the player setup and the related-videos list; any other type is rendered
	 * through renderPost with the related-news list.
	 */
	private void setupPostType(Post post) {
		switch (post.getType()) {
			case "video":
				setupVideoPost(post);
				setupRelatedVideos(post);
				break;
			default:
				setupNewsPost(post);
				setupRelatedNews((Post)header);
				break;
		}
	}

	private void setupVideoPost(final Post post) {
		// mState 1 (a refresh) skips all video setup. That leaves the sensor manager null, so the sensor
		// handling in onResume and onPause does nothing.
		if(this.mState!= STATE_REFRESH){
			if(videoFav!=null) {
				videoFav.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (header != null) {
							toggleFavorite(videoFav);
						}
					}
				});
			}
			if(videoShare!=null) {
				videoShare.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (header != null) {
							share();
						}
					}
				});
			}
			if(videoDownload!=null) {
				videoDownload.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (header != null) {
							downloadVideo();
						}
					}
				});
			}
			if(videoComment!=null) {
				if(post.getAnswerCount()>0)
					videoComment.setText("" + post.getAnswerCount());
				videoComment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Posting to the list's queue runs the 200-pixel scroll after the current
						// click has been handled.
						mListView.post(new Runnable() {
							@Override
							public void run() {
								mListView.smoothScrollByOffset(200);
							}
						});
					}
				});
			}
			// 获取传感器服务
			sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
			orientationListener = new JCVideoPlayer.JCAutoFullscreenListener();

			String videoUrl;
			// The file name is derived from the post id, so post 42 looks up "CCIN_42.mp4". Any
			// download state other than 1 streams the remote URL; state 1 plays the file at the
			// task's path.
			String filename = "CCIN_" + ((Post) header).getId() + ".mp4";
			if (DownloadManager.getInstance(activity).getState(filename) != 1) {
				videoUrl = ((Post) header).getVideoUrl();
			} else {
				//如果下载完成
				videoUrl = DownloadManager.getInstance(activity).getTask(filename).getFilePath() + "/" + filename;
				// Switches the download button to its downloaded image.
				videoDownload.setImageResource(R.drawable.tit_black_downloaded);
			}

			Map<String, String> url = MapUtils.createMap();
			url.put("标清", videoUrl);
			url.put("高清", videoUrl);

			// The extra array carries the title, falling back to "资讯" when the title is empty,
			// followed by the post id.
			// The player's setUp gives no result: it always takes the new source.
			videoPlayerView.setUp(videoUrl, 0, new Object[]{StringUtils.isEmpty(post.getTitle()) ? "资讯" : post.getTitle(), post.getId()});
			boolean blnPlay = true;

			videoPlayerView.backButton.setVisibility(View.VISIBLE);
			videoPlayerView.backButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
			ViewGroup.LayoutParams viewLayout = videoPlayerView.getLayoutParams();

			// The player is given the base class's fixed videoHeight rather than its layout
			// height.
			viewLayout.height = videoHeight;
			videoPlayerView.setLayoutParams(viewLayout);
			// The thumbnail drops "_small" from the topic image URL, so "a_small.jpg" loads
			// "a.jpg".
			if (blnPlay)
				Glide.with(activity).load(StringUtils.replace(post.getTopicImg(), "_small", "")).into(videoPlayerView.thumbImageView);

			//视频概述
			if(StringUtils.isEmpty(post.getSummary())){
				videoSummaryLayout.setVisibility(View.GONE);
			}else {
				videoSummaryLayout.setVisibility(View.VISIBLE);
				videoSummaryText.setText(Html.fromHtml(post.getSummaryVo()));
				videoSummaryTitle.setText(post.getTitle());
			}

			// Set before the start click so playback begins at the offset passed in the intent.
			videoPlayerView.seekToInAdvance = currentTime;

			// Clicking the start button in code begins playback at once; the loading layout is
			// then hidden.
			videoPlayerView.startButton.performClick();
			mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		}

	}
	

	private void setupNewsPost(final Post post) {
		renderPost(post);
	}

	/**
	 * The section is hidden first and shown only if the list is non-empty. removeAllViews keeps
	 * rows from piling up across reloads.
	 */
	private void setupRelatedVideos(Post post) {
		relatedVideoLayout.setVisibility(View.GONE);// 隐藏
		if(CollectionUtils.isNotEmpty(post.getReleatedNews())){
			relatedVideoLayout.setVisibility(View.VISIBLE);
			relatedVideoItemsLayout.removeAllViews();
			for(final RespSearch.SearchData data:post.getReleatedNews()){
				View view = inflater.inflate(R.layout.list_cell_video_related_item,relatedVideoItemsLayout,false);
				ImageView iconView=(ImageView)view.findViewById(R.id.iv_video_related_icon);
				TextView titleView=(TextView)view.findViewById(R.id.tv_video_related_title);
				TextView sourceView=(TextView)view.findViewById(R.id.tv_video_related_num);
				Glide.with(activity).load(data.getTopicImg())
						.into(iconView);
				titleView.setText(data.getTitle());
				sourceView.setText(data.getSource());
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reloads the tapped video in this same fragment: page 1 makes showDetail
						// clear the old rows, and the loading layout shows until the response
						// arrives.
						detailId=data.getId();
						page=1;
						mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
						requestData();
						EventTracker.trackFormattedEvent(NewsDetailBakFragment.this.getContext(), EventTracker.relatedEventFormat,new Object[]{catalog});
					}
				});
					relatedVideoItemsLayout.addView(view);
			}
		}
	}

	/**
	 * Same rebuild pattern as the video list, but a tap opens the related item as a new screen via
	 * AppNavigator instead of reloading here.
	 */
	private void setupRelatedNews(Post post) {
		relatedNewsLayout.setVisibility(View.GONE);// 隐藏
		if(CollectionUtils.isNotEmpty(post.getReleatedNews())){
			relatedNewsLayout.setVisibility(View.VISIBLE);
			relatedNewsItemsLayout.removeAllViews();
			for(final RespSearch.SearchData data:post.getReleatedNews()){
				View view = inflater.inflate(R.layout.list_cell_news_related_item,relatedNewsItemsLayout,false);
				TextView titleView=(TextView)view.findViewById(R.id.tv_news_related_title);
				TextView sourceView=(TextView)view.findViewById(R.id.tv_news_related_source);
				titleView.setText(data.getTitle());
				sourceView.setText(data.getSource());
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						AppNavigator.openPostByType(activity,data.toNews());
						EventTracker.trackFormattedEvent(NewsDetailBakFragment.this.getContext(), EventTracker.relatedEventFormat,new Object[]{catalog});
					}
				});
				relatedNewsItemsLayout.addView(view);
			}
		}
	}

	/**
	 * Uses the adapter's data count, so 3 items show "有3人正在评论". Called after each load and after a
	 * top-level comment is inserted.
	 */
	private void updateCommentCount() {
		commentsText.setText("有" + adapter.getDataCount() + "人正在评论");
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return buildAdapter();
	}

	/**
	 * The "video" catalog inflates the video layout and every other catalog the news layout; this
	 * decides which optional views exist.
	 */
	@Override
	protected int getLayoutId() {
		int layoutId;
		switch (catalog) {
			case "video":
				layoutId = R.layout.fragment_video_detail_bak;
				break;
			default:
				layoutId = R.layout.fragment_news_detail;
				break;
		}
		return layoutId;
	}

	/**
	 * Reads the intent extras, registers the BBS receiver, hooks keyboard changes, finds the views
	 * and wires the praise and share buttons. The view is tagged with catalog before super runs.
	 */
	@Override
	protected void initContentView(View view) {
		currentTime=getActivity().getIntent().getIntExtra("currentTime", 0);
		resUrl=getActivity().getIntent().getStringExtra("resUrl");
		getActivity().registerReceiver(bbsChangedReceiver, new IntentFilter("com.zennorix.health.action.BBS.CHANGED"));
		keyboardLayout=(KeyboardListenRelativeLayout)view.findViewById(R.id.keyboardRelativeLayout);
		keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.OnKeyboardStateChangedListener(){

			@Override
			public void onKeyboardStateChanged(int state) {
				switch (state) {
					case -3:
						// 键盘显示
						keyboardOpen=true;
						break;
					case -2:
						// 键盘隐藏
						keyboardOpen=false;
						// Hiding the keyboard calls setReplyTarget(true, null), which clears the
						// reply target and resets replyMode to 0.
						setReplyTarget(!keyboardOpen, null);
						break;
				}
			}
		});

		mListView.setOnItemClickListener(this);

		dingText = (TextView) view.findViewById(R.id.tv_ding);
		wechartText = (TextView) view.findViewById(R.id.tv_wechart);
		wechartCircleText = (TextView) view.findViewById(R.id.tv_wechart_circle);
		dingLayout = (LinearLayout) view.findViewById(R.id.ll_ding);
		wechartLayout = (LinearLayout) view.findViewById(R.id.ll_wechart);
		wechartCircleLayout = (LinearLayout) view.findViewById(R.id.ll_wechart_circle);

		commentsText = (TextView) view.findViewById(R.id.tv_news_comments);

		relatedNewsLayout=(LinearLayout) view.findViewById(R.id.ll_related_news);
		relatedNewsItemsLayout=(LinearLayout) view.findViewById(R.id.ll_related_news_items);
		relatedVideoLayout=(LinearLayout) view.findViewById(R.id.ll_related_video);
		relatedVideoItemsLayout=(LinearLayout) view.findViewById(R.id.ll_related_video_items);

		videoSummaryLayout=(LinearLayout)view.findViewById(R.id.ll_video_summary);
		videoSummaryTitle=(TextView)view.findViewById(R.id.tv_video_summary_title);
		videoSummaryText=(TextView)view.findViewById(R.id.tv_video_summary);



		// The null checks cover layouts that lack these views.
		if (dingLayout != null) {
			dingLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (header != null) {
						praiseArticle();
					}
				}
			});
		}

		if (wechartLayout != null) {
			wechartLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The share actions read title, content, image and URI from the loaded post in
					// header.
					ShareDialog.share2(activity, SHARE_MEDIA.WEIXIN, ((Post)header).getTitle(),
							((Post)header).getShareContent(),
							((Post)header).getShareImage(),
							((Post)header).getUri());
				}
			});
		}

		if (wechartCircleLayout != null) {
			wechartCircleLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShareDialog.share2(activity, SHARE_MEDIA.WEIXIN_CIRCLE, ((Post)header).getTitle(),
							((Post)header).getShareContent(),
							((Post)header).getShareImage(),
							((Post)header).getUri());
				}
			});
		}

		view.setTag(catalog);
		super.initContentView(view);
	}

	/**
	 * Flag 1 shows the praised icon and color; any other value shows the normal ones. A count of 5
	 * shows "5", while 0 shows "点赞".
	 */
	private void updatePraiseState(int flag, int count, List<String> icons) {
		if ( 1 == flag ) {
			dingText.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.icon_ding_s), null, null, null);
			dingText.setTextColor(getResources().getColor(R.color.praised_color));
		} else {
			dingText.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.icon_ding_n), null, null, null);
			dingText.setTextColor(getResources().getColor(R.color.main_gray));
		}
		if ( count  != 0 ) {
			dingText.setText(count + "");
		} else {
			dingText.setText("点赞");
		}
	}

	/**
	 * Success redraws the praise state from the response and clears the cache so a later load does
	 * not restore the old count. onFinish dismisses the loading dialog whatever the outcome.
	 */
	private ApiCallback<RespPraise> praiseCallback = new ApiCallback<RespPraise>() {
		@Override
		public void onFailure(String msg) {
			super.onFailure("点赞失败了");
		}

		@Override
		public void onSuccess(int code, RespPraise data) {
			if (data != null && data.OK()) {
				updatePraiseState(data.getPraised(),data.getPraise(),data.getPraiseIds());
			} else {
				AppContext.showToast(data.getReason());
			}
			clearCache();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			dismissLoading();
		}
	};

	/**
	 * Turns off pull-to-refresh, which also decides the single-item branch in showDetail.
	 */
	@Override
	protected boolean isRefreshEnabled() {
		return false;
	}

	
	/**
	 * Sends the post id and type. The event is tracked with the catalog when the request is sent,
	 * not when it succeeds.
	 */
	private void praiseArticle() {
		HealthApi.praise(((Post)header).getId(), ((Post)header).getType(), praiseCallback);
		EventTracker.trackFormattedEvent(NewsDetailBakFragment.this.getContext(), EventTracker.praiseEventFormat,new Object[]{catalog});
	}


	@Override
	public void onEditingFinished() {
	}

	/**
	 * Acts as the submit handler. It rejects input when there is no network or the text is empty.
	 * A non-null edit-text tag sends a reply to that comment's id; otherwise it posts a top-level
	 * comment. commentCallback dismisses the loading message.
	 */
	@Override
	public void onTextChanged(Editable content) {
		if (!NetworkUtils.isNetworkAvailable()) {
			AppContext.showToastRes(R.string.tip_network_error);// 提示未打开网络
			return;
		} else if (TextUtils.isEmpty(content)) {
			AppContext.showToastRes(R.string.tip_comment_content_empty);// 评论内容不能为空
			return;
		}
		showLoadingMessage("正在提交...");
		try {
			if (activity.emojiFragment.getEditText().getTag() != null) {
				Comment comment = (Comment) activity.emojiFragment.getEditText().getTag();
				HealthApi.publishReply(((Post) header).getType(), ((Post) header).getId(), content.toString(), comment.getId(), null, replyMode, 0, commentCallback);
			} else {
				HealthApi.publishComment(((Post) header).getType(), ((Post)header).getId(), content.toString(), null, replyMode, 0, commentCallback);
			}
		} catch (FileNotFoundException e) {
			AppContext.showToast("图片不存在");
			return;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Rows without a data item give null here and are ignored.
		Comment comment = (Comment) adapter.getDataItem(position);
		selectedCommentIndex=position;
		if(comment!=null)
			setReplyTarget(keyboardOpen,comment);
	}

	/**
	 * A reply flag of 0 puts the comment at the top and updates the count; any other flag attaches
	 * it under the comment at selectedCommentIndex. On success the cache is cleared and the input
	 * reset.
	 */
	private ApiCallback<Comment> commentCallback = new ApiCallback<Comment>() {

		@Override
		public void onSuccess(int code, Comment comment) {
			super.onSuccess(code, comment);
			if (comment != null && comment.OK()) {
				AppContext.showToast("评论成功");
				if(comment.getReplyFlag()==0) {
					adapter.insertItem(0, comment);
					updateCommentCount();
				}else{
					((NewsDetailBakAdapter)adapter).addReply(selectedCommentIndex, comment);
				}
				clearCache();
				activity.emojiFragment.reset();
			} else {
				AppContext.showToast(comment.getReason());
			}

		}

		@Override
		public void onFailure(String msg) {
			super.onFailure("评论失败");
		}

		@Override
		public void onFinish() {
			super.onFinish();
			dismissLoading();
		}
	};

    /**
     * True clears the target: hides the keyboard, removes the tag, restores the default hint and
     * sets replyMode 0. False targets the comment, shows "回复：" with its member and sets replyMode
     * 1, so the comment must be non-null on that path.
     */
    public void setReplyTarget(boolean visibleInput, Comment comment) {
        if(visibleInput){
            activity.emojiFragment.hideKeyboard();
            activity.emojiFragment.getEditText().setTag(null);
            activity.emojiFragment.getEditText().setHint("说点什么吧");
            replyMode=0;
        }else {
            activity.emojiFragment.getEditText().setTag(comment);
            activity.emojiFragment.getEditText().setHint("回复：" + comment.getMember());
            activity.emojiFragment.showKeyboard();
            replyMode=1;
        }
    }

	/**
	 * Same targeting as setReplyTarget(false, comment), but it also records the position and uses
	 * replyMode 2.
	 */
	public void replyToComment(Comment comment, int position){
        selectedCommentIndex=position;
        activity.emojiFragment.getEditText().setTag(comment);
		activity.emojiFragment.getEditText().setHint("回复：" + comment.getMember());
		activity.emojiFragment.showKeyboard();
        replyMode=2;

	}

	/**
	 * An open keyboard is closed and the reply target cleared, and the press is consumed.
	 * Otherwise the video player may consume it; only then does the base class decide.
	 */
	@Override
	public boolean onBackPressed() {
		if (activity.emojiFragment.isKeyboardShown()){
			activity.emojiFragment.hideKeyboard();
			activity.emojiFragment.getEditText().setTag(null);
			activity.emojiFragment.getEditText().setHint("说点什么吧");
		}else if(JCVideoPlayer.backPress()){
			return true;
		}else{
            return super.onBackPressed();
        }
		return true;
    }

	/**
	 * Before the post loads these return "" (the image returns null). getContentId returns the
	 * post type.
	 */
	@Override
	protected String getShareTitle() {
		return header==null?"":((Post)header).getTitle();
	}
	@Override
	protected String getShareContent2() {
		return header==null?"":((Post)header).getShareContent();
	}
	@Override
	protected String getShareUrl() {
		return header==null?"":((Post)header).getUri();
	}
	@Override
	protected String getContentId() {
		return header==null?"":((Post)header).getType();
	}

	@Override
	protected String getShareImage2() {
		return header==null?null:((Post)header).getShareImage();
	}

	@Override
	protected String getTitleText() {
		return "";
	}

	/**
	 * True only for the "video" catalog; it gates the sensor and player work in onResume, onPause
	 * and onDestroy.
	 */
	public boolean setupScrollListener(){
		return StringUtils.isEqual("video",catalog);
	}

	/**
	 * The emoji panel is hidden before super runs. For videos, the accelerometer listener is
	 * re-registered and a paused player is resumed by clicking its start button.
	 */
	@Override
	public void onResume() {
		activity.emojiFragment.hideEmojiPanel();
		super.onResume();
		if(setupScrollListener()) {
			if (sensorManager != null) {
				Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				sensorManager.registerListener(
						orientationListener, sensor, SensorManager
								.SENSOR_DELAY_NORMAL);
			}
			if (JCVideoPlayer.CURRENT_STATE_PAUSE == videoPlayerView.currentState) {
				if(videoPlayerView!=null)
					videoPlayerView.startButton.performClick();//恢复播放
			}
		}
		MobclickAgent.onPageStart("资讯详情");
	}
	/**
	 * Mirrors onResume: the listener is removed and a playing video is paused by the same
	 * start-button toggle.
	 */
	@Override
	public void onPause() {
		super.onPause(); 
		if(setupScrollListener()) {
			if (sensorManager != null) {
				//注销传感器监听
				sensorManager.unregisterListener(orientationListener);
			}
			if (JCVideoPlayer.CURRENT_STATE_PLAYING == videoPlayerView.currentState) {
				videoPlayerView.startButton.performClick();//立即暂停
			}
		}
		MobclickAgent.onPageEnd("资讯详情");
	}

	/**
	 * Releases the player for videos and unregisters the receiver registered in initContentView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(setupScrollListener()&&videoPlayerView!=null) {
			videoPlayerView.release();
		}
		getActivity().unregisterReceiver(bbsChangedReceiver);
	}

	/**
	 * Request code 1 links this method's annotation (EasyPermissions calls the method again after
	 * a grant), the requestPermissions call and the case in onPermissionsDenied.
	 */
	@AfterPermissionGranted(1)
	public void downloadVideo(){
		if (EasyPermissions.hasPermissions(this.getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)) {
			startDownload(((Post) header).getVideoUrl(),((Post) header).getTopicImg(),
					((Post) header).getTitle(), ((Post) header).getId());
		}else{
			EasyPermissions.requestPermissions(this,getString(R.string.rc_download_video_confirm),
					1, Manifest.permission.READ_EXTERNAL_STORAGE);
			}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
	}

	/**
	 * A denial of request 1 shows a dialog whose confirm button opens this app's system details
	 * settings.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		switch (requestCode){
			case 1:
				DialogHelper.showConfirmDialog(getActivity(), "温馨提示",getString(R.string.rc_download_video_tip),
						"去开启", "取消", new OnBtnClickL() {
							@Override
							public void onBtnClick() {
								startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
										Uri.fromParts("package", getActivity().getPackageName(), null)));
							}
						});
				break;
		}
	}

	/**
	 * Forwarding results to EasyPermissions is what triggers the callbacks above and the annotated
	 * call to downloadVideo.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
