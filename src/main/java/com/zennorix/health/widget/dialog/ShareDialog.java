/*
 * Bottom-anchored share sheet. From it a title, description, link and cover image go to a social
 * platform through the Umeng ShareAction API; it can also copy the link or open the system share
 * option. Callers construct the dialog, call setShareContent and then show it. A tap made before a
 * title and url are set only shows a toast. Platform taps go through the static share2, which
 * picks a video or web payload and records a tracking event. After any handled tap the dialog
 * dismisses itself.
 */
package com.zennorix.health.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.utils.EventTracker;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

@SuppressLint("InflateParams")
public class ShareDialog extends CommonDialog implements
        View.OnClickListener {

    /**
     * Fallback cover image. shareWeb also uses it when the imageUrl it receives is empty.
     */
    private static String DEFAULT_IMAGE_URL = "http://res.example/app.png";
    /**
     * The constructor's Context, which onClick casts to Activity for sharing. The dialog must
     * therefore be created with an Activity.
     */
    private Context context;
    private String title;
    private String description;
    private String url;
    /**
     * Starts at the default; only the four-argument setShareContent replaces it, and only with a
     * non-null value.
     */
    private String imageUrl = DEFAULT_IMAGE_URL;

    /**
     * Inflates the share layout and makes this dialog the click handler of all seven entries, so
     * every tap arrives in onClick.
     */
    private ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        View view = getLayoutInflater().inflate(R.layout.dialog_cotent_share, null);
        view.findViewById(R.id.ly_share_qq).setOnClickListener(this);
        view.findViewById(R.id.ly_share_qq_zone).setOnClickListener(this);
        view.findViewById(R.id.ly_share_copy_link).setOnClickListener(this);
        view.findViewById(R.id.ly_share_more_option).setOnClickListener(this);
        view.findViewById(R.id.ly_share_sina_weibo).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
        view.findViewById(R.id.ly_share_weichat_circle).setOnClickListener(this);
        setCustomViewWithPadding(view, 0);
    }

    /**
     * Does not inflate the share layout, so a dialog built this way has no share entries.
     */
    private ShareDialog(Context context, boolean flag,
                       DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        this.context = context;
    }

    /**
     * Goes through the layout-inflating constructor with the dialog_bottom style.
     */
    public ShareDialog(Context context) {
        this(context, R.style.dialog_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the window to the bottom edge and sets its width to the display width, so the sheet
        // spans the screen.
        getWindow().setGravity(Gravity.BOTTOM);

        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes(); //获取对话框当前的参数值

        params.width = defaultDisplay.getWidth();
        this.getWindow().setAttributes(params);
    }

    /**
     * @param title          分享标题
     * @param description    分享内容
     * @param url            分享链接
     */
    public void setShareContent(String title, String description, String url) {
        // imageUrl is left as it was, so a cover set earlier, or the default, stays in use.
        this.title = title;
        this.description = description;
        this.url = url;
    }

    /**
     * @param title          分享标题
     * @param description    分享内容
     * @param url            分享链接
     * @param imageUrl       分享封面
     */
    public void setShareContent(String title, String description, String imageUrl, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
        // A null imageUrl keeps the current cover. An empty string is stored here and later
        // replaced by the default in shareWeb.
        if (imageUrl != null) {
            this.imageUrl = imageUrl;
        }
    }

    @Override
    public void onClick(View v) {

        // Title and url must both be non-empty. Otherwise the tap only shows a loading toast, and
        // the dialog stays open.
        if (!hasShareContent()) {
            AppContext.showToast("内容加载中，请稍候...");
            return;
        }

        switch (v.getId()) {
            case R.id.ly_share_qq:
                // The QQ and QZONE entries share only when the QQ install check passes. Either
                // way, the dialog is dismissed after the switch.
                if (AvatarUtils.checkQQInstalled(context)) {
                    share2((Activity) context, SHARE_MEDIA.QQ, title, description, imageUrl, url);
                }
                break;
            case R.id.ly_share_qq_zone:
                if (AvatarUtils.checkQQInstalled(context)) {
                    share2((Activity) context, SHARE_MEDIA.QZONE, title, description, imageUrl, url);
                }
                break;
            case R.id.ly_share_sina_weibo:
                // The SINA entry sends the title as the description too, and runs no install
                // check.
                share2((Activity) context, SHARE_MEDIA.SINA, title, title, imageUrl, url);
                break;
            case R.id.ly_share_weichat:
                if (AvatarUtils.checkWeChatInstalled(context)) {
                    share2((Activity) context, SHARE_MEDIA.WEIXIN, title, description, imageUrl, url);
                }
                break;
            case R.id.ly_share_weichat_circle:
                if (AvatarUtils.checkWeChatInstalled(context)) {
                    share2((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, title, description, imageUrl, url);
                }
                break;
            case R.id.ly_share_copy_link:
                // Copying needs only url; it also records newsShareCopyUrlEvent.
                NetworkUtils.copyToClipboard(url);
                EventTracker.trackEvent(getContext(), EventTracker.newsShareCopyUrlEvent);
                break;
            case R.id.ly_share_more_option:
                NetworkUtils.showSystemShareOption((Activity) context, description, title);
                break;
        }

        dismiss();
    }

    private boolean hasShareContent() {
        // Only title and url are required; description and imageUrl may be empty.
        return !(TextUtils.isEmpty(title) || TextUtils.isEmpty(url));
    }

    /**
     * 分享到第三方
     * @param activity         activity
     * @param platform          分享渠道（例如：SHARE_MEDIA.WEIXIN）
     * @param title              分享标题
     * @param description        分享描述
     * @param imageUrl           分享图片截图（文章图片或者Logo）
     * @param url                分享链接
     */
    public static void share2(Activity activity, SHARE_MEDIA platform, String title, String description, String imageUrl, String url) {
        // A url containing "video" goes out as a UMVideo, except to SINA, QQ and QZONE, which
        // always get the web form. For example, a video link sent to WEIXIN uses shareVideo, while
        // the same link sent to QQ uses shareWeb.
        if (StringUtils.contains(url, "video") && platform != SHARE_MEDIA.SINA
                && platform != SHARE_MEDIA.QQ && platform != SHARE_MEDIA.QZONE) {
            shareVideo(activity, platform, title, description, imageUrl, url);
        } else {
            shareWeb(activity, platform, title, description, imageUrl, url);
        }

        // 统计事件
        EventTracker.trackFormattedEvent(activity, EventTracker.newsShareEventFormat,
                new Object[]{platform.toString().toLowerCase()});
    }

    /**
     * 分享WEB链接
     * @param platform           分享渠道（例如：SHARE_MEDIA.WEIXIN）
     * @param title              分享标题
     * @param imageUrl           分享图片截图（文章图片或者Logo）
     * @param description        分享描述
     * @param url                分享链接
     * @param activity
     */
    private static void shareWeb(Activity activity, SHARE_MEDIA platform, String title, String description, String imageUrl, String url) {
        // 处理分享图片链接
        imageUrl = (StringUtils.isEmpty(imageUrl)) ?  DEFAULT_IMAGE_URL : imageUrl;

        // The link becomes the web payload. The share outcome is reported to ShareResultListener.
        UMWeb shareContent = new UMWeb(url);
        shareContent.setTitle(title);
        shareContent.setThumb(new UMImage(activity, imageUrl));
        shareContent.setDescription(description);

        new ShareAction(activity).withMedia(shareContent)
                .setPlatform(platform)
                .setCallback(new ShareResultListener(activity))
                .share();
    }

    /**
     * 分享视频
     * @param activity          Activity
     * @param platform           分享渠道（例如：SHARE_MEDIA.WEIXIN）
     * @param title              分享标题
     * @param imageUrl           分享图片截图（文章图片或者Logo）
     * @param description        分享描述
     * @param url                分享链接
     */
    private static void shareVideo(Activity activity, SHARE_MEDIA platform, String title, String description, String imageUrl, String url) {
        // Unlike shareWeb, this applies no fallback to imageUrl, so the thumbnail is built from
        // whatever value was passed in.
        UMVideo video = new UMVideo(url);
        video.setTitle(title);
        video.setThumb(new UMImage(activity, imageUrl));
        video.setDescription(description);

        new ShareAction(activity).setPlatform(platform).withMedia(video)
                .setCallback(new ShareResultListener(activity))
                .share();
    }

}
