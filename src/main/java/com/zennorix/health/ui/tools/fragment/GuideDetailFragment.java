/*
 * Shows one guide article as an HTML detail page on top of CommonDetailFragment, which calls back
 * into these overrides to parse cached text, render HTML, and read or change share, favorite,
 * praise and comment data. The share, favorite, praise and count accessors cast the inherited
 * detail field to RespGuideDetail with no null check, so they need a loaded detail. Data comes
 * from HealthApi.getDiseaseDetail, which both loadData and refresh call. A broadcast registered in
 * onCreate triggers refresh again for as long as the fragment lives. Comment text typed by the
 * user is checked and posted from onTextChanged.
 */
package com.zennorix.health.ui.tools.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.CommonDetailFragment;
import com.zennorix.health.base.swipe.StatusBarHelper;
import com.zennorix.health.model.tools.RespGuideDetail;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.service.interf.TextChangeListener;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.news.DetailActivity;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.utils.EventTracker;
import com.zennorix.health.utils.HtmlUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.Serializable;

/**
 * 百科详情
 */
public class GuideDetailFragment extends CommonDetailFragment implements TextChangeListener {

    /**
     * 监听发现内容变更广播，收到后重新加载
     */
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zennorix.health.action.DISCOVERY.CHANGED")) {
                refresh();
            }
        }
    };

    /**
     * The three bridges below hand the base class's Serializable to typed helpers that cast it to
     * RespGuideDetail, so any other type fails with ClassCastException.
     */
    @Override
    protected Serializable deserialize(String text) {
        return loadFromCache(text);
    }

    @Override
    protected String getUrl2(Serializable detail) {
        return getUrl3((RespGuideDetail) detail);
    }

    @Override
    protected String toHtml(Serializable detail) {
        return buildHtml((RespGuideDetail) detail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the host activity here and unregistered in onDestroy. The two calls must
        // stay paired, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        IntentFilter filter = new IntentFilter("com.zennorix.health.action.DISCOVERY.CHANGED");
        getActivity().registerReceiver(discoveryReceiver, filter);
        StatusBarHelper.applyStatusBar(getActivity(), AvatarUtils.getStatusBarColor());
    }

    @Override
    protected String getCacheKey() {
        // The key ties the cache entry to both the display type and the article. For example,
        // displayType wiki and articleId 42 give guide_wiki_42, so the same article under another
        // type is cached separately.
        return "guide_" + displayType +"_"+articleId;
    }

    @Override
    protected void loadData() {
        // The base loads from the network through loadData; this page requests in refresh.
        refresh();
    }

    @Override
    public void refresh() {
        // The reply goes to the inherited detailHandler. The first load and the broadcast-driven
        // reload both use this one request.
        HealthApi.getDiseaseDetail(articleId, displayType,detailHandler);
    }

    /**
     * 从文本解析详情数据
     */
    protected RespGuideDetail loadFromCache(String cacheKey) {
        // Receives the text handed to deserialize and passes it unchanged to
        // RespGuideDetail.parse.
        return RespGuideDetail.parse(cacheKey);
    }

    /**
     * 处理显示数据（使用当前详情数据）
     */
    protected String buildHtml(RespGuideDetail detail) {

        // Builds the page in this order: the shared header, a title div, an author link beside the
        // formatted publish time, the body with image attributes removed by
        // AppNavigator.stripImageAttributes, and then the closing tags.
        StringBuffer sb = new StringBuffer();
        sb.append(HtmlUtils.getHeader());

        sb.append(String.format("<div class='title'>%s</div>", ((RespGuideDetail) this.detail).getResult().getTitle()));

        String timeStr = StringUtils.formatTime(((RespGuideDetail) this.detail).getResult().getPubDate());
        // The link path ends in the author id, while the visible link text is the author name.
        String sb2 = String.format("<a class='author' href='http://my.site.example/u/%s'>%s</a>",
                ((RespGuideDetail) this.detail).getResult().getAuthorId(),
                ((RespGuideDetail) this.detail).getResult().getAuthor());
        // Four non-breaking spaces separate the author link from the time string inside one
        // authortime div.
        String sb3 = String.format("<div class='authortime'>%s&nbsp;&nbsp;&nbsp;&nbsp;%s</div>", sb2, timeStr);
        sb.append(sb3);

        sb.append(AppNavigator.stripImageAttributes(((RespGuideDetail) this.detail).getResult().getBody()));
        // 加入footer
        sb.append("</div></body>");
        return sb.toString();
    }

    protected String getUrl3(RespGuideDetail detail) {
        // getUrl2 uses this as the page URL. It is the same result URL that getShareUrl and
        // getShareSource return.
        return detail.getResult().getUrl();
    }

    @Override
    protected void reloadData() {
        // Before the detail has loaded there is no author id, so nothing opens.
        if (detail != null) {
            // 打开新的界面
            AppNavigator.openDetailComment(getActivity(), articleId,
                    ((RespGuideDetail) detail).getResult().getAuthorId(), displayType);
        }
    }

    @Override
    protected String getShareTitle() {
        return ((RespGuideDetail) detail).getResult().getTitle();
    }

    @Override
    protected String getShareContent() {
        String shareContent = ((RespGuideDetail) detail).getResult().getSummary();
        // 分享内容为空，设置默认文案
        if (StringUtils.isEmpty(shareContent)) {
            shareContent = "化工号APP";
        }
        return shareContent;
    }

    @Override
    protected String getShareUrl() {
        return ((RespGuideDetail) detail).getResult().getUrl();
    }

    @Override
    protected String getShareImage3() {
        return ((RespGuideDetail) detail).getResult().getShareImage();
    }

    @Override
    protected int getFavoriteState() {
        return ((RespGuideDetail) detail).getResult().getFavorite();
    }

    @Override
    protected void setFavoriteState(int state) {
        ((RespGuideDetail) detail).getResult().setFavorite(state);
        // The change is written into the loaded detail and then saved, so a later load from cache
        // shows the new state rather than the old one.
        saveCache(detail);
    }

    @Override
    protected void setPraiseView(int praised, int praise) {
        ((RespGuideDetail) detail).getResult().setPraised(praised);
        ((RespGuideDetail) detail).getResult().setPraise(praise);
        saveCache(detail);
    }

    @Override
    protected int getCommentCount2() {
        return ((RespGuideDetail) detail).getResult().getCommentCount();
    }

    @Override
    protected int getPraised2() {
        return ((RespGuideDetail) detail).getResult().getPraised();
    }

    @Override
    protected int getPraiseCount() {
        return ((RespGuideDetail) detail).getResult().getPraise();
    }

    @Override
    public void onTextChanged(Editable text) {
        // Checks run in order: network, login, then empty text. A signed-out user is sent to login
        // with request code 8 even when nothing is typed, and the wait dialog appears only after
        // all three checks pass.
        if (!NetworkUtils.isNetworkConnected()) {
            AppContext.showToast(R.string.tip_network_error);
            return;
        }

        // 检验登录
        if (!AppContext.getInstance().isLoggedIn()) {
            AppNavigator.openLoginForResult(getActivity(), 8);
            return;
        }

        if (TextUtils.isEmpty(text)) {
            AppContext.showToast(R.string.tip_comment_content_empty);
            return;
        }

        showWaitDialog(getString(R.string.progress_submit));
        // Posts the comment for this article and display type, and the reply goes to the inherited
        // commentCallback. A FileNotFoundException from the call only shows a toast.
        try {
            // 提交评论
            HealthApi.publishCommentDefault(displayType, articleId, text.toString(), null, 0, commentCallback);
        } catch (FileNotFoundException e) {
            AppContext.showToast("图片不存在");
        }
    }

    @Override
    protected String getShareSource() {
        return ((RespGuideDetail) detail).getResult().getUrl();
    }

    /**
     * The host must be a DetailActivity, or the cast throws ClassCastException. Its toolbar is
     * reset before the base resume runs.
     */
    @Override
    public void onResume() {
        ((DetailActivity) getActivity()).toolbarFragment.reset();
        super.onResume();
        // The page name carries displayType, and onPause ends a page with the same name, so start
        // and end pair up per type.
        MobclickAgent.onPageStart("百科详情_" + displayType); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("百科详情_" + displayType); //统计页面
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate, after the base teardown has run.
        getActivity().unregisterReceiver(discoveryReceiver);
    }

    @Override
    public String getEventName() {
        // The event name is EventTracker.guideViewEventFormat filled in with displayType.
        return String.format(EventTracker.guideViewEventFormat, this.displayType);
    }
}
