/*
 * Holds only the nested Banner type. Each Banner carries four strings: a title, a subtitle, an
 * image path and a uri. No fields of the outer class are declared here.
 */
package com.zennorix.health.model;

import com.norvivel.core.bean.Entity;

/**
 * 服务列表
 */
public class RespIndex extends Entity {

    /**
     * Plain holder whose four strings start null. The uri is stored as a string, and nothing here
     * parses or checks it.
     */
    public static class Banner extends Entity {

        private String title;
        private String subTitle;
        private String imagePath;
        private String uri;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }
}
