/*
 * Holds the home-page response: disease guides, health topics, several Post lists and pages, a
 * point count, banners and an unread-message flag, all through plain accessors. Only getFoodtyps
 * does work: it pads its list in place so its length is a multiple of three before returning it.
 */
package com.zennorix.health.model.index;

import com.zennorix.health.model.news.Post;
import com.zennorix.health.model.thyroid.center.RespHealthCenter;
import com.zennorix.health.model.tools.RespDisIndex;
import com.zennorix.health.widget.banner.BannerItem;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.CollectionUtils;

import java.util.List;

/**
 * 首页中的内容实体类
 */
public class RespIndex extends Entity {

    private List<RespDisIndex.Guide> guids;//疾病介绍
    private RespHealthCenter.HabitBean habit;//保健专题
    private List<Post> cookbooks;//健康食谱
    private List<Post> foods;//食品和药品安全
    private List<Post> foodtyps;//避免食物
    private List<Post> tests;//自测中心
    private Page<Post> news;//健康头条
    private Page<Post> videos;//推荐阅读
    /**
     * Plain int, so a missing value reads as 0.
     */
    private int dkPoint;// 福币数量
    private Page<BannerItem> pageBanners; //	首页banner数据。
    /**
     * Any non-zero value, not just 1, means unread messages exist.
     */
    private int msgFlag;//0 : 没有未读信息  其他有未读信息
    private List<RespHealthCenter.HabitBean> indexs;//	首页选中的健康专题列表


    public List<Post> getTests() {
        return tests;
    }

    public void setTests(List<Post> tests) {
        this.tests = tests;
    }

    public List<RespHealthCenter.HabitBean> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<RespHealthCenter.HabitBean> indexs) {
        this.indexs = indexs;
    }

    public int getDkPoint() {
        return dkPoint;
    }

    public void setDkPoint(int dkPoint) {
        this.dkPoint = dkPoint;
    }

    public Page<Post> getNews() {
        return news;
    }

    public void setNews(Page<Post> news) {
        this.news = news;
    }

    public List<Post> getFoods() {
        return foods;
    }

    public void setFoods(List<Post> foods) {
        this.foods = foods;
    }

    public Page<Post> getVideos() {
        return videos;
    }

    public void setVideos(Page<Post> videos) {
        this.videos = videos;
    }

    public Page<BannerItem> getPageBanners() {
        return pageBanners;
    }

    public void setPageBanners(Page<BannerItem> pageBanners) {
        this.pageBanners = pageBanners;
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

    public List<Post> getCookbooks() {
        return cookbooks;
    }

    public void setCookbooks(List<Post> cookbooks) {
        this.cookbooks = cookbooks;
    }

    /**
     * Each call may grow the stored list itself, not a copy; once padded, its length is a multiple
     * of three and repeated calls add nothing unless the list changes.
     */
    public List<Post> getFoodtyps() {
        // A list that CollectionUtils.isNotEmpty rejects is returned untouched, with no padding.
        if (CollectionUtils.isNotEmpty(foodtyps)) {
            int size = foodtyps.size();
            if (size > 0) {
                //除以3有余数的话，就添加相应的数据
                int yuShu = size % 3;
                if (yuShu != 0) {
                    //需要补充的元素个数
                    int buchong = 3 - yuShu;
                    for (int index = 0; index < buchong; index++) {
                        // Fillers are new Post(19) objects appended at the end, after the real
                        // entries.
                        foodtyps.add(new Post(19));
                    }
                }
            }
        }
        return foodtyps;
    }

    public void setFoodtyps(List<Post> foodtyps) {
        this.foodtyps = foodtyps;
    }

    public int getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(int msgFlag) {
        this.msgFlag = msgFlag;
    }

}
