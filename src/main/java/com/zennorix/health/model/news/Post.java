/*
 * Serves as one row of a content list: news and forum posts, and also non-content rows such as a
 * banner, a disease-guide strip, a sub-site tag bar, a title bar or a click-to-refresh bar. Each
 * constructor sets only the fields its row kind needs and leaves the rest null, 0 or false, while
 * viewMode carries the layout code. The type string drives two derived answers: the (title, type)
 * constructor maps "clickRefresh" to VIEW_MODE_CLICK_REFRESH, and isVideo is true for "video" or
 * "video-small". All other fields are plain data read through accessors.
 */
package com.zennorix.health.model.news;

import com.zennorix.health.model.search.RespSearch;
import com.zennorix.health.model.thyroid.center.RespHealthCenter;
import com.zennorix.health.model.tools.RespDisIndex;
import com.zennorix.health.widget.banner.BannerItem;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.bean.Entity;

import java.util.Date;
import java.util.List;

/**
 * 资讯、帖子等内容的列表项
 */
public class Post extends Entity {

    /** "点击刷新"栏的显示方式 */
    public static final int VIEW_MODE_CLICK_REFRESH = 11;

    private String title;
    /**
     * Compared by exact, case-sensitive match in the (title, type) constructor and in isVideo, so
     * "Video" does not count as a video.
     */
    private String type;
    /**
     * Copied from type only by the four-argument constructor; a later setType leaves typeExt
     * unchanged, so the two can drift apart.
     */
    private String typeExt;
    private String subType;
    /**
     * Defaults to 0 when no constructor sets it, for example with new Post() or the four-argument
     * constructor.
     */
    private int viewMode;//列表中的显示方式
    /**
     * url and uri are independent strings; no code here fills one from the other.
     */
    private String url;
    private String uri;
    private String summary;
    private String summaryVo;
    private String body;
    private String category;
    private String source;
    private Long sourceId;
    private String mode;
    private String creator;
    private Long creatorId;
    private Date createTime;
    private Date pubDate;
    /**
     * viewCount and viewCountx are independent ints; neither is derived from the other here.
     */
    private int viewCount;
    private int viewCountx;
    private int answerCount;
    /**
     * praise (the count) and praised (an int flag) mirror RespPraise but are never updated
     * together here, so after a like the caller has to set both.
     */
    private int praise;
    private int praised;
    /**
     * Spelled praisedIds, while RespPraise names its list praiseIds, so copying by property name
     * does not carry one into the other.
     */
    private List<String> praisedIds;
    private int favorite;
    /**
     * Exposed through getHasFocus, while RespFocus exposes the same field name through isHasFocus.
     */
    private boolean hasFocus;
    /**
     * topicImg, topicImgs and singleImage are separate fields; no getter falls back from one to
     * another.
     */
    private String topicImg;
    private List<String> topicImgs;
    private String singleImage;
    private int imgType;
    private String videoUrl;
    private int videoTime;
    private String shareContent;
    private String shareImage;
    /**
     * best, hot and top default to false and are only changed through their setters.
     */
    private boolean best;
    private boolean hot;
    private boolean top;
    private List<Images> slides;
    private List<String> disLikeTags;
    private List<RespSearch.SearchData> releatedNews;
    private List<ChannelItem> subSites;
    private List<BannerItem> bannerItems;
    /**
     * The spelling guids is shared by the field, the accessors and the disease-guide constructor,
     * so the bean property name is guids.
     */
    private List<RespDisIndex.Guide> guids;
    private RespHealthCenter.HabitBean habit;
    private List<RespHealthCenter.HabitBean> indexs;

    /**
     * Leaves every field at its default, for example viewMode 0 and type null.
     */
    public Post() {
    }

    /**
     * 只有显示方式的列表项，如分割线
     */
    public Post(int viewMode) {
        // Only the layout code is set; for example, new Post(3) gives a row with viewMode 3 and a
        // null title and type.
        this.viewMode = viewMode;
    }

    /**
     * 标题栏列表项
     */
    public Post(String title, int viewMode) {
        // Sets a title and layout code only; type stays null, so isVideo returns false.
        this.title = title;
        this.viewMode = viewMode;
    }

    /**
     * 按类型显示的列表项，类型"clickRefresh"是"点击刷新"栏
     */
    public Post(String title, String type) {
        this.title = title;
        this.type = type;
        // Only the exact string clickRefresh switches the layout; any other type, including null,
        // leaves viewMode 0. For example, new Post("Refresh", "clickRefresh") has viewMode 11,
        // while new Post("News", "article") has 0.
        if ("clickRefresh".equals(type)) {
            this.viewMode = VIEW_MODE_CLICK_REFRESH;
        }
    }

    /**
     * Writes the id field inherited from Entity, then copies type into both type and typeExt, so
     * getTypeExt equals getType until either setter runs.
     */
    public Post(Long id, String title, String type, String url) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.typeExt = type;
        this.url = url;
    }

    /**
     * 首页的banner栏
     */
    public Post(List<BannerItem> bannerItems, int viewMode) {
        // Only the banner list and layout code are set; title and type stay null.
        this.bannerItems = bannerItems;
        this.viewMode = viewMode;
    }

    /**
     * 首页的疾病介绍栏
     */
    public Post(int viewMode, List<RespDisIndex.Guide> guids) {
        // The (int, List) order tells this overload from the banner one (List, int); after generic
        // erasure, swapping the order would give both constructors the same signature and stop the
        // class compiling.
        this.viewMode = viewMode;
        this.guids = guids;
    }

    /**
     * 资讯的子站点标签栏
     */
    public Post(int viewMode, List<ChannelItem> subSites, String title) {
        // The trailing title parameter gives this overload three arguments, which keeps it apart
        // from the two list-taking constructors.
        this.viewMode = viewMode;
        this.subSites = subSites;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * 是否视频
     */
    public boolean isVideo() {
        // The constant-first equals is null-safe, so a Post with no type returns false. Only type
        // is checked, not typeExt or subType: "video-small" gives true, "videos" gives false.
        return "video".equals(type) || "video-small".equals(type);
    }

    public String getTypeExt() {
        return typeExt;
    }

    public void setTypeExt(String typeExt) {
        this.typeExt = typeExt;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummaryVo() {
        return summaryVo;
    }

    public void setSummaryVo(String summaryVo) {
        this.summaryVo = summaryVo;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Long creatorId) {
        this.creatorId = creatorId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getViewCountx() {
        return viewCountx;
    }

    public void setViewCountx(int viewCountx) {
        this.viewCountx = viewCountx;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public List<String> getPraisedIds() {
        return praisedIds;
    }

    public void setPraisedIds(List<String> praisedIds) {
        this.praisedIds = praisedIds;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * A get-prefixed boolean getter, unlike the is-prefixed isBest, isHot and isTop below.
     */
    public boolean getHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public List<String> getTopicImgs() {
        return topicImgs;
    }

    public void setTopicImgs(List<String> topicImgs) {
        this.topicImgs = topicImgs;
    }

    public String getSingleImage() {
        return singleImage;
    }

    public void setSingleImage(String singleImage) {
        this.singleImage = singleImage;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * Each slide is an Images pair of a path and a remark; the list is null unless set.
     */
    public List<Images> getSlides() {
        return slides;
    }

    public void setSlides(List<Images> slides) {
        this.slides = slides;
    }

    public List<String> getDisLikeTags() {
        return disLikeTags;
    }

    public void setDisLikeTags(List<String> disLikeTags) {
        this.disLikeTags = disLikeTags;
    }

    public List<RespSearch.SearchData> getReleatedNews() {
        return releatedNews;
    }

    public void setReleatedNews(List<RespSearch.SearchData> releatedNews) {
        this.releatedNews = releatedNews;
    }

    public List<ChannelItem> getSubSites() {
        return subSites;
    }

    public void setSubSites(List<ChannelItem> subSites) {
        this.subSites = subSites;
    }

    public List<BannerItem> getBannerItems() {
        return bannerItems;
    }

    public void setBannerItems(List<BannerItem> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public List<RespDisIndex.Guide> getGuids() {
        return guids;
    }

    public void setGuids(List<RespDisIndex.Guide> guids) {
        this.guids = guids;
    }

    public RespHealthCenter.HabitBean getHabit() {
        return habit;
    }

    public void setHabit(RespHealthCenter.HabitBean habit) {
        this.habit = habit;
    }

    public List<RespHealthCenter.HabitBean> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<RespHealthCenter.HabitBean> indexs) {
        this.indexs = indexs;
    }
}
