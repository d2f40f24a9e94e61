/*
 * Response for the shop's package home page: category names with a matching list of category
 * images, the current category, the cart item count, and an EcResult holding a subtitle, article
 * entries and packages. All nested types are plain beans. No code here checks that types and
 * typesImgs have the same length.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

import java.util.List;

/**
 * 商城套餐首页
 */
public class RespEcIndex extends Entity {

    private EcResult result;
    private List<String> types;//分类名称
    /**
     * For example, typesImgs.get(2) is the image for types.get(2).
     */
    private List<String> typesImgs;//分类图片，与 types 一一对应
    private String type;//当前分类
    /**
     * An int that defaults to 0 until setCartNum is called.
     */
    private int cartNum;//购物车商品数

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<String> getTypesImgs() {
        return typesImgs;
    }

    public void setTypesImgs(List<String> typesImgs) {
        this.typesImgs = typesImgs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public EcResult getResult() {
        return result;
    }

    public void setResult(EcResult result) {
        this.result = result;
    }

    /**
     * Holds a subtitle with two lists, EcPost entries and RespPackage items, each set
     * independently and null until set.
     */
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

    /**
     * Minimal article entry carrying only a title, besides the id inherited from Entity.
     */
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
