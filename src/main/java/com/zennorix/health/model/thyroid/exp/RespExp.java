/*
 * The outer class declares no fields and only nests Exp, one recommendation item holding a view
 * mode, a title, a Page of BannerItem, a RespProduct list and a cart count, all set and read
 * through accessors.
 */
package com.zennorix.health.model.thyroid.exp;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.widget.banner.BannerItem;

import java.util.List;

/**
 * 体验推荐
 */
public class RespExp extends Entity {

    /**
     * 推荐列表项
     */
    public static class Exp extends Entity {

        /**
         * Primitive int defaulting to 0; this class gives no meaning to its values.
         */
        private int viewMode;
        private String title;
        private Page<BannerItem> pageBanners;
        private List<RespProduct> products;
        /**
         * Primitive, so 0 when unset; it is not derived from the size of products.
         */
        private int cartNum;//购物车中的商品数

        public int getViewMode() {
            return viewMode;
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Page<BannerItem> getPageBanners() {
            return pageBanners;
        }

        public void setPageBanners(Page<BannerItem> pageBanners) {
            this.pageBanners = pageBanners;
        }

        public List<RespProduct> getProducts() {
            return products;
        }

        public void setProducts(List<RespProduct> products) {
            this.products = products;
        }

        public int getCartNum() {
            return cartNum;
        }

        public void setCartNum(int cartNum) {
            this.cartNum = cartNum;
        }
    }
}
