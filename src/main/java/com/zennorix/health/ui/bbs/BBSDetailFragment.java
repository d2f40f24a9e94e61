/*
 * Shows one forum topic: a header view filled from the topic's post, with the topic's comments
 * listed below it, loaded page by page through the base list-header fragment's hooks.
 * sendRequestData starts the request, parseEntity or readCacheEntity turns the response into a
 * RespBbsDetail, and executeOnLoadDataSuccess hands it to showDetail. Praise, delete and comment
 * submission each call the API with their own callback, which updates the header or list and hides
 * the wait dialog in onFinish. The fields keyboardOpen, replyMode and replyPosition are shared by
 * the keyboard listener, list clicks and commentCallback to decide whether input text is a new
 * comment or a reply, and where a reply goes. A broadcast receiver registered in initView and
 * unregistered in onDestroy refreshes the page whenever the topic-change action is sent.
 */
package com.zennorix.health.ui.bbs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BaseListHeaderFragment;
import com.zennorix.health.model.Comment;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.bbs.RespBbsDetail;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.news.RespPraise;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.interf.TextChangeListener;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.bbs.adapter.BBSDetailAdapter;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.KeyboardListenRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.List;

public class BBSDetailFragment extends BaseListHeaderFragment implements TextChangeListener {

  /**
   * Prefix of the cache key; for page 1 of item 42 getCacheKey yields "bbs_detail_1_42".
   */
  private static final String PAGE_NAME = "bbs_detail";
  private TextView emptyView;
  private LinearLayout headerLayout;
  private AvatarView avatarView;
  private TextView authorView;
  private TextView titleView;
  private TextView subTypeView;
  private TextView pubDateView;
  private TextView deleteView;
  private TextView contentView;
  private LinearLayout imagesLayout;
  private TextView dingView;
  private TextView commentsCountView;
  private LinearLayout avatarsLayout;
  private KeyboardListenRelativeLayout keyboardLayout;

  /**
   * Reused buffer for the current page's comments; showDetail clears it before copying in the new
   * results, so it never carries comments across pages.
   */
  private List<Comment> comments = ListUtils.newArrayList();
  /**
   * Updated only by the keyboard listener; onItemClick passes it as resetTarget, so tapping a
   * comment while the keyboard is open clears the reply target instead of setting it.
   */
  private boolean keyboardOpen = false;
  /**
   * Sent as the mode argument of every publish call; setCommentTarget sets it to 0 or 1 and
   * setReplyTarget sets it to 2.
   */
  private int replyMode = 0; // 0:评论 1:回帖 2:回复
  /**
   * Adapter index (list position minus the header row) that commentCallback uses to place a reply
   * through addComment.
   */
  private int replyPosition = 0;

  /**
   * The same action string is used in the IntentFilter in initView and in this check, so both must
   * change together; onRefresh reloads from the first page.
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
   * Cached data is stored as the Serializable detail object itself, so restoring it is only a
   * cast.
   */
  @Override
  protected Entity readCacheEntity(Serializable serializable) {
    return asDetail(serializable);
  }

  @Override
  protected void executeOnLoadDataSuccess(Entity detail) {
    showDetail((RespBbsDetail) detail);
  }

  @Override
  protected Entity parseEntity(String source) throws Exception {
    return parseDetail(source);
  }

  @Override
  protected BaseListAdapter getListAdapter() {
    return createAdapter();
  }

  /**
   * Left empty because every clickable view in this page gets its own listener in initView.
   */
  @Override
  public void onClick(View v) {

  }

  /**
   * Registers the change receiver, wires the keyboard listener, then inflates and wires the topic
   * header. The header is tagged with catalog and passed to super.initView last, after all its
   * child views are looked up.
   */
  @Override
  protected void initView(final View view) {
    // 监听数据变化
    getActivity().registerReceiver(changeReceiver, new IntentFilter("com.zennorix.health.action.BBS.CHANGED"));

    activity.titleView.setTextColor(getResources().getColor(R.color.main_gray));
    keyboardLayout = (KeyboardListenRelativeLayout) view.findViewById(R.id.keyboardRelativeLayout);

    keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.OnKeyboardStateChangedListener() {
      @Override
      public void onKeyboardStateChanged(int keyboardState) {
        boolean resetTarget = true;

        // Only the two states handled here change keyboardOpen; any other state value leaves it
        // and the reply target untouched.
        switch (keyboardState) {
          case -3:
            keyboardOpen = true;
            break;
          case -2:
            keyboardOpen = false;
            // keyboardOpen was set false on the line before, so resetTarget stays true and closing
            // the keyboard always clears the reply target and resets replyMode to 0.
            resetTarget = keyboardOpen ? false : resetTarget;
            setCommentTarget(resetTarget, null);
            break;
        }
      }
    });

    // Item clicks go to onItemClick, which shifts positions by one to skip the header.
    mListView.setOnItemClickListener(this);

        /** HeaderView 默认隐藏 */
    View headerView = inflater.inflate(R.layout.list_cell_bbs_detail_header, mListView, false);

    emptyView = (TextView) headerView.findViewById(R.id.tv_topic_empty);
    headerLayout = (LinearLayout) headerView.findViewById(R.id.root);
    avatarView = (AvatarView) headerView.findViewById(R.id.iv_avatar);
    authorView = (TextView) headerView.findViewById(R.id.tv_topic_author);
    titleView = (TextView) headerView.findViewById(R.id.tv_topic_title);
    subTypeView = (TextView) headerView.findViewById(R.id.tv_topic_subType);
    pubDateView = (TextView) headerView.findViewById(R.id.tv_topic_pubDate);
    deleteView = (TextView) headerView.findViewById(R.id.tv_topic_delete);
    contentView = (TextView) headerView.findViewById(R.id.tv_topic_content);
    imagesLayout = (LinearLayout) headerView.findViewById(R.id.ll_topic_Images);
    dingView = (TextView) headerView.findViewById(R.id.tv_ding);
    commentsCountView = (TextView) headerView.findViewById(R.id.tv_topic_comments);
    avatarsLayout = (LinearLayout) headerView.findViewById(R.id.ll_avatars);

    // The header stays hidden until showDetail has data to show; without a post it is hidden again
    // and emptyView is shown instead.
    headerLayout.setVisibility(View.GONE);
    mListView.addHeaderView(headerView);

        /** 点赞 */
    dingView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // praise() casts header to Post and reads its id and type, so clicks before the first
        // successful load are ignored.
        if (header != null) {
          praise();
        }
      }
    });

        /** 删除 */
    deleteView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The callback given to the choice dialog calls deletePost, which does its own login check
        // before sending the request.
        DialogHelper.showChoiceDialog(getActivity(), "确定删除本话题吗?", new com.flyco.dialog.b.a_2() {
          @Override
          public void a() {
            deletePost();
          }
        });

      }
    });

    headerView.setTag(catalog);
    super.initView(headerView);
  }

  /**
   * Parses the raw response JSON with fastjson straight into RespBbsDetail.
   */
  protected RespBbsDetail parseDetail(String source) throws Exception {
    return JSON.parseObject(source, RespBbsDetail.class);
  }

  protected RespBbsDetail asDetail(Serializable seri) {
    return (RespBbsDetail) seri;
  }

  @Override
  protected void sendRequestData()
  {
    // Sends the item id and current page; the response arrives through loadCallback.
    HealthApi.getBbsDetail(itemId, mCurrentPage, loadCallback);
  }

  protected BBSDetailAdapter createAdapter() {
    return new BBSDetailAdapter(this);
  }

  @Override
  protected String getCacheKey() {
    // Includes the page number, so each page of comments is cached under its own key.
    return PAGE_NAME + "_" + mCurrentPage + "_" + itemId;
  }

  @Override
  protected String getPageTitle()
  {
    return "话题详情";
  }

  /*
   * Shows the topic detail in the header and its comments in the list.
   */
  protected void showDetail(RespBbsDetail detail)
  {
    // A response that is not OK shows its reason and returns before the list is cleared, so the
    // earlier content stays on screen.
    if (detail != null && !detail.OK()) {
      AppContext.showToast(detail.getReason());
      return;
    }
    // Page 1 replaces the list (first load or refresh), while later pages append to it.
    if (mCurrentPage == 1) {
      mAdapter.clear();
    }

    // header is also read by praise, deletePost, onTextChanged and getFavoriteId, which all cast
    // it to Post.
    header = detail.getPost();

    if (header != null) {
      emptyView.setVisibility(View.GONE);
      avatarView.setAvatarUrl(AvatarUtils.getAvatarUrl(((Post)header).getCreatorId()));
      avatarView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Opening a profile needs a login; without one the login screen opens for a result.
          if(!AppContext.getInstance().isLoggedIn()) {
            AppNavigator.openLoginForResult(getActivity(), 8);
          } else {
            Bundle bd = new Bundle();
            bd.putLong("id", ((Post)header).getCreatorId());
            AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MYHOME, bd);
          }
        }
      });
      authorView.setText(((Post)header).getCreator());
      titleView.setText(((Post)header).getTitle());
      subTypeView.setText(((Post)header).getSubType());
      pubDateView.setText("发表于" + StringUtils.friendlyTime(((Post)header).getPubDate()));

      // Applies the post's praised flag, count and praiser ids the same way a praise response
      // does.
      updatePraise(((Post)header).getPraised(), ((Post)header).getPraise(), ((Post)header).getPraisedIds());

      // The favorite value is passed as a string, with "" prepended to force the conversion.
      updateFavoriteButton(activity.favButton, "" + ((Post)header).getFavorite(), false);

      // The delete button appears only when the post's creator id matches the logged-in user id,
      // both compared as int values.
      if (((Post)header).getCreatorId().intValue() == AppContext.getInstance().getLoginUid().intValue()) {
        deleteView.setVisibility(View.VISIBLE);
      } else {
        deleteView.setVisibility(View.GONE);
      }

      renderContent((Post)header);
    } else {
      // With no post, the header content is hidden and the empty text shown, but the comment list
      // below is still filled.
      headerLayout.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    }

    ((BBSDetailAdapter) mAdapter).setPost((Post)header);


    // 评论
    comments.clear();
    // Comments come from the response's paged comment result, not from the post.
    comments.addAll(detail.getComments().getResult());

    // Picks the footer state from this page's comment count. With a page size of 20: 0 comments
    // gives the empty item, 20 gives load more, 7 gives no more.
    int state = BaseListAdapter.STATE_EMPTY_ITEM;

    if (comments.size() == 0) {
      mAdapter.setNoDataText(R.string.no_comment_data);
      state = BaseListAdapter.STATE_EMPTY_ITEM;
    } else if (comments.size() != 0 && comments.size() >= getPageSize()) {
      state = BaseListAdapter.STATE_LOAD_MORE;
    } else {
      state = BaseListAdapter.STATE_NO_MORE;
      mAdapter.notifyDataSetChanged();
    }

    mAdapter.setState(state);
    // The state is set before the data is added, so the adapter renders the footer that matches
    // this page.
    mAdapter.addData(comments);
    // Despite its name, showShareDialog only refreshes the comment count text from the adapter's
    // data size.
    showShareDialog();

    // Shown even when no post arrived; the post fields inside it were already hidden in that case.
    headerLayout.setVisibility(View.VISIBLE);

    // needShowEmptyNoData returns false in this class, so this branch always falls to the
    // empty-item state rather than the error layout.
    if (mAdapter.getCount() == 1) {
      if (needShowEmptyNoData()) {
        mErrorLayout.setErrorType(EmptyLayout.NODATA);
      } else {
        mAdapter.setState(BaseListAdapter.STATE_EMPTY_ITEM);
        mAdapter.notifyDataSetChanged();
      }
    }

  }

  /**
   * Builds an HTML page for the topic body and loads it in the web view. The images are collected
   * into one div, which goes after the summary.
   */
  private void renderContent(Post post) {
    StringBuffer sb = new StringBuffer("<div class='images'>");
    if (CollectionUtils.isNotEmpty(post.getTopicImgs())) {
      for(String imgUrl : post.getTopicImgs()){
        // URLs and summary are HTML-encoded so quotes or tags in user text cannot break out of the
        // markup. For example, "<b>" becomes "&lt;b&gt;".
        sb.append("<img src='" + htmlText(imgUrl) + "'/>");
      }
    }
    sb.append("</div>");

    // Five %s slots in order: head assets, body class, footer (placed before the content div),
    // content, and images.
    String template = "<!DOCTYPE html><html><head><meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>%s</head><body class='%s'><div class='article_body'>%s<div id=\"content\" class=\"content\">%s</div>%s</body></html>";
    // Stylesheet and script are referenced by absolute android_asset URLs, so they resolve even
    // though the page is loaded with an empty base URL.
    String header = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">" +
        "<script type=\"text/javascript\" src=\"file:///android_asset/js/detail.js\"></script>";
    String footer = "";

    // For a summary "Hi" and one image "a.jpg", the body becomes class 'bbs' with the content div
    // holding "Hi" followed by the images div holding one img tag.
    String html = String.format(template, header, "bbs", footer, htmlText(post.getSummary()), sb);
    LogUtils.log("bbsDetail===>" + html);

    // The HTML passes through AppNavigator.stripImageAttributes before loading, and is sent as
    // UTF-8 text/html to match the meta charset in the template.
    webView.loadDataWithBaseURL("", AppNavigator.stripImageAttributes(html), "text/html", "UTF-8", "");
  }

  /**
   * Passes null through unchanged, and String.format prints a null argument as the text "null".
   */
  private static String htmlText(String value) {
    return value == null ? null : TextUtils.htmlEncode(value);
  }

  @Override
  public void onResume() {
    // Resets the shared emoji input before the page resumes, so text or a reply target from
    // another page is not carried over.
    activity.emojiFragment.reset();
    super.onResume();
    // 统计页面
    MobclickAgent.onPageStart("BBS详情_" + catalog);
  }

  @Override
  public void onPause() {
    super.onPause();
    // 统计页面
    MobclickAgent.onPageEnd("BBS详情_" + catalog);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Pairs with the registration in initView; unregistering here keeps the receiver from
    // outliving the fragment.
    getActivity().unregisterReceiver(changeReceiver);
  }

  @Override
  public void onEditingFinished() {

  }

  /**
   * Called with the emoji input's text to submit it. Checks run in order: login, network, then
   * empty text, and each failure stops before any request is made.
   */
  @Override
  public void onTextChanged(Editable text) {
    if (!AppContext.getInstance().isLoggedIn()) {
      AppNavigator.openLoginForResult(getActivity(), 8);
    } else if (!NetworkUtils.isNetworkConnected()) {
      AppContext.showToastShort(R.string.tip_network_error);
    } else if (TextUtils.isEmpty(text)) {
      // 内容不能为空
      AppContext.showToastShort(R.string.tip_comment_content_empty);
    } else {
      showWaitDialog("正在提交...");
      try {
        // A tag on the edit text means a comment was chosen as the target, so the text is sent as
        // a reply carrying that comment's id; with no tag it is a top-level comment.
        if (activity.emojiFragment.getEditText().getTag() != null) {
          Comment comment = (Comment) activity.emojiFragment.getEditText().getTag();
          HealthApi.publishReply(((Post)header).getType(), ((Post)header).getId(), text.toString(), comment.getId(), null, replyMode, 0, commentCallback);
        } else {
          HealthApi.publishComment(((Post)header).getType(), ((Post)header).getId(), text.toString(), null, replyMode, 0, commentCallback);
        }
      } catch (FileNotFoundException e) {
        // 图片不存在
        AppContext.showToast("图片不存在");
      }

    }
  }
  /**
   * Position 0 is the header view, so list position 3 maps to adapter item 2.
   */
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    if (position != 0) {
      Comment item = (Comment) mAdapter.getItemAt(position - 1);
      replyPosition = position - 1;
      if (item != null) {
        // Passes keyboardOpen as resetTarget: with the keyboard closed the tapped comment becomes
        // the target; with it open the target is cleared.
        setCommentTarget(keyboardOpen,item);
      }
    }
  }
  /**
   * resetTarget true clears the edit text tag and hint, hides the keyboard and sets replyMode 0;
   * false stores the comment as the tag, shows the keyboard and sets replyMode 1.
   */
  public void setCommentTarget(boolean resetTarget, Comment comment) {
    if (resetTarget) {
      activity.emojiFragment.hideKeyboard();
      activity.emojiFragment.getEditText().setTag(null);
      activity.emojiFragment.getEditText().setHint("说点什么吧");
      replyMode = 0;
    } else {
      activity.emojiFragment.getEditText().setTag(comment);
      activity.emojiFragment.getEditText().setHint("对他/她说点什么吧");
      // 弹出键盘
      activity.emojiFragment.showKeyboard();
      replyMode = 1;
    }
  }

  /**
   * Unlike setCommentTarget, also stores the position and puts the member's name in the hint;
   * replyMode 2 marks the text as a reply to that comment.
   */
  public void setReplyTarget(Comment comment, int position) {
    replyPosition = position;
    activity.emojiFragment.getEditText().setTag(comment);
    activity.emojiFragment.getEditText().setHint("回复：" + comment.getMember());
    // 弹出键盘
    activity.emojiFragment.showKeyboard();
    replyMode = 2;
  }
  @Override
  public boolean onBackPressed() {
    // With the keyboard shown, back closes it and clears the reply target, then returns true so
    // the page stays open.
    if (activity.emojiFragment.isKeyboardShown()) {
      activity.emojiFragment.hideKeyboard();
      activity.emojiFragment.getEditText().setTag(null);
      activity.emojiFragment.getEditText().setHint("说点什么吧");
      return true;
    } else {
      return super.onBackPressed();
    }
  }
  @Override
  protected boolean needShowEmptyNoData() {
    // Makes showDetail fall back to the empty-item footer instead of the error layout when the
    // list holds a single row.
    return false;
  }
  /**
   * Receives the result of publishComment or publishReply; onFinish hides the wait dialog shown in
   * onTextChanged.
   */
  private ApiCallback<Comment> commentCallback = new ApiCallback<Comment>() {

    @Override
    public void onSuccess(int code, Comment comment) {
      // 显示评论成功后的新评论
      super.onSuccess(code, comment);
      if(comment != null && comment.OK()) {
        AppContext.showToast("评论成功");

        // replyFlag 0 marks a top-level comment, inserted at the top of the list; any other value
        // inserts a reply beside the comment at replyPosition.
        if (comment.getReplyFlag() == 0) {
          mAdapter.addItem(0, comment);
          showShareDialog();
        } else {
          ((BBSDetailAdapter) mAdapter).addComment(replyPosition, comment);
        }

        // Reloads the topic after the local insert, then resets the input so the next text starts
        // with no target.
        reloadData();

        activity.emojiFragment.reset();
      } else {
        AppContext.showToast(comment.getReason());
      }
    }

    @Override
    public void onFailure(String message) {
      // Replaces the service's message with a fixed failure text.
      super.onFailure("评论失败");
    }

    @Override
    public void onFinish() {
      super.onFinish();
      hideWaitDialog();
    }
  };
  private void showShareDialog() {
    commentsCountView.setText("有" + mAdapter.getDataSize() + "人正在评论");
  }

  /**
   * Praise responses update the header from the returned flag, count and ids, and reloadData runs
   * whether the response was OK or not.
   */
  private ApiCallback<RespPraise> praiseCallback = new ApiCallback<RespPraise>() {

    @Override
    public void onSuccess(int code, RespPraise respPraise) {
      if (respPraise != null && respPraise.OK()) {
        updatePraise(respPraise.getPraised(), respPraise.getPraise(), respPraise.getPraiseIds());
      } else {
        AppContext.showToast(respPraise.getReason());
      }

      reloadData();
    }

    @Override
    public void onFailure(String s) {
      super.onFailure("点赞失败了");
    }

    @Override
    public void onFinish() {
      super.onFinish();

      hideWaitDialog();
    }
  };
  private void praise() {
    // Sends the post id and type, read from the loaded header.
    HealthApi.praise(((Post)header).getId(), ((Post)header).getType(), praiseCallback);
  }
  /**
   * praised 1 uses the praised icon and color, any other value the default ones. A count of 0
   * shows the label text instead of "0".
   */
  private void updatePraise(int praised, int praiseCount, List<String> praiseIds) {
    // toggle
    if (praised == 1) {
      dingView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_dinged),
          null, null, null);
      dingView.setTextColor(getResources().getColor(R.color.praised_color));
    } else {
      dingView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_ding),
          null, null, null);
      dingView.setTextColor(getResources().getColor(R.color.main_gray));
    }
    updateAvatars(praiseIds);
    if(praiseCount != 0) {
      dingView.setText("" + praiseCount);
    } else {
      dingView.setText("点赞");
    }
  }

  /**
   * Rebuilds the praiser avatar row from scratch each time. Each id is parsed as a long for the
   * avatar URL and the profile link; an empty or null list shows a placeholder background instead.
   */
  private void updateAvatars(List<String> avatars) {
    avatarsLayout.removeAllViews();
    if (CollectionUtils.isNotEmpty(avatars)) {
      avatarsLayout.setBackgroundResource(R.drawable.transparent);
      for (String avatar : avatars) {
        View inView = inflater.inflate(R.layout.list_cell_bbs_detail_avatar, avatarsLayout, false);
        final AvatarView avatarView = (AvatarView) inView.findViewById(R.id.iv_avatar);
        avatarView.setAvatarUrl(AvatarUtils.getAvatarUrl(Long.valueOf(avatar)));
        avatarView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if(!AppContext.getInstance().isLoggedIn()) {
              AppNavigator.openLoginForResult(getActivity(), 8);
            } else {
              Bundle bd = new Bundle();
              bd.putLong("id",Long.valueOf(avatar));
              AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MYHOME, bd);
            }
          }
        });
        avatarsLayout.addView(inView);
      }
    } else {
      avatarsLayout.setBackgroundResource(R.drawable.bitmap_prasied_bg);
    }
  }

  private ApiCallback<Result> deleteCallback = new ApiCallback<Result>() {
    @Override
    public void onSuccess(int code, Result result) {
      // On success the activity ends with RESULT_OK, so whatever opened it gets the result.
      if(result != null && result.OK()) {
        AppContext.showToast("删除话题成功");
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();

      } else {
        AppContext.showToast(result.getReason());
      }
    }

    @Override
    public void onFailure(String s) {
      super.onFailure("删除话题失败");
    }

    @Override
    public void onFinish() {
      super.onFinish();
      hideWaitDialog();
    }
  };
  /**
   * Needs a login; otherwise the wait dialog is shown and the delete request is sent with the post
   * id.
   */
  private void deletePost() {
    if (!AppContext.getInstance().isLoggedIn()) {
      AppNavigator.openLoginForResult(getActivity(), 8);
    } else {
      showWaitDialog();
      HealthApi.deleteBbs(((Post)header).getId(), deleteCallback);
    }
  }

  /**
   * All three share hooks return null for this page.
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
    // Uses the post type as the favorite id, or "" before a post has loaded.
    return header == null ? "" : ((Post) header).getType();
  }
}
