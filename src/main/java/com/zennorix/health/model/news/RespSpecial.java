/*
 * Bundles a special header with a list of Post items under news. The header is the nested Special
 * bean, holding a title, an image list, a summary and a uri. The outer bean only stores the two
 * references; the one piece of logic is getImg.
 */
package com.zennorix.health.model.news;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.CollectionUtils;

import java.util.List;

public class RespSpecial extends Entity {

    private Special special;
    private List<Post> news;

    public Special getSpecial() {
        return special;
    }

    public List<Post> getNews() {
        return news;
    }

    public void setSpecial(Special special) {
        this.special = special;
    }

    public void setNews(List<Post> news) {
        this.news = news;
    }

    public static class Special extends Entity {
        private String title;
        private List<String> imgs;
        private String summary;
        private String uri;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        /**
         * Returns the first entry of imgs when CollectionUtils.isNotEmpty accepts the list,
         * otherwise null without calling get(0); for imgs [a, b] it returns a.
         */
        public String getImg() {
            return CollectionUtils.isNotEmpty(imgs) ? imgs.get(0) : null;
        }
    }
}
