/*
 * Combines the shop home page's two parts: a list of VipGroup entries and a Page of RespProduct
 * items, set and read through accessors.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;

import java.util.List;

/**
 * 商城首页
 */
public class RespShopIndex extends Entity {

    private List<VipGroup> groups;
    /**
     * The items in this Page are the same RespProduct type used for single product rows, so their
     * viewMode applies here too.
     */
    private Page<RespProduct> products;

    public List<VipGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<VipGroup> groups) {
        this.groups = groups;
    }

    public Page<RespProduct> getProducts() {
        return products;
    }

    public void setProducts(Page<RespProduct> products) {
        this.products = products;
    }

    /**
     * 商品分组
     */
    public static class VipGroup extends Entity {

        private String title;
        private String subtitle;
        /**
         * The image field is named img here, while RespProduct uses image, so code copying between
         * them must map the names.
         */
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
