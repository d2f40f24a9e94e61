/*
 * Shows one author's profile followed by their posts, fetched page by page with
 * HealthApi.getNewsListBySource. The author is identified by the id in the arguments. On page 1
 * the response attributes carry the user and counters; these fill a header Post with view mode 31
 * that is inserted at the top. Every post on each page is then marked with status "user". The
 * share button builds its title from the parsed user when present, and from the name argument
 * otherwise.
 */
package com.zennorix.health.ui.mp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewPageFragment;
import com.zennorix.health.model.news.Post;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.adapter.NewsListAdapter;
import com.zennorix.health.widget.dialog.ShareDialog;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 化工号文章列表
 *
 */
public class MpUserIndexFragment extends BaseRecyclerViewPageFragment<Post> {
    public static final int REQUEST_REFRESH = 1000;


    /**
     * These fields are set only while page 1 is handled, and they are copied into the header post.
     */
    private Integer focusCount;
    private Integer fansCount;
    private Integer postCount;
    private Boolean hasFocus;
    private User user;
    private ImageView shareButton;
    private String userName;
    private Long userId;

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            if (bundle.containsKey("bundle_key_name")) {
                userName = bundle.getString("bundle_key_name");
            }
            // Bundle.getLong gives 0 when the key is missing, so userId is never null after this
            // line.
            userId = bundle.getLong("bundle_key_code");
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_hgh;
    }

    @Override
    protected void afterViewCreated(View view) {
        super.afterViewCreated(view);
        titTitle.setText(userName);
        shareButton = (ImageView) view.findViewById(R.id.tit_share);
        // The share button is looked up by id in this fragment's own layout, and a tap opens
        // showShareDialog.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }


    @Override
    protected void requestData() {
        // userId and the next page number vary between calls, while the other arguments are fixed.
        HealthApi.getNewsListBySource(Long.valueOf(-1), "", userId, page.getNextPage(), 20, httpHandler);
    }

    @Override
    protected com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter<Post> createAdapter() {
        return new NewsListAdapter(context, 2, pageContext, userName);
    }

    @Override
    protected TypeReference<Page<Post>> createTypeReference() {
        return new TypeReference<Page<Post>>() {
        };
    }

    @Override
    protected String getCacheKeySuffix() {
        // For example, a userId of 42 gives "hgh_index_42", so each author has their own cache
        // entry.
        return "hgh_index_" + userId;
    }

    @Override
    protected int getCacheDuration() {
        return AppConstants.ONE_HOUR;
    }

    @Override
    protected void onPageLoaded(Page<Post> p, Result tag) {
        super.onPageLoaded(p, tag);
        if (p.getPageNo() == 1) {
            user = JSON.parseObject(p.getAttr("user"), User.class);
            // Integer.valueOf throws NumberFormatException when an attribute is missing or not
            // numeric. Boolean.valueOf gives false for a missing hasFocus.
            fansCount = Integer.valueOf(p.getAttr("fansNum"));
            focusCount = Integer.valueOf(p.getAttr("focusNum"));
            postCount = Integer.valueOf(p.getAttr("postNum"));
            hasFocus = Boolean.valueOf(p.getAttr("hasFocus"));
            Post post = new Post(31);
            post.setSourceId(userId);
            post.setHasFocus(hasFocus);
            // The header reuses Post fields: answerCount holds the fan count, viewCount the focus
            // count, and favorite the post count.
            post.setAnswerCount(fansCount);
            post.setViewCount(focusCount);
            post.setFavorite(postCount);
            post.setSummary(user.getIntroduce());
            // Inserted after the base handling, and only on page 1.
            p.getResult().add(0, post);
        }
        if (CollectionUtils.isNotEmpty(p.getResult())) {
            // Runs on every page and includes the header post that was just added.
            for (Post post : p.getResult()) {
                post.setStatus("user");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        super.onItemClick(view, position, id);
        Post post = adapter.getItem(position);
        // The profile header (view mode 31) is not a post, so tapping it does nothing here.
        if (post != null && post.getViewMode() != 31) {
            AppNavigator.openPostByType(getActivity(), post.getType(),
                    post.getId(), post.getTitle(),
                    post.getType(), post.getUrl(), post);
            updatePageState(post.getId(), position);
        }
    }
    private String getShareTitle() {
        // Uses the user's title when set, or else the nickname. Without a parsed user it falls
        // back to userName.
        return  user != null?(user.getTitle() == null?user.getNickname() + "":
                user.getTitle() + ""):(StringUtils.isEmpty(userName, "")?userName: userName + "");
    }

    public void showShareDialog() {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(R.string.share_to);
        // The last argument is the user id followed by "&goindex=true".
        dialog.setShareContent(getShareTitle(),
                "汇聚化工力量 让生活更美好",
                "http://res.example/tmp/mpplogo.png",
                userId+"&goindex=true");
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads when a child page opened with REQUEST_REFRESH returns RESULT_OK.
        if (requestCode == REQUEST_REFRESH && resultCode == android.app.Activity.RESULT_OK) {
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts timing for the profile page, and onPause ends the same named page.
        MobclickAgent.onPageStart("化工号个人主页");
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
        // Video players are released before the analytics page is closed.
        MobclickAgent.onPageEnd("化工号个人主页");
    }
}
