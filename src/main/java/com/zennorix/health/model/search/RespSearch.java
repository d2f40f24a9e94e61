/*
 * Holds search results as four pages of SearchData, one each for news, bbs, discovery and datas,
 * plus a list of key strings and a group list. SearchData is a recursive item bean whose
 * questions, wiki, items and datas lists hold further SearchData. Its getViewMode picks one of the
 * SEARCH_TYPE constants from the item's type and topic images unless a view mode was set
 * explicitly. getType reports survey items as test, and that result feeds the choice. toNews turns
 * an item into a Post.
 */
package com.zennorix.health.model.search;

import com.zennorix.health.model.news.Post;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * 发现搜索
 */
public class RespSearch extends Entity {

    /**
     * Returned by SearchData.getViewMode, which picks 5, 6, 7, 8, 9, 11, 12, 13 or 15 on its own;
     * the other values appear in this class only as ints a caller may pass through setViewMode or
     * a constructor.
     */
    public static final int SEARCH_TYPE_1 = 1;
    public static final int SEARCH_TYPE_2 = 2;
    public static final int SEARCH_TYPE_3 = 3;
    public static final int SEARCH_TYPE_4 = 4;
    public static final int SEARCH_TYPE_5 = 5;
    public static final int SEARCH_TYPE_6 = 6;
    public static final int SEARCH_TYPE_7 = 7;
    public static final int SEARCH_TYPE_8 = 8;
    public static final int SEARCH_TYPE_9 = 9;
    public static final int SEARCH_TYPE_10 = 10;
    public static final int SEARCH_TYPE_11 = 11;
    public static final int SEARCH_TYPE_12 = 12;
    public static final int SEARCH_TYPE_13 = 13;
    public static final int SEARCH_TYPE_14 = 14;
    public static final int SEARCH_TYPE_15 = 15;
    public static final int SEARCH_TYPE_16 = 16;

    private static final long serialVersionUID = 1L;
    private Page<SearchData> news;
    private Page<SearchData> bbs;
    private Page<SearchData> discovery;
    private Page<SearchData> datas;
    private List<String> luceneKey;
    private List<SearchData> group;

    public RespSearch() {
        super();
    }

    /**
     * Fills only the news, bbs and discovery pages; datas, luceneKey and group stay null until
     * their setters run.
     */
    public RespSearch(Page<SearchData> news, Page<SearchData> bbs,
                      Page<SearchData> discovery) {
        super();
        this.news = news;
        this.bbs = bbs;
        this.discovery = discovery;
    }

    public Page<SearchData> getNews() {
        return news;
    }

    public Page<SearchData> getBbs() {
        return bbs;
    }

    public Page<SearchData> getDiscovery() {
        return discovery;
    }

    public void setNews(Page<SearchData> news) {
        this.news = news;
    }

    public void setBbs(Page<SearchData> bbs) {
        this.bbs = bbs;
    }

    public void setDiscovery(Page<SearchData> discovery) {
        this.discovery = discovery;
    }

    public List<SearchData> getGroup() {
        return group;
    }

    public void setGroup(List<SearchData> group) {
        this.group = group;
    }

    public Page<SearchData> getDatas() {
        return datas;
    }

    public void setDatas(Page<SearchData> datas) {
        this.datas = datas;
    }

    public List<String> getLuceneKey() {
        return luceneKey;
    }

    public void setLuceneKey(List<String> luceneKey) {
        this.luceneKey = luceneKey;
    }

    public static class SearchData extends Entity {
        private String title;
        private Long id;
        private String url;
        private String type;
        private String typeName;
        private String source;
        private Date createTime;
        private Date pubDate;
        private String summary;
        private String mode;
        private String creator;
        /**
         * Counters start at 0; viewCount, praise and answerCount change only through their
         * setters.
         */
        private int viewCount = 0;
        private int praise = 0;
        private int answerCount = 0;
        /**
         * A value of -1 means no view mode was set, and getViewMode then derives the mode from the
         * type; any other value, including 0, is returned as it is.
         */
        private int viewMode = -1;
        private List<String> topicImgs;
        /**
         * The questions, wiki, items and datas lists nest further SearchData, so one result can
         * carry its own sub-results.
         */
        private List<SearchData> questions;
        private String cydImage;
        private List<SearchData> wiki;
        private int videoTime;
        private String videoUrl;
        private List<SearchData> items;
        /**
         * Set only by the five-argument constructor or setTotal; it is not computed from items or
         * datas.
         */
        private int total;
        private List<SearchData> datas;

        public SearchData() {
            super();
        }

        /**
         * Full constructor that the shorter ones delegate to; fields it doesn't take, such as
         * summary, topicImgs and the counters, keep their defaults.
         */
        public SearchData(Long id, String title, String url, String type,
                          String typeName, String source, Date createTime, Date pubDate,
                          int viewMode) {
            super();
            this.title = title;
            this.id = id;
            this.url = url;
            this.type = type;
            this.typeName = typeName;
            this.source = source;
            this.createTime = createTime;
            this.pubDate = pubDate;
            this.viewMode = viewMode;

        }

        public SearchData(Long id, String title, String type, int viewMode) {
            this(id, title, null, type, null, null, null, null, viewMode);
        }

        /**
         * Same as the four-argument form, then stores total afterwards because the delegated
         * constructor has no total parameter.
         */
        public SearchData(Long id, String title, String type, int viewMode, int total) {
            this(id, title, null, type, null, null, null, null, viewMode);
            this.total = total;
        }

        public SearchData(int viewMode) {
            this(null, null, null, null, null, null, null, null, viewMode);
        }

        public SearchData(Long id, String title, String type, String source,
                          Date createTime, Date pubDate) {
            // Passes viewMode 0, not -1, so items built this way return 0 from getViewMode instead
            // of a mode derived from their type.
            this(id, title, null, type, null, source, createTime, pubDate, 0);
        }

        public String getTitle() {
            return title;
        }

        /**
         * Overrides Entity's id accessors to read and write this class's own id field.
         */
        @Override
        public Long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            // Reports the stored value survey as test and every other value unchanged; getViewMode
            // switches on this result, so a survey item falls to the default case.
            return StringUtils.equals(this.type, "survey") ? "test" : this.type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void setId(Long id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getSource() {
            return source;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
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

        public Date getPubDate() {
            return pubDate;
        }

        public void setPubDate(Date pubDate) {
            this.pubDate = pubDate;
        }

        public List<String> getTopicImgs() {
            return topicImgs;
        }

        public String getTopicImg() {
            // Returns the first topic image, or an empty string instead of null when
            // CollectionUtils.isNotEmpty rejects topicImgs.
            return CollectionUtils.isNotEmpty(topicImgs) ? topicImgs.get(0) : "";
        }

        public void setTopicImgs(List<String> topicImgs) {
            this.topicImgs = topicImgs;
        }

        public List<SearchData> getQuestions() {
            return questions;
        }

        public void setQuestions(List<SearchData> questions) {
            this.questions = questions;
        }

        public List<SearchData> getWiki() {
            return wiki;
        }

        public void setWiki(List<SearchData> wiki) {
            this.wiki = wiki;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public int getViewMode() {
            // Starts from SEARCH_TYPE_5, which is what question items end with, since their case
            // leaves it unchanged.
            int mode = SEARCH_TYPE_5;
            if (viewMode != -1) {
                mode = viewMode;
            } else {
                // Reached only when viewMode is -1. getType must then be non-null, because a
                // switch on a null String throws NullPointerException. That is the case for an
                // instance from the no-argument constructor until setType runs.
                switch (getType()) {
                    case "question":
                        // questions keep the initial mode
                        break;
                    // These five types, and any type not listed below including test, map to
                    // SEARCH_TYPE_6.
                    case "entity":
                    case "gridData":
                    case "physical":
                    case "folkremedy":
                    case "vaccine":
                        mode = SEARCH_TYPE_6;
                        break;
                    case "food":
                        mode = SEARCH_TYPE_15;
                        break;
                    case "video":
                        mode = SEARCH_TYPE_7;
                        break;
                    case "wiki":
                        mode = SEARCH_TYPE_8;
                        break;
                    case "cyProblem":
                        mode = SEARCH_TYPE_9;
                        break;
                    case "news":
                        // News items choose by topic image count: e.g. 3 or more images give 13,
                        // one or two give 12, and none give 11.
                        if (CollectionUtils.isNotEmpty(topicImgs)) {
                            if (topicImgs.size() >= 3)
                                mode = SEARCH_TYPE_13;
                            else
                                mode = SEARCH_TYPE_12;
                        } else {
                            mode = SEARCH_TYPE_11;
                        }
                        break;
                    default:
                        mode = SEARCH_TYPE_6;
                        break;
                }

            }
            return mode;
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }

        public Post toNews() {
            // Passes the raw type field rather than getType, so a survey item keeps survey in the
            // Post.
            return new Post(id, title, this.type, url);
        }

        public int getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<SearchData> getItems() {
            return items;
        }

        public void setItems(List<SearchData> items) {
            this.items = items;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<SearchData> getDatas() {
            return datas;
        }

        public void setDatas(List<SearchData> datas) {
            this.datas = datas;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCydImage() {
            return cydImage;
        }

        public void setCydImage(String cydImage) {
            this.cydImage = cydImage;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }
    }

}
