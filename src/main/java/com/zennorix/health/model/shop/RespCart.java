/*
 * Cart response holding a list of CartItem entries, each pairing a RespProduct with a quantity.
 * getCost multiplies the product price by the quantity and is kept out of JSON output by its
 * annotation. rebuildPackage strips the item's product down to its id, replacing the product on
 * that item in place.
 */
package com.zennorix.health.model.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvivel.core.bean.Entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车
 */
public class RespCart extends Entity {

    private List<CartItem> items;

    public List<CartItem> getItems() {
        return items;
    }

    public void setItems(List<CartItem> items) {
        this.items = items;
    }

    /**
     * 购物车中的一项
     */
    public static class CartItem extends Entity {

        private RespProduct product;
        private int quantity;

        public CartItem() {
        }

        public CartItem(RespProduct product, int quantity) {
            this.product = product;
            this.quantity = quantity;
        }

        public CartItem(Long id, RespProduct product, int quantity) {
            this.id = id;
            this.product = product;
            this.quantity = quantity;
        }

        /**
         * 商品金额：单价乘以数量，不随订单的商品一起提交
         */
        @JSONField(serialize = false)
        public BigDecimal getCost() {
            // Needs a non-null product with a non-null price, or a NullPointerException is thrown.
            // For example, price 12.50 and quantity 3 give 37.50. The value is recomputed on each
            // call.
            return product.getPrice().multiply(new BigDecimal(quantity));
        }

        /**
         * 提交订单时商品只保留Id
         */
        public CartItem rebuildPackage() {
            // A new RespProduct carrying only the id, so the original product is not changed but
            // is no longer held by this item; returning this allows chaining.
            RespProduct p = new RespProduct();
            p.setId(product.getId());
            this.product = p;
            return this;
        }

        public RespProduct getProduct() {
            return product;
        }

        public void setProduct(RespProduct product) {
            this.product = product;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
