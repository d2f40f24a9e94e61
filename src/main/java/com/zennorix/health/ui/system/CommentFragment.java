/*
 * Shows the paged comment list for one item inside the hosting DetailActivity and publishes new
 * comments or replies typed into that activity's emoji input. Setup runs in lifecycle order:
 * onCreate reads catalog, mall id, owner id and the read-only flag from the activity's intent
 * extras, onCreateView captures the activity and restyles its title bar, and onViewCreated then
 * hides the more button again. The base page fragment drives loading through loadData, parsePage,
 * castPage and getCacheKey, while the CommentAdapter built here calls back into refreshCount and
 * cancelCacheTask. Submissions arrive through onTextChanged and finish in commentCallback, which
 * reloads the list on success.
 */
package com.zennorix.health.ui.system;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.base.BaseListAdapter;
import com.zennorix.health.base.BasePageFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.Comment;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.interf.TextChangeListener;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.DetailActivity;
import com.zennorix.health.ui.system.adapter.CommentAdapter;
import com.norvivel.core.bean.Page;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.Serializable;

public class CommentFragment extends BasePageFragment<Comment> implements TextChangeListener {

    protected static final String TAG = CommentFragment.class.getSimpleName();
    /**
     * Request code checked in onActivityResult; a comment returned under it with RESULT_OK is put
     * at the top of the list.
     */
    private static final int REQUEST_COMMENT = 0x0010;
    public static final String KEY_CATALOG = "BUNDLE_KEY_CATALOG";

    public static final String KEY_OWNER_ID = "BUNDLE_KEY_OWNER_ID";
    public static final String KEY_MALL_ID = "BUNDLE_KEY_MALL_ID";
    public static final String KEY_READONLY = "BUNDLE_KEY_READONLY";

    private static final String LIST_CACHE_KEY = "comment_list";
    /**
     * Boxed, so both stay null when the activity has no extras; only mallId is sent with the list
     * request, while both go into the cache key.
     */
    private Long ownerId;
    private Long mallId;


    /**
     * When true, the adapter hides each row's more button and skips the avatar's user link; the
     * adapter reads it through cancelCacheTask.
     */
    private boolean readOnly = false;
    /**
     * Assigned in onCreateView; the callbacks, onViewCreated, onResume and onBackPressed reach the
     * emoji input and title bar through it, so none of them may run before the view is created.
     */
    private DetailActivity detailActivity;


    /**
     * Finishes a publish started in onTextChanged: on an OK result it reloads the list, resets the
     * input and sends two change broadcasts; otherwise it shows the server's reason.
     */
    private final ApiCallback<Comment> commentCallback = new ApiCallback<Comment>() {

        @Override
        public void onSuccess(int statusCode, Comment resultBean) {
            try {
                if (resultBean.OK()) {
                    AppContext.showToast(R.string.comment_publish_success);
                    loadData();
                    detailActivity.emojiFragment.reset();
                    getActivity().sendBroadcast(new Intent(
                            "com.zennorix.health.action.DISCOVERY.CHANGED"));
                    getActivity().sendBroadcast(new Intent("com.zennorix.health.action.FOODDETAIL.CHANGED"));
                } else {
                    AppContext.showMessage(resultBean.getReason());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while handling the result goes to onFailure, which shows the fixed
                // publish-failed text rather than the exception message.
                onFailure(e.getMessage());
            }
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(AppContext.getInstance().getString(R.string.comment_publish_faile));
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Closes the loading message that onTextChanged opened before publishing.
            dismissLoading();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        detailActivity = (DetailActivity) getActivity();
        applyTitleBarStyle();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // Undoes the VISIBLE set by applyTitleBarStyle during onCreateView, so once the view
        // exists the more button is hidden.
        detailActivity.moreButton.setVisibility(View.GONE);
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.black);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values come from the hosting activity's intent, not from fragment arguments; missing ids
        // default to 0 and a missing flag to false.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            catalog = bundle.getString(KEY_CATALOG);
            mallId = bundle.getLong(KEY_MALL_ID, 0);
            ownerId = bundle.getLong(KEY_OWNER_ID, 0);
            readOnly = bundle.getBoolean(KEY_READONLY, false);
        }
        ((BaseActivity) getActivity()).setTitle(R.string.post_answer);
        //adjustResize设置输入法随界面的滚动而变化
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        detailActivity.emojiFragment.hideEmojiPanel();
        // Paired with onPageEnd in onPause for page analytics.
        MobclickAgent.onPageStart("评论详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("评论详情");
    }

    /**
     * Passes this fragment to the adapter so rows can read cancelCacheTask and deletes can call
     * refreshCount.
     */
    protected CommentAdapter cancelParseTask() {
        return new CommentAdapter(this);
    }

    @Override
    protected Page<Comment> parsePage(String responseString) {
        // The anonymous TypeReference subclass keeps the generic type, so fastjson builds Comment
        // objects inside the page.
        return JSON.parseObject(responseString, new TypeReference<Page<Comment>>() {
        });
    }

    @Override
    protected Page<Comment> castPage(Serializable pageBean) {
        // Unchecked cast of a cached page; it holds only if what was stored under getCacheKey was
        // a Page of Comment.
        return (Page<Comment>) pageBean;
    }

    @Override
    protected void loadData() {
        // Requests the current page by mall id and catalog; the response goes to the base class's
        // loadCallback.
        HealthApi.getCommentList(mallId, catalog, mCurrentPage, loadCallback);
    }

    @Override
    protected String getCacheKey() {
        // For mallId 5 and ownerId 7 the key is comment_list_5_Owner7; with no intent extras both
        // are null and it becomes comment_list_null_Ownernull.
        return LIST_CACHE_KEY + "_" + mallId + "_Owner" + ownerId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK) {
            Comment c = (Comment) data.getParcelableExtra("bundle_key_comment");
            if (c != null) {
                // Index 0 puts the returned comment first without reloading the list.
                mAdapter.insertItem(0, c);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected BaseListAdapter<Comment> buildAdapter() {
        return cancelParseTask();
    }

    @Override
    public void onTextChanged(Editable s) {
        // Checks run in order: network, empty text, login; only when all pass is a loading message
        // shown and a request sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToast(R.string.tip_network_error);
        } else if (TextUtils.isEmpty(s)) {
            AppContext.showToast(R.string.tip_comment_content_empty);
        } else if (!AppContext.getInstance().isLoggedIn()) {
            AppNavigator.openLoginForResult(getActivity(), 8);
        } else {
            showLoadingMessage("正在提交...");

            try {
                // A Comment stored as the edit text's tag marks reply mode, and the reply goes to
                // that comment with its id passed twice; with no tag a new comment is published
                // under catalog and mallId.
                if (detailActivity.emojiFragment.getEditText().getTag() != null) {
                    //回复给谁(由TAG设生成)
                    Comment comment = (Comment) detailActivity.emojiFragment.getEditText().getTag();
                    HealthApi.publishReply(comment.getType(), comment.getId(), s.toString(), comment.getId(), null, 0, 0, commentCallback);
                } else {
                    HealthApi.publishComment(catalog, mallId, s.toString(), null, 0, 0, commentCallback);
                }
            } catch (FileNotFoundException e) {
                // The checked exception declared by the publish calls is only logged here.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEditingFinished() {
    }

    public void refreshCount() {
        // Called by the adapter after a delete so the shown count follows the comments held.
        detailActivity.toolbarFragment.setCommentCount(mAdapter.getDataSize());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyTitleBarStyle() {
        //设置标题栏样式
        detailActivity.screenLayout.setBackgroundResource(R.color.title_white_bg);
        detailActivity.backButton.setImageResource(R.drawable.title_bar_black_back);
        detailActivity.backButton.setBackgroundResource(R.drawable.title_button_white_bg);
        detailActivity.titleView.setTextColor(getResources().getColor(R.color.main_black));
        detailActivity.moreButton.setVisibility(View.VISIBLE);
        detailActivity.moreButton.setImageResource(R.drawable.title_bar_black_more);
        detailActivity.moreButton.setBackgroundResource(R.drawable.title_button_white_bg);
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed in stages: first it closes an open emoji panel, then it drops a pending
        // reply target and restores the default hint, and only after that falls through to the
        // base handling.
        if (detailActivity.emojiFragment.isEmojiPanelShown()) {
            detailActivity.emojiFragment.hideEmojiPanel();
        } else if (detailActivity.emojiFragment.getEditText() != null &&
                detailActivity.emojiFragment.getEditText().getTag() != null) {
            detailActivity.emojiFragment.getEditText().setTag(null);
            detailActivity.emojiFragment.getEditText().setHint("说点什么吧");
        } else {
            return super.onBackPressed();
        }
        return true;
    }

    /**
     * Returns the read-only flag from the intent; the adapter treats true as read-only.
     */
    public boolean cancelCacheTask() {
        return readOnly;
    }
}
