/*
 * Shows one comment as a list header with its replies below, and lets the user reply, praise the
 * comment, and copy or delete replies. loadData asks HealthApi for the page in mCurrentPage. The
 * response is parsed by parseEntity, or read back from the cache by readCacheEntity, and
 * executeOnLoadDataSuccess passes it to showCommentDetail. That method stores the comment in the
 * inherited header field, fills the header views and appends the replies. Replies are sent through
 * onTextChanged, which reads the reply target from the emoji fragment's edit text tag and
 * commentMode. setInputMode and onBackPressed keep that tag and commentMode in step.
 */
package com.zennorix.health.ui.bbs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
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
import com.zennorix.health.model.RespCommentDetailList;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.news.RespPraise;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.service.interf.TextChangeListener;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.bbs.adapter.BBSCommentListAdapter;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.EmptyLayout;
import com.zennorix.health.widget.MyURLSpan;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.HtmlUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.ContentMovementMethod;
import com.norvivel.core.widget.ContentTextView;
import com.norvivel.core.widget.KeyboardListenRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.List;

/**
 * 评论详情列表frag
 */
public class BBSCommentListFragment extends BaseListHeaderFragment implements AdapterView.OnItemLongClickListener, TextChangeListener {

    /**
     * Prefix of the cache key; getCacheKey appends itemId to it so each thread is cached
     * separately.
     */
    private static final String CATALOG_BBS_COMMENT = "bbs_comment";
    /**
     * Request code used when onClick opens the create-post page for a result.
     */
    public static final int REQUEST_CREATE_BBS = 1000;
    private LinearLayout avatarsLayout;
    private AvatarView avatarView;
    private TextView dingView;

    private TextView authorView;
    private TextView pubDateView;
    private ContentTextView contentView;
    private KeyboardListenRelativeLayout keyboardLayout;
    /**
     * Set by the keyboard listener; onItemClick passes it to setInputMode, so tapping a reply
     * while the keyboard is up closes it and restores default input instead of targeting that
     * reply.
     */
    private boolean keyboardShown = false;
    /**
     * Sent to publishReply as the mode argument: 1 while in default input, 2 after setInputMode
     * has picked a specific reply to answer.
     */
    private int commentMode = 1;

    @Override
    protected Entity readCacheEntity(Serializable serializable) {
        // The cached object must be a RespCommentDetailList; the cast throws ClassCastException
        // for any other type.
        return castToDetail(serializable);
    }

    @Override
    protected void executeOnLoadDataSuccess(Entity result) {
        showCommentDetail(RespCommentDetailList.class.cast(result));
    }

    @Override
    protected Entity parseEntity(String body) throws Exception {
        return parseCommentDetail(body);
    }


    @Override
    protected BaseListAdapter createAdapter() {
        return createAdapterInstance();
    }

    protected RespCommentDetailList parseCommentDetail(String body) throws Exception {
        // Parses the raw response body straight into the detail model, including the header
        // comment and the page of replies.
        return JSON.parseObject(body, RespCommentDetailList.class);
    }

    protected RespCommentDetailList castToDetail(Serializable entity) {
        return RespCommentDetailList.class.cast(entity);
    }

    @Override
    protected void loadData() {
        // itemId and mCurrentPage come from the base class; the inherited loadCallback receives
        // the response.
        HealthApi.getCommentDetailList(itemId, mCurrentPage, loadCallback);
    }

    protected BBSCommentListAdapter createAdapterInstance() {
        return new BBSCommentListAdapter();
    }

    /**
     * One cache entry per thread, for example itemId 42 gives the key "bbs_comment42".
     */
    @Override
    protected String getCacheKey() {
        return CATALOG_BBS_COMMENT + itemId;
    }

    @Override
    protected String getTitle() {
        return "评论详情";
    }

    @Override
    protected void initView(View view) {
        // This page offers no extra actions, so the activity's more button is hidden.
        activity.moreButton.setVisibility(View.GONE);
        keyboardLayout = (KeyboardListenRelativeLayout) view.findViewById(R.id.keyboardRelativeLayout);
        // State -3 only records that the keyboard is shown; state -2 clears the flag and also
        // calls setInputMode(true, null), so hiding the keyboard drops any pending reply target.
        keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.OnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                switch (state) {
                    case -3:
                        keyboardShown = true;

                        break;
                    case -2:
                        keyboardShown = false;
                        setInputMode(true, null);
                        break;
                    default:
                        break;
                }
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        // Inflated against the list for layout params but not attached, because addHeaderView
        // attaches it. Since the header takes list position 0, the click handlers subtract one to
        // reach adapter indices.
        View headerView = inflater.inflate(R.layout.list_cell_bbs_detail_comment_list_header, mListView, false);
        avatarView = (AvatarView) headerView.findViewById(R.id.iv_comment_avatar);
        authorView = (TextView) headerView.findViewById(R.id.tv_topic_comment_author);
        pubDateView = (TextView) headerView.findViewById(R.id.tv_topic_comment_pubDate);
        avatarsLayout = (LinearLayout) headerView.findViewById(R.id.ll_avatars);
        contentView = (ContentTextView) headerView.findViewById(R.id.tv_topic_comment_content);
        dingView = (TextView) headerView.findViewById(R.id.tv_ding);
        // Clicks are ignored until a detail response has set header; showShareDialog sends a
        // praise request for the header comment.
        dingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (header != null) {
                    showShareDialog();
                }
            }
        });
        mListView.addHeaderView(headerView);
    }

    /**
     * An error response only shows its reason. Otherwise page 1 clears the adapter so a reload
     * replaces the rows rather than adding to them, and later pages append.
     */
    protected void showCommentDetail(RespCommentDetailList commentDetail) {
        if (commentDetail != null && !commentDetail.OK()) {
            AppContext.showToast(commentDetail.getReason());
        } else {
            if (mCurrentPage == 1) {
                mAdapter.clear();
            }
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // header is read later by replying, praising, deleting and tagView, so it must be set
            // before any of those run.
            header = commentDetail.getComment();
            avatarView.setAvatarUrl(((Comment) header).getPortrait());
            authorView.setText(((Comment) header).getMember());
            pubDateView.setText("发表于" + StringUtils.formatFriendlyTime(((Comment) header).getPubDate()));
            // Tags the input box with the header comment, making it the reply target until
            // setInputMode picks another.
            tagView(activity.emojiFragment.getEditText());
            // The movement method handles link taps in the content, while focus and long clicks
            // stay off on this view.
            contentView.setMovementMethod(ContentMovementMethod.getInstance());
            contentView.setFocusable(false);
            contentView.setDispatchToParent(true);
            contentView.setLongClickable(false);
            // The HTML is converted and then flattened to a plain string, so markup is dropped
            // before emoji parsing; links are detected afterwards on the emoji spannable.
            Spanned span = Html.fromHtml(((Comment) header).getContent());
            Spannable spannable = EmojiParser.parseEmoji(getResources(), span.toString());
            contentView.setText(spannable);
            MyURLSpan.parseLinkText(contentView, spannable);
            updatePraiseState(((Comment) header).getPraised(), ((Comment) header).getPraise(), ((Comment) header).getPraisedIds());
            // With a page size of 20: no rows in the adapter and 0 new replies gives the empty
            // state; 5 new replies gives no-more; 20 new replies gives load-more. On a later page,
            // 0 new replies with rows already shown gives no-more.
            int state = BaseListAdapter.STATE_EMPTY_ITEM;
            if (mAdapter.getCount() + commentDetail.getReplys().getResult().size() == 0) {
                mAdapter.setNoDataText(R.string.no_comment_data);
                state = BaseListAdapter.STATE_EMPTY_ITEM;
            } else if (commentDetail.getReplys().getResult().size() == 0 || commentDetail.getReplys().getResult().size() < getPageSize()) {
                state = BaseListAdapter.STATE_NO_MORE;

                mAdapter.notifyDataSetChanged();
            } else if (commentDetail.getReplys().getResult().size() >= getPageSize()) {
                state = BaseListAdapter.STATE_LOAD_MORE;
            }
            mAdapter.setState(state);
            // The replies are appended after the footer state is set.
            mAdapter.addData(commentDetail.getReplys().getResult());

        }
    }

    @Override
    public void onResume() {
        // The emoji panel and keyboard are closed each time the page resumes.
        activity.emojiFragment.hideEmojiPanel();
        activity.emojiFragment.hideKeyboard();
        super.onResume();
        // Paired with onPageEnd in onPause so analytics measures time spent on this page.
        MobclickAgent.onPageStart("BBS评论详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BBS评论详情");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_create_bbs:
                Bundle args = new Bundle();
                // Passes the inherited catalog on to the create-post page.
                args.putString("BUNDLE_KEY_CATALOG", catalog);
                AppNavigator.openSimplePageForResult(getActivity(), SimpleBackPage.CREATEBBS, args, REQUEST_CREATE_BBS);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is the header view, which is not a reply.
        if (position == 0)
            return;
        Comment comment = (Comment) mAdapter.getItemData(position - 1);
        if (comment != null) {
            setInputMode(keyboardShown, comment);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Position 0 (the header) gives -1, which equals INVALID_POSITION, so no menu is shown for
        // it.
        final int headerPosition = position - 1;
        if (headerPosition == AdapterView.INVALID_POSITION) {
            return false;
        }
        final Comment delComment = (Comment) mAdapter.getItemData(position - 1);
        if (delComment == null) return false;
        // Copy is always offered. Delete is added as item 1 only when the reply's member id equals
        // the logged-in uid, so a which value of 1 can only occur for one's own reply.
        int length = 1;
        if (delComment.getMemberId().intValue() == AppContext.getInstance().getLoginUid()) {
            length = 2;
        }
        String[] items = new String[length];
        items[0] = getResources().getString(R.string.copy);
        if (length == 2) {
            items[1] = getResources().getString(R.string.delete);
        }
        DialogUtils.getSelectDialog(getActivity(),
                items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击复制
                        if (which == 0) {
                            // 复制内容
                            NetworkUtils.copyTextToBoard(HtmlUtils.removeTags(delComment.getContent()));
                        } else if (which == 1) {
                            // Reached only through the second menu item, which exists only for the
                            // user's own replies.
                            deleteComment(delComment);
                        }
                    }
                }).show();
        return true;
    }

    /**
     * @param createBBS true:恢复默认输入，false:回复该评论
     * @param comment   要回复的评论
     */
    public void setInputMode(boolean createBBS, Comment comment) {
        // Default mode clears the tag, so onTextChanged falls back to the header comment. Reply
        // mode puts the chosen reply in the tag and names its author in the hint.
        if (createBBS) {
            activity.emojiFragment.hideKeyboard();
            activity.emojiFragment.getEditText().setTag(null);
            activity.emojiFragment.getEditText().setHint("说点什么吧");
            commentMode = 1;
        } else {
            activity.emojiFragment.getEditText().setTag(comment);
            activity.emojiFragment.getEditText().setHint("回复：" + comment.getMember());
            activity.emojiFragment.showKeyboard();
            commentMode = 2;
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the keyboard is up, back only closes it and resets the reply target and mode; the
        // page stays open.
        if (activity.emojiFragment.isKeyboardShown()) {
            activity.emojiFragment.hideKeyboard();
            activity.emojiFragment.getEditText().setTag(null);
            activity.emojiFragment.getEditText().setHint("说点什么吧");
            commentMode = 1;
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onEditingFinished() {

    }

    /**
     * Despite the name, this sends the given text as a reply. It stops early for a logged-out
     * user, who is sent to login with request code 8, for no network, or for empty text.
     */
    @Override
    public void onTextChanged(Editable text) {
        if (!AppContext.getInstance().isLogin()) {
            AppNavigator.openLoginForResult(getActivity(), 8);
            return;
        }

        if (!NetworkUtils.hasInternet()) {
            AppContext.showToastRes(R.string.tip_network_error);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            AppContext.showToastRes(R.string.tip_comment_content_empty);
            return;
        }
        try {
            // The reply target set by setInputMode is used when present. Without one, the header
            // comment is the target; nothing is submitted before the header has loaded.
            Object referTag = activity.emojiFragment.getEditText().getTag();
            if (referTag == null) {
                referTag = header;
            }
            // Nothing is sent while both the tag and header are null.
            if (referTag != null) {
                showWaitDialog("正在提交...");
                Comment referCommment = (Comment) referTag;
                // The header's type and id identify the thread, referCommment's id is the comment
                // being answered, and commentMode tells the server which input mode was used.
                HealthApi.publishReply(((Comment) header).getType(), ((Comment) header).getId(), text.toString(), referCommment.getId(), null, commentMode, 0, commentCallback);
            }

        } catch (FileNotFoundException e) {
            // The wait dialog may already be showing, so it is closed before the error toast.
            hideWaitDialog();
            AppContext.showToast("图片不存在");
        }
    }

    /**
     * On success the new reply is put at the top of the list, the input is reset and a change
     * broadcast goes out. reloadData runs after both success and a rejected reply.
     */
    private ApiCallback<Comment> commentCallback = new ApiCallback<Comment>() {

        @Override
        public void onSuccess(int errorNo, Comment bean) {
            super.onSuccess(errorNo, bean);
            if (bean != null && bean.OK()) {
                AppContext.showToast("评论成功");
                mAdapter.addItem(0, bean);
                activity.emojiFragment.reset();
                activity.sendBroadcast(new Intent("com.zennorix.health.action.BBS.CHANGED"));
            } else {
                AppContext.showToast(bean.getReason());
            }
            reloadData();
        }

        @Override
        public void onFailure(String strMsg) {
            // The failure message from the request is replaced with a fixed text.
            super.onFailure("评论失败");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Closes the wait dialog opened in onTextChanged, whatever the outcome.
            hideWaitDialog();
        }
    };

    /**
     * Requires login. The comment is passed to the callback's constructor, and onSuccess removes
     * exParams[0] from the adapter before reloading and broadcasting the change.
     */
    private void deleteComment(final Comment comment) {
        if (!AppContext.getInstance().isLogin()) {
            AppNavigator.openLoginForResult(getActivity(), 8);
            return;
        }
        showWaitDialog("正在删除...");
        HealthApi.deleteComment(comment.getId(), ((Comment) header).getType(), new ApiCallback<Comment>(comment) {

            @Override
            public void onSuccess(int errorNo, Comment bean, Object... exParams) {
                super.onSuccess(errorNo, bean);
                if (bean != null && bean.OK()) {
                    AppContext.showToast("删除成功了");
                    mAdapter.removeItem(exParams[0]);
                    reloadData();
                    activity.sendBroadcast(new Intent("com.zennorix.health.action.BBS.CHANGED"));
                } else {
                    AppContext.showToast(bean.getReason());
                }
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure("发布失败了");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });

    }

    /**
     * This page supplies no share title, content, URL or favorite id to the base class.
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

    /**
     * 点赞
     */
    private void showShareDialog() {
        // The ding button sends a praise for the header comment with type "comment".
        HealthApi.praise(((Comment) header).getId(), "comment", praiseCallback);
    }

    /**
     * A successful response redraws the ding button and avatars from the server's values;
     * reloadData runs in every case.
     */
    private ApiCallback<RespPraise> praiseCallback = new ApiCallback<RespPraise>() {

        @Override
        public void onSuccess(int errorNo, RespPraise respPraise) {
            if (respPraise != null && respPraise.OK()) {
                updatePraiseState(respPraise.getPraised(), respPraise.getPraise(), respPraise.getPraiseIds());
            } else {
                AppContext.showToast(respPraise.getReason());
            }
            reloadData();
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure("点赞失败了");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * A ding of 1 shows the praised icon and colour; any other value shows the plain ones. A count
     * of 3 shows "3", while 0 shows the praise label instead of a number.
     */
    private void updatePraiseState(int ding, int praiseCount, List<String> praiseIds) {
        if (ding == 1) {
            dingView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_dinged), null, null, null);
            dingView.setTextColor(getResources().getColor(R.color.praised_color));
        } else {
            dingView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_ding), null, null, null);
            dingView.setTextColor(getResources().getColor(R.color.main_gray));
        }
        showPraiseAvatars(praiseIds);
        if (praiseCount != 0) {
            dingView.setText("" + praiseCount);
        } else {
            dingView.setText("点赞");
        }
    }

    /**
     * 加载点赞人的头像
     */
    private void showPraiseAvatars(List<String> ids) {
        // The old avatars are removed first, so repeated calls replace the row instead of adding
        // to it.
        avatarsLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(ids)) {
            // A non-empty list gets a transparent background. An empty or null list shows the
            // placeholder background and stops here.
            avatarsLayout.setBackgroundResource(com.belledex.toutiao.R.drawable.transparent);
        } else {
            avatarsLayout.setBackgroundResource(R.drawable.prasied_bg);
            return;
        }
        for (final String id : ids) {
            View view = inflater.inflate(R.layout.list_cell_bbs_detail_avatar, avatarsLayout, false);
            AvatarView avatar = (AvatarView) view.findViewById(R.id.iv_avatar);
            // Each id string is parsed as a long, which throws NumberFormatException if it is not
            // numeric.
            avatar.setAvatarUrl(AvatarUtils.getAvatarUrl(Long.valueOf(id)));
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an avatar opens that member's home page, or the login page if no
                    // user is logged in.
                    if (!AppContext.getInstance().isLogin()) {
                        AppNavigator.openLoginForResult(getActivity(), 8);
                    } else {
                        Bundle args = new Bundle();
                        args.putLong("id", Long.valueOf(id));
                        AppNavigator.openSimplePage(getActivity(), SimpleBackPage.MYHOME, args);
                    }
                }
            });
            avatarsLayout.addView(view);
        }
    }

    /**
     * Stores the current header comment as the view's tag; a null view is ignored.
     */
    public void tagView(View view) {
        if (view != null)
            view.setTag(header);
    }
}
