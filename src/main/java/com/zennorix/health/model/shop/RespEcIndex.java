package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

import java.util.List;

/**
 * 商城套餐首页
 */
public class RespEcIndex extends Entity {

    private EcResult result;

    public EcResult getResult() {
        return result;
    }

    public void setResult(EcResult result) {
        this.result = result;
    }

    public static class EcResult extends Entity {

        private String subTitle;
        private List<EcPost> posts;
        private List<RespPackage> packages;

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public List<EcPost> getPosts() {
            return posts;
        }

        public void setPosts(List<EcPost> posts) {
            this.posts = posts;
        }

        public List<RespPackage> getPackages() {
            return packages;
        }

        public void setPackages(List<RespPackage> packages) {
            this.packages = packages;
        }
    }

    public static class EcPost extends Entity {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
